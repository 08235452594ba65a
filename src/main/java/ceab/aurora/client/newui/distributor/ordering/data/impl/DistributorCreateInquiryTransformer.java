/*
 * Backs the distributor's create-inquiry form: it builds an Inquiry business object, exposes it
 * through several named datasources, writes user edits back into it, and saves or sends it through
 * object storage. init runs getInquiry first, which loads material details, products, the current
 * price list and the loading mappings and creates the inquiry; every later refresh, update, save
 * and send works on that one inquiry field. Header refreshes for a new address or loading mapping
 * rebuild the item list through setupChangedInquiryProductsList. Sending first re-reads the
 * distributor, products, price list and material details in checkAndSetupInquiry, and refuses to
 * send if bad items were found. Database error codes from save and send are turned into the
 * transformer's own exception types.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.LoadingMapping;
import ceab.aurora.business.LoadingMappingList;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.SapInfo;
import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.data.model.AddressModel;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.data.model.DeliveryTypeModel;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.DistributorCreateInquiryBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.DeliveryTypeModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalsModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModelList;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorCreateInquiryFormCommands;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.client.ui.tracking.TrackingProperty;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Item;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.impl.ConcurrentTransformer;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.DateOID;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.net.UnknownHostException;

import sun.security.validator.ValidatorException;

public class DistributorCreateInquiryTransformer extends AbstractTransformer implements
		ConcurrentTransformer {

	/**
	 * Database error code that save and send turn into InquiryWasSentException, after telling the
	 * base class to ignore the data-changed state.
	 */
	int INQUIRY_ALREADY_SENT_ERROR_CODE = 20100;
	
	/**
	 * Set by getInquiry during init; every datasource branch and action reads it, so nothing here
	 * works before init has run.
	 */
	private Inquiry inquiry;
	/**
	 * Loaded once in getInquiry; used to find the plant of the inquiry's loading mapping, to fill
	 * SHIPMENT_COUNTRY_LIST_DS and to set up the inquiry for export.
	 */
	private LoadingMappingList loadingMappingList;

	/**
	 * One wrapper is shared by every datasource this transformer creates and does all BO-to-model
	 * conversions.
	 */
	private DistributorCreateInquiryBOWrapper wrapper;
	/**
	 * Result of the last checkAndSetupInquiry; reset in init and read by checkRights to enable the
	 * ExcludedPositions command.
	 */
	private boolean badItemsFound = false;

	/**
	 * Keys under which init's AuCriteria param must carry the chosen AddressModel and
	 * LoadingMappingModel; getInquiry reads both and uses them without a null check.
	 */
	public final static String SELECTED_ADDRESS = "SELECTED_ADDRESS";
	public final static String SELECTED_LOADING_MAPPING = "SELECTED_LOADING_MAPPING";

	/**
	 * Thrown by send when checkAndSetupInquiry reports bad items in the inquiry.
	 */
	public static class ExcludedMaterialsException extends AuErrorException {}
	
	public static class InquiryWasSentException extends AuErrorException {}
	
	/**
	 * Stores the param and creates the shared wrapper; the inquiry itself is not built until init.
	 */
	public DistributorCreateInquiryTransformer(Application application,
			Object param) {
		super(application);
		this.param = param;
		wrapper = new DistributorCreateInquiryBOWrapper();
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {

		// Names are matched case-insensitively; a name that matches no branch returns null and
		// registers nothing.
		GenericDatasource datasource = null;

		if (descriptor.getDescriptorName().equalsIgnoreCase(
				"DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);

			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase(
				"ADDRESS_SEARCH_FILTER_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase(
				"SHIPMENT_COUNTRY_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase(
				"DISTRIBUTOR_CREATE_INQUIRY_TOTALS_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase(
				"DELIVERY_TYPE_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase(
				"DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS")) {
			// The item datasource is a GroupDatasource with its own table descriptor, because
			// items are shown by inquiry groups (update later refills it through
			// convertBoToModel).
			datasource = new GroupDatasource(
					null,
					descriptor,
					this,
					ModelDescriptorsFactory
							.createTableDescriptor("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS"));
			datasource.setWrapper(wrapper);
			
			putDatasource(datasource);
		}

		// Every created datasource has been registered with putDatasource, so refresh and update
		// can find it by name.
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		// The name checks below are independent ifs, but a given name matches at most one of them.
		Datasource datasource = getDatasource(dataSourceName);

		if (dataSourceName.equals("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS")) {

			// A new address or loading mapping changes which products, prices and material details
			// apply, so both cases rebuild the item list; any other param only re-converts the
			// header.
			if (param instanceof AddressModel) {
				AddressModel addressModel = (AddressModel) param;
				Distributor distributor = inquiry.getDistributor();
				AddressList addressList = distributor.getActiveAddressList();
				// The address is looked up in the distributor's active addresses by the model's
				// getDistributorId value.
				Address address = (Address) addressList.get(addressModel.getDistributorId());
				inquiry.setAddress(address);
				inquiry.initRequestDeliveryDate();
				setupChangedInquiryProductsList();
			} else if (param instanceof LoadingMappingModel) {
				inquiry.setLoadingMappingId(new OID(((LoadingMappingModel) param).getId()));
				setupChangedInquiryProductsList();
			}

			// setFlavour runs on every header refresh, whichever param came in, before the header
			// model is built.
			inquiry.setFlavour();
			datasource
					.setData(datasource
							.getWrapper()
							.convertToDataModel(
									inquiry,
									InquiryHeaderModel.class
											.getName()));
		}

		if (dataSourceName.equals("ADDRESS_SEARCH_FILTER_LIST_DS")) {
			datasource
					.setData(datasource
							.getWrapper()
							.convertToDataModelList(
									inquiry.getDistributorActiveAddresses(),
									AddressModelList.class
											.getName()));
		}

		if (dataSourceName.equals("SHIPMENT_COUNTRY_LIST_DS")) {
			datasource
					.setData(datasource
							.getWrapper()
							.convertToDataModelList(
									loadingMappingList,
									LoadingMappingModelList.class
											.getName()));
		}

		// The groups are wrapped in a new BusinessObjectList so the wrapper can convert them like
		// any other list.
		if (dataSourceName.equals("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS")) {
			datasource
					.setData(datasource
							.getWrapper()
							.convertToDataModelList(
									new BusinessObjectList(inquiry.getGroups()),
									InquiryItemModelList.class
											.getName()));
		}

		if (dataSourceName.equals("DISTRIBUTOR_CREATE_INQUIRY_TOTALS_DS")) {
			// Choosing a delivery type in the totals view is applied to the inquiry before the
			// totals model is rebuilt.
			if (param instanceof DeliveryTypeModel) {
				inquiry.setDeliveryTypeId(((DeliveryTypeModel) param).getId());
			}
			datasource
					.setData(datasource
							.getWrapper()
							.convertToDataModel(
									inquiry,
									InquiryTotalsModel.class
											.getName()));
		}

		if (dataSourceName.equals("DELIVERY_TYPE_MODEL_DS"))
		{
			datasource
			.setData(datasource
					.getWrapper()
					.convertToDataModelList(
							inquiry.getDistributor().getDeliveryTypeList(),
							DeliveryTypeModelList.class
									.getName()));
		}					

	}

	/**
	 * Rebuilds the items after the address or loading mapping changed: items are cleared and
	 * totals recalculated, then products filtered by loading mapping and division, the price list,
	 * quota, material details and the Direct Delivery filter for the address are applied, and
	 * finally switchList runs. The order matters, since setup must have created items before
	 * quota, material details and filters can act on them.
	 */
	private void setupChangedInquiryProductsList() throws Exception {
		Distributor distributor = inquiry.getDistributor();

		// Calculating right after clearing brings the totals to the empty state before the new
		// product list is set up.
		inquiry.removeAllItems();
		inquiry.calculate();

		ProductList productList = getFilteredProductList();
		PriceList priceList = (PriceList) application.getObjectStorage()
				.get(PriceList.class.getName());
		DivisionMap dm = (DivisionMap) application.getObjectStorage()
				.get(DivisionMap.class.getName(), OID.POSITIVE);

		OID loadingMappingIdFromInquiry = inquiry.getLoadingMappingId();
		OID plantId = null;

		// The plant stays null when the inquiry has no loading mapping or the mapping is not in
		// loadingMappingList; getMatDet then gets OID.NEGATIVE and adds no plant criterion.
		if (loadingMappingIdFromInquiry != null) {
			LoadingMapping loadingMappingFromInquiry = (LoadingMapping) loadingMappingList
					.getBO(loadingMappingIdFromInquiry);

			if (loadingMappingFromInquiry != null) {
				plantId = loadingMappingFromInquiry.getPlant().getOid();
			}
		}

		MatDetList matdetList = getMatDet(inquiry.getAddressId().toInt(),
				plantId == null ? OID.NEGATIVE.toInt() : plantId.toInt());
		
		// The product list fetched above is narrowed again to the distributor's divisions before
		// it reaches setup.
		productList = InquiryFactory.getFilteredProdutListByDivision(application, productList, inquiry.getDistributor());

		inquiry.setup(productList, priceList, dm);
		
		inquiry.setCurrency(priceList.getCurrency());
		inquiry.setFullList(false);

		// Quota is set after setup so that it applies to the items setup has just created.
		InquiryFactory.setQuotaForInquiry(application, inquiry, priceList);

		inquiry.applyMatDet(matdetList);

		/* обработка DD */
		AuCriteria getDDs = InquiryFactory
				.getDDFiltersByDistributorCriteria(distributor);

		// The distributor's Direct Delivery filters are fetched by criteria, and the one matching
		// the inquiry's address is applied with true as the second argument.
		DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) application
				.getObjectStorage().get(DirectDeliveryFilterList.class.getName(), getDDs);
		DirectDeliveryFilter filter = distributorDDs.getFilter(inquiry
				.getAddress());
		inquiry.applyFilter(filter, true);

		// setFullList(false) above means the early return in switchList, which needs a full list,
		// cannot fire here.
		switchList();
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	/**
	 * Validation, then a save that ignores the version; on success the version is re-read from
	 * storage so the next save carries it, and the data is marked changed.
	 */
	@Override
	public void save(String dataSourceName) throws Exception {		
		checkInquiry();
		inquiry.setIgnoreVersion();
		
		try {
			objectStorage.saveBO(inquiry);
		} catch (AuDbException dbException) {
			// Code 20999 becomes a ConcurrencyException asking the user to refresh and retry; any
			// code not mapped here is rethrown unchanged.
			if (dbException.getErrorCode() == 20999)
				throw new ConcurrentTransformer.ConcurrencyException(
						"Во время редактирования заявки изменились значения квот.\n"
								+ "Пожалуйста, обновите заявку и попробуйте еще раз.", dbException
								.getErrorCode());
			
			if (dbException.getErrorCode() == INQUIRY_ALREADY_SENT_ERROR_CODE) {
				setIgnoreDataChanged(true);
				throw new InquiryWasSentException();				
			}
				
			throw dbException;			
		}
		refreshBOVersion();
		setDataChanged(true);
	}
	
	@Override
	public void validate(String dataSourceName) throws Exception {
		
		throw new ValidatorException("XYZ");
	}	

	/**
	 * Same flow as save, with one more step: checkAndSetupInquiry re-reads dependencies and marks
	 * bad items, and the send is refused with ExcludedMaterialsException if any were found.
	 */
	@Override
	public void send(String dataSourceName) throws Exception {
		checkInquiry();
		
		if(!checkAndSetupInquiry(inquiry))
			throw new ExcludedMaterialsException();		
		
		inquiry.setIgnoreVersion();
		
		try {
			objectStorage.sendBO(inquiry);
		} catch (AuDbException dbException)
		
		{
			if (dbException.getErrorCode() == 20999)
			{
				// Before reporting code 20999, the personal quota for the distributor and address
				// is fetched again and put into the inquiry, so its quota values are current when
				// the user retries.
				PersonalQuota pa = getPersonalQuota(inquiry.getDistributorId(), inquiry.getAddressId());
				inquiry.setQuota(pa, inquiry.getPriceList(), false);
				
				throw new ConcurrentTransformer.ConcurrencyException(
						"Во время редактирования заявки изменились значения квот.\n"
								+ "Пожалуйста, обновите заявку и попробуйте еще раз.", dbException
								.getErrorCode());
			}
			
			if (dbException.getErrorCode() == INQUIRY_ALREADY_SENT_ERROR_CODE) {
				setIgnoreDataChanged(true);
				throw new InquiryWasSentException();				
			}			
				
			throw dbException;			
		}
		refreshBOVersion();
		setDataChanged(true);
	}

	/**
	 * Re-reads everything the inquiry depends on (distributor, products, material details, price
	 * list, SAP info, division map), sets the inquiry up again, marks bad items and returns true
	 * only when none were found. Change events are off during the reload and the changed flag is
	 * cleared afterwards, so the reload itself does not count as a user edit.
	 */
	private boolean checkAndSetupInquiry(Inquiry inquiry) throws Exception {
		
		// isDD() returns an int; only the value 1 counts as a Direct Delivery inquiry.
		boolean isDD = inquiry.isDD() == 1;
		
		inquiry.clearBadItems();

		inquiry.setFireOnChange(false);

		// ----------- reload dependencies
		Distributor distributor = (Distributor) objectStorage.get(
				Distributor.class.getName(), inquiry.getDistributorId());
		inquiry.setDistributor(distributor);

		// The stored ProductList entry under OID.POSITIVE is removed right before it is requested
		// again by the same key.
		objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);
		ProductList pc = (ProductList) objectStorage.get(ProductList.class
				.getName(), OID.POSITIVE);

		AuCriteria matDetListCriteria = new AuCriteria();
		matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
		matDetListCriteria.setCriterion("AddressId", inquiry.getAddress().getOid());

		DirectDeliveryFilterList directDeliveryFilterList = null;

		// For DD inquiries the material details are also restricted to the plant of the template
		// storage location from the Direct Delivery filter matching the address.
		if(isDD)
		{
			// получение заводов из таблицы фильтров правил Direct Delivery
			// только для DD заявок
			
			AuCriteria getDDs = InquiryFactory
			.getDDFiltersByDistributorCriteria(inquiry
					.getDistributor());

			directDeliveryFilterList = (DirectDeliveryFilterList) objectStorage
					.get(DirectDeliveryFilterList.class.getName(), getDDs);

			StorageLocation storageLocation = (StorageLocation) objectStorage.get(
					StorageLocation.class.getName(),
					directDeliveryFilterList.getFilter(inquiry.getAddress())
							.getDdTemplateStorageLocationId());
					
			matDetListCriteria.setCriterion("PlantId", storageLocation.getPlant().getOid());
		}
		
		// The material detail list is added to object storage as well as being used below.
		MatDetList matdetList = (MatDetList) objectStorage.get(MatDetList.class.getName(), matDetListCriteria);

		objectStorage.add(matdetList);

		PriceList pl;

		// An editable inquiry takes the distributor's current price list and reapplies material
		// details; a non-editable one keeps the price list it was created with, looked up by
		// inquiry date and stored price list OID.
		if (inquiry.isEditable()) {
			// set current price
			AuCriteria critGetCurrent = new AuCriteria();
			critGetCurrent.setCriterion("DistributorId", inquiry
					.getDistributorId().toString());

			pl = (PriceList) objectStorage.get(PriceList.class.getName(),
					critGetCurrent);
			// The price list just fetched is removed from storage and the same criteria are
			// queried again, and it is that second result the inquiry gets.
			objectStorage.remove(PriceList.class.getName(), pl.getOid());
			pl = (PriceList)objectStorage.get(PriceList.class.getName(), critGetCurrent);

			inquiry.setPriceListId((DateOID) pl.getOid());
			inquiry.setPriceList(pl);

			inquiry.applyMatDet(matdetList);
		} else {
			// set price from inquiry
			AuCriteria getInquiryPriceCriteria = new AuCriteria();
			getInquiryPriceCriteria.setCriterion("DistributorId", inquiry
					.getDistributorId().toString());
			getInquiryPriceCriteria.setCriterion("Date", inquiry.getDate()
					.format("dd.MM.yyyy"));
			getInquiryPriceCriteria.setCriterion("OID", inquiry
					.getPriceListId().toString());

			pl = (PriceList) objectStorage.get(PriceList.class.getName(),
					getInquiryPriceCriteria);
		}

		// get SAP Info
		AuCriteria sapInfoCriteria = new AuCriteria();
		sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId()
				.toString());
		// SAP info is looked up with the distributor's OID as the OID criterion.
		inquiry.setSapInfo((SapInfo) objectStorage.get(SapInfo.class.getName(),
				sapInfoCriteria));

		// установка кода валюты пересчета из прайса
		inquiry.setCurrency(pl.getCurrency());

		DivisionMap dm = (DivisionMap) objectStorage.get(
				DivisionMap.class.getName(), OID.POSITIVE);
		// setup runs before the address placeholder is added and before bad items are checked, so
		// both act on the rebuilt items.
		inquiry.setup(pc, pl, dm);

		inquiry.calculate();

		// адрес не выбран: подставляем заглушку для выбора адреса
		if (null == inquiry.getAddress()) {
			// Placeholder address with OID 0 for when no address is chosen; it is inserted at
			// position 0 of the distributor's addresses only if the first entry is not already OID
			// 0, so repeated calls do not add it twice.
			Address address = new Address(new OID(0),
					"<выберите адрес для доставки заказа>");

			//если в таблице еще нет такого поля, то добавим
			if (0 != inquiry.getDistributorAddresses().getBO(0).getOid().toInt())
				inquiry.getDistributorAddresses().add(0, address);

			inquiry.setAddress(address);
		}


		// Change events are enabled again before clearing the changed flag, so the reload steps
		// above leave the inquiry unchanged.
		inquiry.setFireOnChange(true);

		inquiry.setChanged(false);
		
		if(isDD)
		{
			// DD filtering comes after setup and before the bad-item check, so items removed by
			// the filter are not reported as bad.
			InquiryFactory.filterOnlyDD(inquiry, inquiry.getAddress(), directDeliveryFilterList);
		}
		
		// Items are checked against the price list chosen above and the newly fetched material
		// details, then totals are recalculated with the bad items in place.
		inquiry.checkAndAddBadItems(pl, matdetList);
		
		inquiry.calculate();

        if (AuToolkit.getApplication().isFlavourMigration()) {
            inquiry.setFlavour();
        }

        // Stored in the field as well as returned, so checkRights can later enable the
        // ExcludedPositions command.
        badItemsFound = inquiry.hasBadItems();

		return !badItemsFound;
	}
	
	/**
	 * Reads the personal quota for one distributor and delivery address from object storage.
	 */
	private PersonalQuota getPersonalQuota(OID distributorId, OID shipToId)
		throws Exception {
		
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("DistributorId", distributorId.toString());
		criteria.setCriterion("AddressId", shipToId.toString());
		criteria.setCriterion("getQuotaActive", "any string");
		
		return (PersonalQuota) objectStorage.get(PersonalQuota.class.getName(), criteria);
	}	
	

	/**
	 * SwitchList is allowed only when the base check passes, an inquiry exists, and it is not a
	 * full list with zero total cases, the same case in which switchList returns early.
	 * ExcludedPositions is allowed only after bad items were found.
	 */
	@Override
	public boolean checkRights(BaseAction command) throws Exception {
		boolean checkRightsResult = super.checkRights(command);

		if (command instanceof DistributorCreateInquiryFormCommands.SwitchList) {
			checkRightsResult = checkRightsResult
					&& inquiry != null
					&& !(inquiry.getFullList() && inquiry.getTotalCases()
							.intValue() == 0);
		} else if (command instanceof DistributorCreateInquiryFormCommands.ExcludedPositions) {
			checkRightsResult = checkRightsResult && badItemsFound;
		}

		return checkRightsResult;
	}

	/**
	 * Copies edits from the form models into the inquiry without any storage call, and marks the
	 * data as not changed at the end.
	 */
	@Override
	public void update(String dataSourceName, Object param)
			throws AuException, UnknownHostException {
		if (dataSourceName
				.equals("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS")) {
			InquiryItemModel itemModel = (InquiryItemModel) param;

			OID oid = new OID(itemModel.getId());

			// Any failure to find or update the item, such as an OID not among the items, is
			// logged and swallowed, and the group datasource is still rebuilt from the current
			// groups.
			try {
				InquiryItem inquiryItem = (InquiryItem) inquiry.seekItem(oid);
				inquiryItem.setPallet(itemModel.getPallets());
				inquiryItem.setLayer(itemModel.getLayers());
				inquiryItem.setCases(itemModel.getCases());
				inquiryItem.setTotalCases(itemModel.getTotalCases());
				inquiryItem.setRemark(itemModel.getComment());
			} catch (Exception ex) {
				LoggerContainer.error(ex.getMessage());
			}

			GroupDatasource inquiryBodyDS = (GroupDatasource) getDatasource(dataSourceName);

			inquiryBodyDS.convertBoToModel(inquiry.getGroups());
		} else if (dataSourceName
				.equals("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS")) {

			InquiryHeaderModel model = (InquiryHeaderModel) param;
			inquiry.setNumber(model.getNumber());
			inquiry.setRequestDeliveryDate(model.getPlannedDeliveryDate());
			inquiry.setRemark(model.getRemark());
			inquiry.setUser(model.getUser());
			inquiry.setAddress(wrapper.convertAddressModelToBO(model));
		} else if (dataSourceName
				.equals("DISTRIBUTOR_CREATE_INQUIRY_TOTALS_DS")) {
			inquiry.setDeliveryTypeId(((DeliveryTypeModel) param).getId());
		}

		// Runs for every datasource name, including ones matched by no branch.
		setDataChanged(false);
	}

	/**
	 * badItemsFound is reset for the new inquiry; getInquiry runs before super.init because every
	 * refresh branch dereferences the inquiry field.
	 */
	@Override
	public void init(Object param) throws Exception {
		this.param = param;
		badItemsFound = false;
		getInquiry(param);
		super.init(param);

		// Runs last, so the warning it may throw comes after the inquiry is built and the base
		// init has finished.
		checkReceivedInquiryForWarnings();
	}

	/**
	 * Если для дистрибьютора требуется показ сообщения и включено свойство
	 * DD_EXCEPTION, выбрасывает предупреждение о необходимости вносить все
	 * коды продуктов.
	 */
	private void checkReceivedInquiryForWarnings() throws Exception {

		// Throws a warning only when the distributor needs a message shown and the DD_EXCEPTION
		// tracking property is set and equals true.
		if (inquiry.getDistributor().isNeedShowMessage()
				&& TrackingProperty
						.getProperty(TrackingProperty.DD_EXCEPTION) != null
				&& TrackingProperty.getProperty(TrackingProperty.DD_EXCEPTION)
						.equals(true))
			throw new AuWarningException(
					"Необходимо вносить все коды продуктов, независимо от их "
							+ "наличия на складе Стелла");
	}

	/**
	 * Builds a new inquiry from init's AuCriteria: both SELECTED_ADDRESS and
	 * SELECTED_LOADING_MAPPING must be present. Material details, products filtered by the loading
	 * mapping and the distributor's current price list feed InquiryFactory.createInquiry, then the
	 * loading mapping, default delivery type and the loading mapping list are set up and the
	 * inquiry is added to object storage.
	 */
	private void getInquiry(Object param) throws Exception {
		AuCriteria receivedCriteria = (AuCriteria) param;

		AddressModel addressModel = (AddressModel) receivedCriteria
				.getObjectCriterion(SELECTED_ADDRESS);

		// All three timings are measured from this start value, so they add up: if products take
		// 100 ms and the price list 50 ms more, "get price" logs 150 ms.
		long start = System.currentTimeMillis(); // для замера времени

		ObjectStorage storage = application.getObjectStorage();

		LoadingMappingModel loadingMappingModel = (LoadingMappingModel) receivedCriteria
				.getObjectCriterion(SELECTED_LOADING_MAPPING);

		// -----prepare inquiry--///
		MatDetList matdetList = getMatDet(addressModel.getId(),
				loadingMappingModel.getPlantId());
		storage.add(matdetList);

		Distributor distributor = (Distributor) storage
				.get(Distributor.class.getName());

		storage.remove(ProductList.class.getName(), OID.POSITIVE);
		ProductList pc = getFilteredProductList(new OID(loadingMappingModel.getId()));

		long end1 = System.currentTimeMillis(); // для замера времени

		AuCriteria critGetCurrent = new AuCriteria();
		critGetCurrent.setCriterion("DistributorId", distributor.getOid()
				.toString());

		PriceList pl = (PriceList) storage.get(PriceList.class.getName(),
				critGetCurrent);
		
		long end2 = System.currentTimeMillis(); // для замера времени

		// The address is taken from the distributor's addresses by the selected AddressModel's id.
		inquiry = InquiryFactory
				.createInquiry(application, distributor, (Address) distributor
						.getAddresses().getBO(
								new OID(addressModel.getId())), false, pc, pl);

		long end3 = System.currentTimeMillis(); // для замера времени

		// получаем список заводов
		loadingMappingList = (LoadingMappingList) objectStorage.get(
				LoadingMappingList.class.getName(), OID.POSITIVE);

		wrapper.convertToDataModelList(loadingMappingList,
				LoadingMappingModelList.class.getName());

		// The loading mapping id is set after creation, since the rebuild in
		// setupChangedInquiryProductsList later reads it to choose products and plant.
		inquiry.setLoadingMappingId(new OID(loadingMappingModel.getId()));

		inquiry.setDeliveryTypeId(distributor.getDefaultDeliveryType()
				.getOid());

		LoggerContainer.debug("create common inq");

		LoggerContainer.debug("get prod: " + (end1 - start) + " ms");

		LoggerContainer.debug("get price: " + (end2 - start) + " ms");

		LoggerContainer.debug("create inq: " + (end3 - start) + " ms");

		// добавляем заявку в хранилище объектов
		application.getObjectStorage().add(inquiry);

	}

	/**
	 * Material details for an address at every MatDetLevel; a plantId equal to
	 * OID.NEGATIVE.toInt() means no plant filter.
	 */
	private MatDetList getMatDet(int addressId, int plantId)
			throws AuException {
		AuCriteria matDetCriteria = new AuCriteria();
		matDetCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
		matDetCriteria.setCriterion("AddressId", addressId);

		if (plantId != OID.NEGATIVE.toInt())
			matDetCriteria.setCriterion("PlantId", plantId);

		return (MatDetList) application.getObjectStorage().get(
				MatDetList.class.getName(), matDetCriteria);
	}

	private ProductList getFilteredProductList() throws Exception {
		return getFilteredProductList(inquiry.getLoadingMappingId());
	}

	/**
	 * With no loading mapping the unfiltered product list under OID.POSITIVE is returned;
	 * otherwise products are queried by LoadingMappingId.
	 */
	private ProductList getFilteredProductList(OID loadingMappingId) throws Exception {
		if (loadingMappingId == null)
			return (ProductList) objectStorage.get(ProductList.class.getName(),
					OID.POSITIVE);
		else
			return (ProductList) objectStorage.get(ProductList.class.getName(),
					new AuCriteria("LoadingMappingId", loadingMappingId));
	}

	/**
	 * Switches the inquiry between its full and reduced product lists, reapplying material details
	 * and Direct Delivery filters with change events off, and returns whether the inquiry is now
	 * on the full list.
	 */
	public boolean switchList() throws Exception {

		// A full list with zero total cases returns true without switching.
		if (inquiry.getFullList() && inquiry.getTotalCases().intValue() == 0)
			return true;

		inquiry.setFireOnChange(false);

		MatDetList matdetList = (MatDetList) application
				.getObjectStorage()
				.get(MatDetList.class.getName());
		inquiry.applyMatDet(matdetList);

		DivisionMap dm = (DivisionMap) application.getObjectStorage().get(
				DivisionMap.class.getName(), OID.POSITIVE);

		inquiry.switchList(dm);

		InquiryFactory.applyDDFilters(application, inquiry);

		inquiry.setFireOnChange(true);

		return inquiry.getFullList();
	}

	/**
	 * Removes the inquiry's stored entry and reads it again by OID, then copies only the version
	 * into the held inquiry, so local edits are kept while later saves carry the new version.
	 */
	@Override
	public void refreshBOVersion() throws AuException {
		LoggerContainer.debug("REFRESHING INQUIRY VERSION, ID="
				+ inquiry.getOid());
		objectStorage.remove(Inquiry.class.getName(), inquiry.getOid());
		Inquiry refreshedInq = (Inquiry) objectStorage.get(Inquiry.class
				.getName(), new AuCriteria(new OID(inquiry.getOid())));
		inquiry.setVersion(refreshedInq.getVersion());
	}

	/**
	 * Carries a user-facing message; the private constructor means only this class creates it, in
	 * checkInquiry.
	 */
	public static class InquiryValidationException extends AuErrorException {
		private InquiryValidationException(String s) {
			super(s);
		}
	}

	/**
	 * Runs before save and send, and stops at the first rule broken: delivery date not before the
	 * minimum, at least one case, a number, a user, and no item above its product quota.
	 */
	private void checkInquiry() throws InquiryValidationException {

		// дата доставки не может быть раньше минимально допустимой
		if (inquiry.getRequestDeliveryDate()
				.before(inquiry.getMinDeliveryDate()))
			throw new InquiryValidationException(
					"Пожалуйста, введите планируемые дату и время доставки не ранее "
							.concat(inquiry.getMinDeliveryDate().toString()));

		if (inquiry.getTotalCases().intValue() <= 0)
			throw new InquiryValidationException("Укажите позиции для заказа.");

		if (inquiry.getNumber().isEmpty())
			throw new InquiryValidationException("Укажите номер заявки");

		if (inquiry.getUser().isEmpty())
			throw new InquiryValidationException("Укажите заказчика");

		for (Item item : inquiry.getAllItems()) {
			InquiryItem inquiryItem = (InquiryItem) item;

			int quantityForProduct = inquiry.getQuota().getQuantityForProduct(
					inquiryItem.getOid());

			// A quota quantity of -1 or lower, or an item with no cases, skips the check; with a
			// quota of 10, an item of 12 cases fails and one of 10 passes.
			if (quantityForProduct > -1
					&& inquiryItem.getTotalCases().intValue() > 0
					&& quantityForProduct < inquiryItem.getTotalCases()
							.intValue()) {
				throw new InquiryValidationException(
						"В некоторых позициях превышена квота на продукт. Необходимо отредактировать эти позиции.");
			}
		}
	}

	public Inquiry getInquiry() {
		return inquiry;
	}

	/**
	 * Sets the loading mapping from loadingMappingList on the inquiry before handing it out for
	 * export.
	 */
	public Inquiry getInquiryForExport() {
		inquiry.setupLoadingMapping(loadingMappingList);
		return getInquiry();
	}
}
