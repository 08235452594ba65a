/*
 * Wraps an existing bulk block object together with a matdet list header, a chosen distributor and
 * a chosen address, so they can be shown as one form. The constructor copies the source object's
 * groups and stamps the request date. The static ObjectAccessor constants read display values by
 * casting the object they are given: the header and price-list ones expect this descriptor, while
 * the MATDET_ ones expect a single MatDet row. Only the case, layer and pallet accessors can also
 * write, storing a Block back on the row. None of the accessors hold state, so they are shared
 * constants.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.MatDet;
import compass.aurora.business.MatDetListHeader;
import compass.aurora.business.block.Block;
import compass.aurora.business.block.BlockBulkBO;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MatDetListFormDescriptor extends BlockBulkBO {

	/**
	 * Source of every header-based accessor below; getMatdetLevel also reads through it, so a null
	 * header makes those calls fail with a NullPointerException.
	 */
	private MatDetListHeader matdetHeader;
	private Distributor selectedDistributor;
	private Address selectedAddress;
	
	public MatDetListFormDescriptor(BulkBusinessObject bulkBO, MatDetListHeader matdetHeader, 
			Distributor distributor, Address address) {
		this.matdetHeader=matdetHeader;
		this.selectedDistributor=distributor;
		this.selectedAddress=address;
        // Groups are copied into the inherited groups container keyed by oid, rather than sharing
        // the source object.
        for(Group group : bulkBO.getGroups()) {
            groups.put(group.getOid(), group);
        }
        // The request date is the current date at the time the descriptor is built.
        setRequestDate(AuDate.getCurrentDate());
	}
	
	public MatDetListHeader getMatdetHeader() {
		return matdetHeader;
	}
	
	public MatDetLevel getMatdetLevel(){
		return matdetHeader.getMatdetLevel();
	}
	
	public Distributor getSelectedDistributor () {
		return this.selectedDistributor;
	}
	
	public Address getSelectedAddress(){
		return this.selectedAddress;
	}

	public final static ObjectAccessor MatDetAddrName_OA=new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDetListFormDescriptor)bo).getMatdetHeader().getAddressName();
		}
	};

	public final static ObjectAccessor MatDetAddrSapCode_OA=new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDetListFormDescriptor)bo).getMatdetHeader().getAddressSapCode();
		}
	};

	public final static ObjectAccessor MatDetDistrName_OA=new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDetListFormDescriptor)bo).getMatdetHeader().getDistrName();
		}
	};

	public final static ObjectAccessor MatDetDistrTypeName_OA=new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDetListFormDescriptor)bo).getMatdetHeader().getDistrTypeName();
		}
	};

	public final static ObjectAccessor MatDetRegionName_OA=new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDetListFormDescriptor)bo).getMatdetHeader().getRegionName();
		}
	};

	public final static ObjectAccessor MatDetPlantName_OA=new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDetListFormDescriptor)bo).getMatdetHeader().getPlantName();
		}
	};
	
	public final static ObjectAccessor MatDetChannelName_OA=new ObjectAccessor(){
		public Object getValue(Object bo) throws Exception{
			return ((MatDetListFormDescriptor)bo).getMatdetHeader().getChannelName();
		}
	};
	public final static ObjectAccessor MatDetSalesOrgName_OA=new ObjectAccessor(){
		public Object getValue(Object bo) throws Exception{
			return ((MatDetListFormDescriptor)bo).getMatdetHeader().getSalesOrgName();
		}
	};
	public final static ObjectAccessor PriceListTypeName_OA=new ObjectAccessor(){
		public Object getValue(Object bo) throws Exception{
			// Joins the price list type's SAP code and name with a comma and a space, so code "A1"
			// and name "Base" give "A1, Base"; the price list is fetched twice, once for each
			// part.
			return ((MatDetListFormDescriptor)bo).getPriceList().getPriceListType().getSapCode() + ", "+
				   ((MatDetListFormDescriptor)bo).getPriceList().getPriceListType().getName();
		}
	};
	
	/**
	 * From here on the accessors cast their argument to MatDet, so they apply to rows of the list,
	 * not to the descriptor itself.
	 */
	public final static ObjectAccessor MATDET_SAPCODE = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDet)bo).getProductSapCode();
		}
	};
	
	public final static ObjectAccessor MATDET_REPITEMCODE = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDet)bo).getRepItemCode();
		}
	};

	public final static ObjectAccessor MATDET_NAME = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDet)bo).getProductName();
		}
	};
	
	public final static ObjectAccessor MATDET_CASE = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDet)bo).getOrderCase();
		}
		// The value must be a Block or null; any other type fails the cast with a
		// ClassCastException.
		public void setValue(Object obj, Object value) throws Exception {
			((MatDet)obj).setOrderCase((Block)value);
		}
	};

	public final static ObjectAccessor MATDET_LAYER = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDet)bo).getOrderLayer();

		}
		public void setValue(Object obj, Object value) throws Exception {
			((MatDet)obj).setOrderLayer((Block)value);
		}
	};

	public final static ObjectAccessor MATDET_PALLET = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDet)bo).getOrderPallet();
		}
		public void setValue(Object obj, Object value) throws Exception {
			((MatDet)obj).setOrderPallet((Block)value);
		}
	};
	
	/**
	 * Ignores its argument and formats the current clock time as a zero-padded day, month and
	 * four-digit year separated by dots. This is independent of the request date set in the
	 * constructor.
	 */
	public final static ObjectAccessor CurrentDate_OA=new ObjectAccessor(){
		public Object getValue(Object bo) throws Exception{
			// A new formatter is made on each call because SimpleDateFormat instances are not
			// thread-safe to share.
			SimpleDateFormat sdf=new SimpleDateFormat("dd.MM.yyyy");
			return sdf.format(new Date());
		}
	};
	
	public static final ObjectAccessor MATDET_HANDLEDATE = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDet)bo).getHandleDate();
		}
	};

	public static final ObjectAccessor MATDET_CONDRECORDNUMBER = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((MatDet)bo).getConditionRecordNumber();
		}
	};
	
}
