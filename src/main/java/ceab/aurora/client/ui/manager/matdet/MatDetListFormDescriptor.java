/*
 * Holds the data for a printed MatDet list form and exposes it to the form through static
 * ObjectAccessor instances. The constructor copies the groups of an incoming bulk object into this
 * descriptor and keeps the header, distributor and address it is given. One set of accessors reads
 * header fields and expects the descriptor itself as the bound object, while another set reads or
 * writes single MatDet rows and expects a MatDet. The case, layer and pallet accessors are also
 * writable, so order marks entered on the form go straight into the MatDet rows.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.MatDet;
import ceab.aurora.business.MatDetListHeader;
import ceab.aurora.business.block.Block;
import ceab.aurora.business.block.BlockBulkBO;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Дескриптор формы для настройки печатной формы для МатДет.
 * Отображает основную информацию по одному или нескольким МатДетам для заданного клиента.
 * Кроме этого форма содержит информацию об артикуле и отметки для заказа палет, слоев или
 * кейсов.
 */
public class MatDetListFormDescriptor extends BlockBulkBO {

	/**
	 * Source of every header accessor value and of getMatdetLevel; it is stored without a null
	 * check.
	 */
	private MatDetListHeader matdetHeader;

	/** Выбранный дистрибьютор */
	private Distributor selectedDistributor;

	/** Адрес клиента */
	private Address selectedAddress;

	/**
	 * Конструктор
	 * @param bulkBO ведомость с МатДетами
	 * @param matdetHeader шапка - содержит информацию о заголовке и уровень МатДета
	 * @param selectedDistributor выбранный клиент
	 * @param selectedAddress выбранный адрес клиента
	 */
	public MatDetListFormDescriptor(BulkBusinessObject bulkBO, MatDetListHeader matdetHeader, Distributor selectedDistributor, Address selectedAddress) {
		// The references are kept exactly as passed, so a null header only fails later, with a
		// NullPointerException, when a header accessor or getMatdetLevel reads it.
		this.matdetHeader = matdetHeader;
		this.selectedDistributor = selectedDistributor;
		this.selectedAddress = selectedAddress;
		// Each group of the source bulk object is put into this object's inherited groups table
		// under its own oid, so the rows of the source become rows of this descriptor.
		for (Group group: bulkBO.getGroups()) {
			groups.put(group.getOid(), group);
		}
		// The request date is fixed once, when the descriptor is built, unlike CurrentDate_OA,
		// which reads the clock on every call.
		setRequestDate(AuDate.getCurrentDate());
	}

	//accessors for header
	public static final ObjectAccessor MatDetAddrName_OA = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDetListFormDescriptor) bo).getMatdetHeader().getAddressName();
        }
    };

	public static final ObjectAccessor MatDetAddrSapCode_OA = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDetListFormDescriptor) bo).getMatdetHeader().getAddressSapCode();
        }
    };

	public static final ObjectAccessor MatDetDistrName_OA = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDetListFormDescriptor) bo).getMatdetHeader().getDistrName();
        }
    };

	public static final ObjectAccessor MatDetDistrTypeName_OA = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDetListFormDescriptor) bo).getMatdetHeader().getDistrTypeName();
        }
    };

	public static final ObjectAccessor MatDetRegionName_OA = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDetListFormDescriptor) bo).getMatdetHeader().getRegionName();
        }
    };

	public static final ObjectAccessor MatDetPlantName_OA = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDetListFormDescriptor) bo).getMatdetHeader().getPlantName();
        }
    };

	public static final ObjectAccessor MatDetChannelName_OA = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDetListFormDescriptor) bo).getMatdetHeader().getChannelName();
        }
    };

	public static final ObjectAccessor MatDetSalesOrgName_OA = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDetListFormDescriptor) bo).getMatdetHeader().getSalesOrgName();
        }
    };

	/**
	 * Joins the type's SAP code and name with a comma and a space, so code "A1" and name "Base"
	 * give "A1, Base"; the price list is fetched twice for this.
	 */
	public static final ObjectAccessor PriceListTypeName_OA = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDetListFormDescriptor) bo).getPriceList().getPriceListType().getSapCode()
            		+ ", "
            		+ ((MatDetListFormDescriptor) bo).getPriceList().getPriceListType().getName();
        }
    };

	/**
	 * Row accessors from here on cast the bound object to MatDet, so they must be bound to list
	 * rows, not to the descriptor.
	 */
	public static final ObjectAccessor MATDET_SAPCODE = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDet) bo).getProductSapCode();
        }
    };

	public static final ObjectAccessor MATDET_REPITEMCODE = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDet) bo).getRepItemCode();
        }
    };

	public static final ObjectAccessor MATDET_NAME = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDet) bo).getProductName();
        }
    };

	/**
	 * Writable: setValue casts the incoming value to Block, so an editor must supply a Block or
	 * null; any other type throws ClassCastException.
	 */
	public static final ObjectAccessor MATDET_CASE = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDet) bo).getOrderCase();
        }

        @Override
		public void setValue(Object obj, Object value) throws Exception {
        	((MatDet) obj).setOrderCase((Block) value);
        }
    };

	public static final ObjectAccessor MATDET_LAYER = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDet) bo).getOrderLayer();
        }

        @Override
		public void setValue(Object obj, Object value) throws Exception {
        	((MatDet) obj).setOrderLayer((Block) value);
        }
    };

	public static final ObjectAccessor MATDET_PALLET = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDet) bo).getOrderPallet();
        }

        @Override
		public void setValue(Object obj, Object value) throws Exception {
        	((MatDet) obj).setOrderPallet((Block) value);
        }
    };

	/**
	 * Only getValue is overridden here and for the condition record number, so these two columns
	 * get no write path of their own from this descriptor.
	 */
	public static final ObjectAccessor MATDET_HANDLEDATE = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDet) bo).getHandleDate();
        }

    };

	public static final ObjectAccessor MATDET_CONDRECORDNUMBER = new ObjectAccessor() {

        @Override
		public Object getValue(Object bo) throws Exception {
            return ((MatDet) bo).getConditionRecordNumber();
        }

    };

	/**
	 * Текущая дата
	 */
	public static final ObjectAccessor CurrentDate_OA = new ObjectAccessor() {

		// Ignores the bound object and formats the current system time as two-digit day, two-digit
		// month and four-digit year joined by dots; day 7 of month 4 begins "07.04.". A new
		// formatter per call means no SimpleDateFormat instance is shared between threads.
		@Override
		public Object getValue(Object bo) throws Exception {
    		final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
    		return sdf.format(new Date());
		}

	};


	/**
	 * @return шапка
	 */
	public MatDetListHeader getMatdetHeader() {
		return matdetHeader;
	}

	/**
	 * @return уровень МатДета
	 */
	public MatDetLevel getMatdetLevel() {
		// Delegates to the header, so it throws NullPointerException when the descriptor was built
		// with a null header.
		return matdetHeader.getMatdetLevel();
	}

	/**
	 * @return выбранный дистрибьютор
	 */
	public Distributor getSelectedDistributor() {
		return selectedDistributor;
	}

	/**
	 * @return выбранный адрес клиента
	 */
	public Address getSelectedAddress() {
		return selectedAddress;
	}


}
