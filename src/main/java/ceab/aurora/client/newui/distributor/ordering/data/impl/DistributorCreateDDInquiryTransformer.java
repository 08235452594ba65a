/*
 * Builds and edits a direct-delivery inquiry for a distributor, feeding header, address, item,
 * totals and delivery-type datasources that all share one wrapper. init must run first: it builds
 * the inquiry from an AuCriteria holding the selected address and plant id and loads the
 * direct-delivery filters into the wrapper. refresh converts the inquiry into models, and picking
 * a new address in the header rebuilds the item list. update copies edits from the models back
 * into the inquiry. save and send validate it, store it, map known database error codes to
 * dedicated exceptions, then re-read the stored version.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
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
import ceab.aurora.client.newui.distributor.ordering.data.DistributorCreateDDInquiryBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.DeliveryTypeModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalsModel;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorCreateDDInquiryFormCommands;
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

public class DistributorCreateDDInquiryTransformer extends AbstractTransformer implements ConcurrentTransformer {
	/**
	 * Database error code that save and send turn into InquiryWasSentException. It is an instance
	 * field, so each transformer holds its own copy.
	 */
	int INQUIRY_ALREADY_SENT_ERROR_CODE = 20100; 
	private Inquiry inquiry;
	private DistributorCreateDDInquiryBOWrapper wrapper;
    /**
     * Set by checkAndSetupInquiry, reset by init, and read by checkRights to enable the
     * ExcludedPositions command.
     */
    private boolean badItemsFound = false;
    public static final String SELECTED_ADDRESS = "SELECTED_ADDRESS";
    
	public DistributorCreateDDInquiryTransformer(Application application, Object param) {
		super(application);
		this.param = param;
		// One wrapper is shared by every datasource made below, so they all convert against the
		// same filter that init sets.
		wrapper = new DistributorCreateDDInquiryBOWrapper();
	}
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)  throws Exception{
		GenericDatasource datasource = null;
		
		// Names are compared ignoring case; a name matching none of the branches returns null and
		// registers nothing.
		if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_CREATE_DD_INQUIRY_HEADER_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_CREATE_DD_INQUIRY_TOTALS_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("DELIVERY_TYPE_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS")){
			// The item datasource is grouped and gets its own table descriptor, because refresh
			// feeds it inquiry groups rather than flat items.
			datasource = new GroupDatasource(null, descriptor, this, ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS"));
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		}
		
		return datasource;
}
	

	@Override	
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);

		
		// The name checks below are separate ifs, not else-ifs, but the names differ, so at most
		// one branch runs per call.
		if ("DISTRIBUTOR_CREATE_DD_INQUIRY_HEADER_MODEL_DS".equals(dataSourceName)){
			
			// An AddressModel param means the user picked another delivery address, so the whole
			// item list is rebuilt; without it only the header is reconverted.
			if( param instanceof AddressModel) {
				AddressModel addressModel = (AddressModel) param;

	    		Distributor distributor = inquiry.getDistributor();
	    		AddressList addressList = distributor.getActiveAddressList();
	    		// The address is looked up in the active list by the model's distributor id, not
	    		// by its own id.
	    		Address address = (Address) addressList.get(addressModel.getDistributorId());
	    		
	    		inquiry.setAddress(address);
	    		inquiry.initRequestDeliveryDate();
	    		
	    		// Items are dropped and totals recalculated before new lists are applied, so
	    		// nothing chosen for the old address carries over.
	    		inquiry.removeAllItems();
	    		inquiry.calculate();
	    		
	    		ProductList productList = (ProductList) application.getObjectStorage().get(ProductList.class.getName());
	    		PriceList priceList = (PriceList) application.getObjectStorage().get(PriceList.class.getName());
	    		DivisionMap dm = (DivisionMap) application.getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);
	    		AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(distributor);
	    		DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) application.getObjectStorage().get(DirectDeliveryFilterList.class.getName(), getDDs);
	    		
	    		// Material data is fetched for the new address at the plant of that address's
	    		// direct-delivery template storage location, resolved by getPlantId.
	    		MatDetList matdetList = getMatDet(addressModel.getId(), getPlantId(addressModel, distributorDDs).toInt());
	    		productList = InquiryFactory.getFilteredProdutListByDivision(application, productList, inquiry.getDistributor());

	    		inquiry.setup(productList, priceList, dm);
	    		inquiry.setCurrency(priceList.getCurrency());
	    		inquiry.setFullList(false);
	    		
	    		InquiryFactory.setQuotaForInquiry(application, inquiry, priceList);
	    		inquiry.applyMatDet(matdetList);
	    		
	    		// Runs after the quota and material data are applied, so only direct-delivery
	    		// items remain for the chosen address.
	    		InquiryFactory.filterOnlyDD(inquiry, inquiry.getAddress(), distributorDDs);
	    		
	    		// The result is ignored; the call only re-applies material data, switches the list
	    		// with the division map and applies the DD filters.
	    		switchList();
			}
			
			inquiry.setFlavour();
			// setFlavour runs on every header refresh, with or without an address change.
			datasource.setData(datasource.getWrapper().convertToDataModel(inquiry, InquiryHeaderModel.class.getName()));
		
		} if ("ADDRESS_SEARCH_FILTER_LIST_DS".equals(dataSourceName)){
			datasource.setData(datasource.getWrapper().convertToDataModelList(inquiry.getDistributorActiveAddresses(), AddressModelList.class.getName()));
			
		} if ("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS".equals(dataSourceName)){
			datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(inquiry.getGroups()), InquiryItemModelList.class.getName()));
			
		} if ("DISTRIBUTOR_CREATE_DD_INQUIRY_TOTALS_DS".equals(dataSourceName)){
			
			// A DeliveryTypeModel param sets the delivery type before the totals are rebuilt, so
			// the totals reflect it.
			if (param instanceof DeliveryTypeModel){
				inquiry.setDeliveryTypeId(((DeliveryTypeModel)param).getId()); 
			}
			
			datasource.setData(datasource.getWrapper().convertToDataModel(inquiry, InquiryTotalsModel.class.getName()));
			
		} if ("DELIVERY_TYPE_MODEL_DS".equals(dataSourceName)){
			datasource.setData(datasource.getWrapper().convertToDataModelList(inquiry.getDistributor().getDeliveryTypeList(), DeliveryTypeModelList.class.getName()));
			
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
	}
	
	@Override
	public void save(String dataSourceName) throws Exception {
		// Validation runs before anything is stored; any failure raises InquiryValidationException
		// and nothing is saved.
		checkInquiry();
		// Turns off version checking for the store call; refreshBOVersion afterwards copies the
		// stored version back into the in-memory inquiry.
		inquiry.setIgnoreVersion();

			try {
				objectStorage.saveBO(inquiry);
			} catch (AuDbException dbException){
				// Code 20999 becomes a ConcurrencyException whose message asks the user to refresh
				// the inquiry and try again.
				if (dbException.getErrorCode() == 20999){
					throw new ConcurrencyException("Во время редактирования заявки изменились значения квот.\nПожалуйста, обновите заявку и попробуйте еще раз.", dbException.getErrorCode());
				} else if (dbException.getErrorCode() == INQUIRY_ALREADY_SENT_ERROR_CODE){
					// Marks data changes as ignored before reporting that the inquiry was already
					// sent.
					setIgnoreDataChanged(true);
					throw new InquiryWasSentException();
				} else {
					throw dbException;
				}
			}

			// Runs only on success; the next store then carries the version read back from
			// storage.
			refreshBOVersion();
			setDataChanged(true);
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
		throw new ValidatorException("XYZ");
	}
	
	/**
	 * Thrown by send when checkAndSetupInquiry finds items that may not be ordered.
	 */
	public static class ExcludedMaterialsException extends AuErrorException {}
	public static class InquiryWasSentException extends AuErrorException { }
	
	@Override
	public void send(String dataSourceName) throws Exception {
		// Same checks as save, plus a full rebuild that may reject excluded materials before
		// anything is sent.
		checkInquiry();
		if(!checkAndSetupInquiry(inquiry)){ 
			throw new ExcludedMaterialsException();
		}
		inquiry.setIgnoreVersion();

			try {
				objectStorage.sendBO(inquiry);
			} catch (AuDbException dbException){
				if (dbException.getErrorCode() == 20999){
					// Before reporting 20999, the current personal quota for this distributor and
					// address is reloaded and set on the inquiry, so the refreshed view shows the
					// new limits.
					PersonalQuota pa = getPersonalQuota(inquiry.getDistributorId(), inquiry.getAddressId());
	       			inquiry.setQuota(pa, inquiry.getPriceList(), false);
					throw new ConcurrencyException("Во время редактирования заявки изменились значения квот.\nПожалуйста, обновите заявку и попробуйте еще раз.", dbException.getErrorCode());
				} else if (dbException.getErrorCode() == INQUIRY_ALREADY_SENT_ERROR_CODE){
					setIgnoreDataChanged(true);
					throw new InquiryWasSentException();
				} else {
					throw dbException;
				}
			}

			refreshBOVersion();
			setDataChanged(true);
	}

	/** проверяет вход.заявку и выкидывает все невалидные пизиции, вкл. проверку разрешения на заказ материала, в т.ч. для типа продаж ДД (важно!) */
	private boolean checkAndSetupInquiry(Inquiry inquiry) throws Exception {
        // isDD() returns a number; only 1 counts as direct delivery.
        boolean isDD = inquiry.isDD() == 1;
        inquiry.clearBadItems();
        // Change events stay off while the inquiry is rebuilt and are turned back on near the end.
        inquiry.setFireOnChange(false);
		Distributor distributor = (Distributor) objectStorage.get(Distributor.class.getName(), inquiry.getDistributorId());
		inquiry.setDistributor(distributor);
		// Removing the cached product list makes the next get load it again rather than reuse the
		// cached copy.
		objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);
		ProductList pc = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		
		AuCriteria matDetListCriteria = new AuCriteria();
		matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
        matDetListCriteria.setCriterion("AddressId", inquiry.getAddress().getOid());
		DirectDeliveryFilterList directDeliveryFilterList = null;

        if (isDD){
        	AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(inquiry.getDistributor());
    		directDeliveryFilterList = (DirectDeliveryFilterList) objectStorage.get(DirectDeliveryFilterList.class.getName(), getDDs);
    		// For direct delivery, the plant comes from the storage location of the DD filter for
    		// the inquiry's address, as in getPlantId.
    		StorageLocation storageLocation = (StorageLocation) objectStorage.get(StorageLocation.class.getName(), directDeliveryFilterList.getFilter(inquiry.getAddress()).getDdTemplateStorageLocationId());    		
        	matDetListCriteria.setCriterion("PlantId", storageLocation.getPlant().getOid());
        }	
		
		MatDetList matdetList = (MatDetList) objectStorage.get(MatDetList.class.getName(), matDetListCriteria);
		// The fresh material data is put into object storage, where switchList later reads it
		// without criteria.
		objectStorage.add(matdetList);
		
		PriceList pl;
		// Editable inquiries get the distributor's current price list: it is fetched, its cache
		// entry removed, then fetched again to force a reload. Other inquiries keep the list
		// matching their date and stored price-list id.
		if (inquiry.isEditable()) { // если заявку можно редактировать, то цены берем всегда актуальные
            AuCriteria critGetCurrent = new AuCriteria();
            critGetCurrent.setCriterion("DistributorId", inquiry.getDistributorId().toString());
            pl = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);
            objectStorage.remove(PriceList.class.getName(), pl.getOid());
            pl = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);
            inquiry.setPriceListId((DateOID) pl.getOid());
            inquiry.setPriceList(pl);
            inquiry.applyMatDet(matdetList);
        } else { // иначе - на дату заявки
            AuCriteria getInquiryPriceCriteria = new AuCriteria();
            getInquiryPriceCriteria.setCriterion("DistributorId", inquiry.getDistributorId().toString());
            getInquiryPriceCriteria.setCriterion("Date", inquiry.getDate().format("dd.MM.yyyy"));
            getInquiryPriceCriteria.setCriterion("OID", inquiry.getPriceListId().toString());
            pl = (PriceList) objectStorage.get(PriceList.class.getName(), getInquiryPriceCriteria);
        }
		AuCriteria sapInfoCriteria = new AuCriteria();
		sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId().toString());
		inquiry.setSapInfo((SapInfo) objectStorage.get(SapInfo.class.getName(), sapInfoCriteria));
		inquiry.setCurrency(pl.getCurrency());

        DivisionMap dm = (DivisionMap)objectStorage.get(DivisionMap.class.getName(),OID.POSITIVE);
        inquiry.setup(pc, pl, dm); 
		inquiry.calculate();
		// With no address set, a placeholder with OID 0 is selected. It is put first in the
		// address list only if the first entry is not OID 0 already, so repeated calls add no
		// duplicate.
		if (null == inquiry.getAddress()) {
			Address address = new Address(new OID(0), "<выберите адрес для доставки заказа>");
			if (0 != ((Address) inquiry.getDistributorAddresses().get(0)).getOid().toInt()) {
				inquiry.getDistributorAddresses().add(0, address);
			}
			inquiry.setAddress(address);
		}
		inquiry.setFireOnChange(true);
		
		// The rebuild is marked unchanged before bad items are gathered.
		inquiry.setChanged(false);
        if (isDD) InquiryFactory.filterOnlyDD(inquiry, inquiry.getAddress(), directDeliveryFilterList);
		// Items not allowed under the chosen price list and material data are collected as bad
		// items; the second calculate updates totals afterwards.
		inquiry.checkAndAddBadItems(pl, matdetList);
		inquiry.calculate();

        if (AuToolkit.getApplication().isFlavourMigration()) inquiry.setFlavour();

        badItemsFound = inquiry.hasBadItems();
        // Returns true only when no bad items were found; send throws ExcludedMaterialsException
        // on false.
        return !badItemsFound;
    }

	private PersonalQuota getPersonalQuota(OID distributorId, OID shipToId) throws Exception {
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("DistributorId", distributorId.toString());
		criteria.setCriterion("AddressId", shipToId.toString());
		// The getQuotaActive criterion is set with a fixed text value.
		criteria.setCriterion("getQuotaActive", "any string");
		return (PersonalQuota) objectStorage.get(PersonalQuota.class.getName(), criteria);
	}	
	
	@Override
	public boolean checkRights(BaseAction command) throws Exception {
		
		boolean checkRightsResult = super.checkRights(command);
		
		if (command instanceof DistributorCreateDDInquiryFormCommands.SwitchList){
			// SwitchList needs an inquiry and is refused when the full list is shown with zero
			// total cases, the same case in which switchList returns early. For example, full list
			// with 0 cases is refused; full list with 5 cases is allowed.
			checkRightsResult = checkRightsResult && (inquiry != null && !(inquiry.getFullList() && (inquiry.getTotalCases().intValue() == 0)));
			
		} else if (command instanceof DistributorCreateDDInquiryFormCommands.ExcludedPositions){
			// ExcludedPositions is allowed only after checkAndSetupInquiry found bad items.
			checkRightsResult = checkRightsResult && (badItemsFound);
		}
		
		return checkRightsResult;
	}
	
	@Override
	public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
		if (dataSourceName.equals("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS")) {
			// The param must be an InquiryItemModel for this datasource, or the cast fails.
			InquiryItemModel itemModel = (InquiryItemModel) param;
			
			OID oid = new OID(itemModel.getId());
			// A lookup or setter failure is only logged; the rest of the update still runs.
			try {
				InquiryItem inquiryItem = (InquiryItem)inquiry.seekItem(oid);
				inquiryItem.setPallet(itemModel.getPallets());
				inquiryItem.setLayer(itemModel.getLayers());
				inquiryItem.setCases(itemModel.getCases());
				inquiryItem.setTotalCases(itemModel.getTotalCases());
				inquiryItem.setRemark(itemModel.getComment());
			} catch (Exception ex) {
				LoggerContainer.error(ex.getMessage());
			}
			
			GroupDatasource inquiryBodyDS = (GroupDatasource)getDatasource(dataSourceName);	
			// The grouped datasource is rebuilt from the inquiry's groups so the item rows show
			// the new values.
			inquiryBodyDS.convertBoToModel(inquiry.getGroups());
			
	    	
		} else if (dataSourceName.equals("DISTRIBUTOR_CREATE_DD_INQUIRY_HEADER_MODEL_DS")) {
				InquiryHeaderModel model = (InquiryHeaderModel) param;
				inquiry.setNumber(model.getNumber() );
				inquiry.setRequestDeliveryDate(model.getPlannedDeliveryDate() );
				inquiry.setRemark(model.getRemark() );
				inquiry.setUser(model.getUser() );
				// The wrapper turns the address fields of the header model into an Address
				// business object.
				inquiry.setAddress(wrapper.convertAddressModelToBO(model));
	    			    	
		} else if (dataSourceName.equals("DISTRIBUTOR_CREATE_DD_INQUIRY_TOTALS_DS")) {
			inquiry.setDeliveryTypeId(((DeliveryTypeModel)param).getId());
	    	
		}
		
		// Every update ends by clearing the data-changed flag, whichever datasource was edited.
		setDataChanged(false);
	}
	
	@Override
	public void init(Object param) throws Exception {	
		this.param = param;
		// Cleared so ExcludedPositions stays off until a new check finds bad items.
		badItemsFound = false;
		getInquiry(param);
		// Needs the inquiry built by getInquiry, since the DD filters are looked up by its
		// distributor.
		wrapper.setFilter((DirectDeliveryFilterList) application.getObjectStorage().get(DirectDeliveryFilterList.class.getName(), InquiryFactory.getDDFiltersByDistributorCriteria(inquiry.getDistributor())));
		
		super.init(param);
		
		// Runs last, so the inquiry is fully built even when this warning is thrown.
		checkReceivedInquiryForWarnings();
	}
	
	private void getInquiry(Object param) throws Exception {
		// The param must be an AuCriteria carrying the selected AddressModel under
		// SELECTED_ADDRESS and an int PlantId.
		AuCriteria receivedCriteria = (AuCriteria)param;
		AddressModel addressModel = (AddressModel)receivedCriteria.getObjectCriterion(SELECTED_ADDRESS);
		
		long start = System.currentTimeMillis();
		ObjectStorage storage = application.getObjectStorage();
		MatDetList matdetList = getMatDet(addressModel.getId(), receivedCriteria.getIntCriterion("PlantId"));
		storage.add(matdetList);
		Distributor distributor = (Distributor) storage.get(Distributor.class.getName());
		// The cached product list is dropped so the new inquiry is built from a fresh one.
		storage.remove(ProductList.class.getName(), OID.POSITIVE);
		ProductList pc = (ProductList) storage.get(ProductList.class.getName(), OID.POSITIVE);
		long end1 = System.currentTimeMillis();
		
		AuCriteria critGetCurrent = new AuCriteria();
		critGetCurrent.setCriterion("DistributorId", distributor.getOid().toString());
		
		PriceList pl = (PriceList) storage.get(PriceList.class.getName(), critGetCurrent);
		
		long end2 = System.currentTimeMillis();
		
		// The address is found among the distributor's addresses by the selected model's id.
		inquiry = InquiryFactory.createInquiry(application, distributor, (Address)distributor.getAddresses().getBO(new OID(addressModel.getId())),  true, pc, pl);
		 
		long end3 = System.currentTimeMillis();
		inquiry.setDeliveryTypeId(distributor.getDefaultDeliveryType().getOid());
		
		LoggerContainer.debug("create common inq");
		// Each time below is measured from start, so the figures add up. For example, 40 ms for
		// products and 50 ms more for prices logs get price as 90 ms.
		LoggerContainer.debug("get prod: " + (end1-start)+ " ms");
		LoggerContainer.debug("get price: " + (end2-start)+ " ms");
		LoggerContainer.debug("create inq: "+(end3-start)+" ms");
        
		int newSize = inquiry.getAllItems().size();
		// An inquiry with no items is rejected here, before it is put into object storage.
		if (newSize == 0) {
			throw new InquiryValidationException("Список продуктов в заявке на прямую поставку пуст. ");
		}
		
		application.getObjectStorage().add(inquiry);
	}
	
	private void checkReceivedInquiryForWarnings() throws Exception {
		if (inquiry.getDistributor().isNeedShowMessage()
				&& TrackingProperty.getProperty(TrackingProperty.DD_EXCEPTION)!=null
				&& TrackingProperty.getProperty(TrackingProperty.DD_EXCEPTION).equals(Boolean.TRUE)){
			throw new AuWarningException("Необходимо вносить все коды продуктов, независимо от их наличия на складе Сигма");
		}
	}
	
	/**
	 * Material data is looked up at level ALL for one delivery address and one plant.
	 */
	private MatDetList getMatDet(int addressId, int plantid) throws AuException {
		AuCriteria matDetCriteria = new AuCriteria();
		matDetCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
		matDetCriteria.setCriterion("AddressId", addressId);
		matDetCriteria.setCriterion("PlantId", plantid);
        
        return (MatDetList)application.getObjectStorage().get(MatDetList.class.getName(), matDetCriteria);
	}
	
	public boolean switchList() throws Exception {
		// Returns true at once, changing nothing, when the full list is shown with zero total
		// cases.
		if (inquiry.getFullList() && inquiry.getTotalCases().intValue() == 0)
			return true;
		
		// Events are off while material data, the list switch and the DD filters are applied, so
		// listeners see only the end state.
		inquiry.setFireOnChange(false);
		MatDetList matdetList = (MatDetList)application.getObjectStorage().get(MatDetList.class.getName());
    	inquiry.applyMatDet(matdetList);
		DivisionMap dm = (DivisionMap)application.getObjectStorage().get(DivisionMap.class.getName(),OID.POSITIVE);
        inquiry.switchList(dm);
        InquiryFactory.applyDDFilters(application, inquiry);
        inquiry.setFireOnChange(true);
        // Returns whether the full list is shown after the switch.
        return inquiry.getFullList();
	}

	public static class InquiryValidationException extends AuErrorException {
		/** validation message */
		private InquiryValidationException(String s) {
			super(s);
		}
	}
	private void checkInquiry() throws InquiryValidationException {
		// Checks run in this order and the first failure ends the check: delivery date, total
		// cases above zero, number, customer, then per-product quotas.
		if (inquiry.getRequestDeliveryDate().before(inquiry.getMinDeliveryDate())) {
			throw new InquiryValidationException(
					"Пожалуйста, введите планируемые дату и время доставки не ранее ".concat(
							inquiry.getMinDeliveryDate().toString()));
		}
		if (inquiry.getTotalCases().intValue() <= 0) {
			throw new InquiryValidationException("Укажите позиции для заказа.");
		}
		if (inquiry.getNumber().isEmpty()) {
			throw new InquiryValidationException("Укажите номер заявки");
		}
		if (inquiry.getUser().isEmpty()) {
			throw new InquiryValidationException(
					"Укажите заказчика");
		}
		
		for(Item item : inquiry.getAllItems()) {
			InquiryItem inquiryItem = (InquiryItem) item;
			int quantityForProduct = inquiry.getQuota().getQuantityForProduct(inquiryItem.getOid());
			// A quota value of -1 or below is skipped. Otherwise an item with ordered cases above
			// its quota fails; for example, quota 10 with 12 cases throws, and 12 with 12 passes.
			if(quantityForProduct > -1 && inquiryItem.getTotalCases().intValue() > 0 && quantityForProduct < inquiryItem.getTotalCases().intValue()) {
				throw new InquiryValidationException("В некоторых позициях превышена квота на продукт. Необходимо отредактировать эти позиции.");
			}
		}
	}
	public Inquiry getInquiry() {
		return inquiry;
	}

	public OID getPlantId(AddressModel addressModel, DirectDeliveryFilterList directDeliveryFilterList) throws Exception{
		// The filter is looked up with an Address holding only the model's id.
		DirectDeliveryFilter filter = directDeliveryFilterList.getFilter(new Address(new OID(addressModel.getId())));
		StorageLocation storageLocation = (StorageLocation) objectStorage.get(StorageLocation.class.getName(), filter.getDdTemplateStorageLocationId());    		
		return storageLocation.getPlant().getOid();
	}

	@Override
	public void refreshBOVersion() throws AuException {
		LoggerContainer.debug("REFRESHING INQUIRY VERSION, ID=" + inquiry.getOid());		
		// The cached inquiry is removed so the get below reads the stored copy. Only its version
		// is copied back, and the edited in-memory inquiry keeps its data.
		objectStorage.remove(Inquiry.class.getName(), inquiry.getOid());
		Inquiry refreshedInq = (Inquiry)objectStorage.get(Inquiry.class.getName(), new AuCriteria(new OID(inquiry.getOid())));
        inquiry.setVersion(refreshedInq.getVersion());
	}
}
