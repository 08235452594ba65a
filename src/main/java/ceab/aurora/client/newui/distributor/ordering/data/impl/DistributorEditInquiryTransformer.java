/*
 * Loads one distributor inquiry, shows it on an editing screen through six named datasources, and
 * writes screen edits back to it before it is saved or sent. init loads the loading-mapping list
 * and the inquiry, either passed in directly or fetched by OID criteria. It adds the inquiry to
 * the object storage and rebuilds its product, material, price, quota and bad-item data, throwing
 * a warning when items were excluded or the currency changed. refresh and update move data between
 * the inquiry and the datasource models through one shared wrapper, and an address or
 * loading-mapping change clears all items and rebuilds the product context. save and send check
 * the inquiry, turn storage error codes into user exceptions, and then copy back the stored
 * version; init must run first, because most methods use the inquiry field without a null check.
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
import ceab.aurora.client.newui.distributor.ordering.data.DistributorEditInquiryBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.DeliveryTypeModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalsModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.DistributorEditInquiryHeaderDescriptor;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorEditInquiryFormCommands;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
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
import core.aurora.service.Rights;
import core.aurora.service.log.LoggerContainer;

import java.net.UnknownHostException;

import sun.security.validator.ValidatorException;

public class DistributorEditInquiryTransformer extends AbstractTransformer implements ConcurrentTransformer {

  /**
   * Storage error code meaning the inquiry was already sent; save and send both turn it into
   * InquiryWasSentException.
   */
  int INQUIRY_ALREADY_SENT_ERROR_CODE = 20100;

  /**
   * The inquiry being edited, set in init through getInquiry; nearly every method uses it without
   * checking for null.
   */
  private Inquiry inquiry;
  /**
   * Loaded once in init and used by getPlantId() to find the plant of the inquiry's mapping, by
   * the shipment-country datasource, and by export.
   */
  private LoadingMappingList loadingMappingList;

  /**
   * Shared by every datasource to convert between business objects and UI models; update also uses
   * it to turn the header's address model back into an Address.
   */
  private DistributorEditInquiryBOWrapper wrapper;

  /**
   * Set by the two-argument checkAndSetupInquiry when the current price list's currency differs
   * from the inquiry's, and read when init builds its warning.
   */
  private boolean currencyChanged = false;
  /**
   * Holds the result of the last save-time bad-item check; init resets it.
   */
  private boolean badItemsFound = false;

  /**
   * Only keeps the parameter and creates the wrapper; the inquiry is not loaded until init.
   */
  public DistributorEditInquiryTransformer(Application application, Object param) {
    super(application);
    this.param = param;
    wrapper = new DistributorEditInquiryBOWrapper();
  }

  @Override
  public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
    // Names are compared case-insensitively, and any unlisted name returns null with nothing
    // registered. Each known datasource gets the shared wrapper and is registered with
    // putDatasource so refresh and update can look it up by name.
    GenericDatasource datasource = null;

    if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      datasource.setWrapper(wrapper);
      putDatasource(datasource);
    } else if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_SEARCH_FILTER_LIST_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      datasource.setWrapper(wrapper);
      putDatasource(datasource);
    } else if (descriptor.getDescriptorName().equalsIgnoreCase("SHIPMENT_COUNTRY_LIST_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      datasource.setWrapper(wrapper);
      putDatasource(datasource);
    } else if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_EDIT_INQUIRY_TOTALS_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      datasource.setWrapper(wrapper);
      putDatasource(datasource);
    } else if (descriptor.getDescriptorName().equalsIgnoreCase("DELIVERY_TYPE_MODEL_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      datasource.setWrapper(wrapper);
      putDatasource(datasource);
    } else if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS")) {
      // The item datasource is the only grouped one; it gets a second table descriptor built from
      // the same name, and update refills it from the inquiry's groups.
      datasource = new GroupDatasource(null, descriptor, this, ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS"));
      datasource.setWrapper(wrapper);
      putDatasource(datasource);
    }

    return datasource;

  }

  @Override
  public void refresh(String dataSourceName, Object param) throws Exception {
    // Names here are matched case-sensitively, unlike in makeDatasource, so callers must pass the
    // exact upper-case names.
    Datasource datasource = getDatasource(dataSourceName);
    if ("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS".equals(dataSourceName)) {
      // An address change looks up the new Address in the distributor's active address list, using
      // the model's getDistributorId() value as the key.
      if (param instanceof AddressModel) {
        AddressModel addressModel = (AddressModel) param;

        Distributor distributor = inquiry.getDistributor();
        AddressList addressList = distributor.getActiveAddressList();
        Address address = (Address) addressList.get(addressModel.getDistributorId());

        inquiry.setAddress(address);
        // The requested delivery date is set again for the new address before the product context
        // is rebuilt.
        inquiry.initRequestDeliveryDate();

        // This clears every item, so quantities entered before the address change are lost.
        setupInquiryAfterChanging();

        // For a direct-delivery inquiry, material determination is limited to the plant of this
        // address's direct-delivery template storage location. getPlantId throws a validation
        // exception when the distributor has no filter for the address.
        if (inquiry.isDD() == 1) {
          AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(distributor);

          DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) application.getObjectStorage().get(DirectDeliveryFilterList.class.getName(), getDDs);

          MatDetList matdetList = getMatDet(addressModel.getId(), getPlantId(address.getOidAsInt(), distributorDDs).toInt());

          inquiry.applyMatDet(matdetList);
          InquiryFactory.filterOnlyDD(inquiry, inquiry.getAddress(), distributorDDs);
        } else if (distributor.getUserAccount().getRights().isAllowed(Rights.RIGHT_USE_DIRECT_DELIVERY)) {
          MatDetList matdetList = getMatDet(addressModel.getId());
          inquiry.applyMatDet(matdetList);
          AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(distributor);

          DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) application.getObjectStorage().get(DirectDeliveryFilterList.class.getName(), getDDs);

          DirectDeliveryFilter filter = distributorDDs.getFilter(inquiry.getAddress());
          inquiry.applyFilter(filter, true);
        }
        // Both address branches finish by recomputing the flavour and switching the list, and
        // switchList does nothing when the full list is shown with zero total cases.
        inquiry.setFlavour();
        switchList();

      } else if (param instanceof LoadingMappingModel && inquiry.isDD() != 1) {
        inquiry.setLoadingMappingId(new OID(Integer.valueOf(((LoadingMappingModel) param).getId())));

        setupInquiryAfterChanging();

        MatDetList matdetList = getMatDet(inquiry.getAddressId().toInt(), getPlantId());
        inquiry.applyMatDet(matdetList);
        AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(inquiry.getDistributor());

        DirectDeliveryFilterList distributorDDs = (DirectDeliveryFilterList) application.getObjectStorage().get(DirectDeliveryFilterList.class.getName(), getDDs);

        DirectDeliveryFilter filter = distributorDDs.getFilter(inquiry.getAddress());
        // Unlike the address path, this path applies the address's direct-delivery filter without
        // checking the distributor's direct-delivery right.
        inquiry.applyFilter(filter, true);
        inquiry.setFlavour();
        switchList();

      }
      // The header model is rebuilt from the inquiry on every header refresh, including when param
      // is neither model type.
      datasource.setData(datasource.getWrapper().convertToDataModel(inquiry, InquiryHeaderModel.class.getName()));
    }
    if ("ADDRESS_SEARCH_FILTER_LIST_DS".equals(dataSourceName)) {
      datasource.setData(datasource.getWrapper().convertToDataModelList(inquiry.getDistributorActiveAddresses(), AddressModelList.class.getName()));
    }
    if ("SHIPMENT_COUNTRY_LIST_DS".equals(dataSourceName)) {
      datasource.setData(datasource.getWrapper().convertToDataModelList(loadingMappingList, LoadingMappingModelList.class.getName()));
    }
    if ("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS".equals(dataSourceName)) {
      // The items are passed as the inquiry's groups wrapped in a BusinessObjectList, to fit the
      // grouped item datasource.
      datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(inquiry.getGroups()), InquiryItemModelList.class.getName()));
    }
    if ("DISTRIBUTOR_EDIT_INQUIRY_TOTALS_DS".equals(dataSourceName)) {
      // A delivery type passed as param is stored on the inquiry before the totals model is
      // rebuilt, so the totals reflect it.
      if (param instanceof DeliveryTypeModel) {
        inquiry.setDeliveryTypeId(((DeliveryTypeModel) param).getId());
      }
      datasource.setData(datasource.getWrapper().convertToDataModel(inquiry, InquiryTotalsModel.class.getName()));
    }
    if ("DELIVERY_TYPE_MODEL_DS".equals(dataSourceName)) {
      datasource.setData(datasource.getWrapper().convertToDataModelList(inquiry.getDistributor().getDeliveryTypeList(), DeliveryTypeModelList.class.getName()));
    }
  }

  /**
   * Rebuilds the product context after an address or loading-mapping change. It removes all items
   * and recalculates the empty inquiry, filters products by loading mapping (none for direct
   * delivery) and then by the distributor's divisions, and sets the inquiry up with the stored
   * price list and division map. The currency then follows that price list, full-list mode is
   * switched off, and quotas are applied again for the new context.
   */
  private void setupInquiryAfterChanging() throws Exception {
    inquiry.removeAllItems();
    inquiry.calculate();

    ProductList productList = getFilteredProductList(inquiry);
    productList = InquiryFactory.getFilteredProdutListByDivision(application, productList, inquiry.getDistributor());

    PriceList priceList = (PriceList) application.getObjectStorage().get(PriceList.class.getName());
    DivisionMap dm = (DivisionMap) application.getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);
    inquiry.setup(productList, priceList, dm);
    inquiry.setCurrency(priceList.getCurrency());
    inquiry.setFullList(false);
    InquiryFactory.setQuotaForInquiry(application, inquiry, priceList);
  }

  @Override
  public void reload(String dataSourceName, Object param) throws Exception {
  }

  /**
   * Thrown by save when the save-time check still finds bad items; it carries no message.
   */
  public static class ExcludedMaterialsException extends AuErrorException {
  }

  @Override
  public void save(String dataSourceName) throws Exception {
    // Field and quota checks run first. The single-argument checkAndSetupInquiry then reloads the
    // distributor, product, material and price data, and any bad item stops the save before
    // storage is touched.
    checkInquiry();
    if (!checkAndSetupInquiry(inquiry)) {
      throw new ExcludedMaterialsException();
    }
    try {
      objectStorage.saveBO(inquiry);
    } catch (AuDbException dbException) {
      // Code 20999 becomes a ConcurrencyException whose message says quota values changed during
      // editing and asks the user to refresh and try again.
      if (dbException.getErrorCode() == 20999) {
        throw new ConcurrencyException("Во время редактирования заявки изменились значения квот.\n" +
            "Пожалуйста, обновите заявку и попробуйте еще раз.", dbException.getErrorCode());
      }
      if (dbException.getErrorCode() == INQUIRY_ALREADY_SENT_ERROR_CODE) {
        // Sets the ignore-data-changed flag before throwing, so this failed save does not mark the
        // data as changed.
        setIgnoreDataChanged(true);
        throw new InquiryWasSentException();
      }
      // Any other storage error is rethrown unchanged, and the version refresh below is skipped.
      throw dbException;
    }
    // After a successful save the stored version number is copied into the in-memory inquiry.
    refreshBOVersion();
    setDataChanged(true);
  }

  @Override
  public void validate(String dataSourceName) throws Exception {
    throw new ValidatorException("XYZ");
  }

  @Override
  public void send(String dataSourceName) throws Exception {
    // Unlike save, send only runs checkInquiry and does not repeat the product and bad-item setup.
    checkInquiry();
    try {
      objectStorage.sendBO(inquiry);
    } catch (AuDbException dbException) {
      if (dbException.getErrorCode() == 20999) {
        // On a quota conflict the active personal quota is reloaded into the inquiry before
        // throwing, so the inquiry holds the current quota when the user retries.
        PersonalQuota pa = getPersonalQuota(inquiry.getDistributorId(), inquiry.getAddressId());
        inquiry.setQuota(pa, inquiry.getPriceList(), false);
        throw new ConcurrencyException("Во время редактирования заявки изменились значения квот.\n" +
            "Пожалуйста, обновите заявку и попробуйте еще раз.", dbException.getErrorCode());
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
   * Save-time rebuild of the inquiry. Change events are off during setup, the distributor is
   * reloaded, and the cached ProductList entry is removed before it is fetched again. It returns
   * false and records badItemsFound when bad items remain after price and material checks.
   */
  private boolean checkAndSetupInquiry(Inquiry inquiry) throws Exception {
    boolean isDD = (inquiry.isDD() == 1);
    inquiry.clearBadItems();
    inquiry.setFireOnChange(false);

    Distributor distributor = (Distributor) objectStorage.get(Distributor.class.getName(), inquiry.getDistributorId());
    inquiry.setDistributor(distributor);

    objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);
    ProductList pc = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

    // ulists have been changed and now we need to check, whether
    // each and every item in the inquiry is still to be in the inquiry
    // first get the Address and MatDetList
    AuCriteria matDetListCriteria = new AuCriteria();
    matDetListCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
    matDetListCriteria.setCriterion("AddressId", inquiry.getAddress().getOid());

    DirectDeliveryFilterList directDeliveryFilterList = null;
    // For a direct-delivery inquiry, the plant criterion comes from the address's direct-delivery
    // template storage location.
    if (isDD) {
      AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(inquiry.getDistributor());

      directDeliveryFilterList = (DirectDeliveryFilterList) objectStorage.get(DirectDeliveryFilterList.class.getName(), getDDs);
      StorageLocation storageLocation = (StorageLocation) objectStorage.get(StorageLocation.class.getName(),
          directDeliveryFilterList.getFilter(inquiry.getAddress()).getDdTemplateStorageLocationId());
      matDetListCriteria.setCriterion("PlantId", storageLocation.getPlant().getOid());
    }
    MatDetList matdetList = (MatDetList) objectStorage.get(MatDetList.class.getName(), matDetListCriteria);
    objectStorage.add(matdetList);

    PriceList pl;

    // An editable inquiry is repriced: the distributor's current price list is removed and fetched
    // again, and its id and list are stored on the inquiry. A non-editable inquiry keeps the price
    // list it was made with, found by distributor, inquiry date in dd.MM.yyyy form, and stored
    // price-list OID.
    if (inquiry.isEditable()) {
      AuCriteria critGetCurrent = new AuCriteria();
      critGetCurrent.setCriterion("DistributorId", inquiry.getDistributorId().toString());
      pl = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);
      objectStorage.remove(PriceList.class.getName(), pl.getOid());
      pl = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);

      inquiry.setPriceListId((DateOID) pl.getOid());
      inquiry.setPriceList(pl);

      // In this variant, material determination is applied to editable inquiries only.
      inquiry.applyMatDet(matdetList);

    } else {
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
    DivisionMap dm = (DivisionMap) objectStorage.get(DivisionMap.class.getName(), OID.POSITIVE);

    inquiry.setup(pc, pl, dm);
    inquiry.calculate();

    // When no address is set, a placeholder with OID 0 is used, and it is added at the top of the
    // distributor's address list only when the first entry is not already OID 0, so repeated
    // setups add it once.
    if (null == inquiry.getAddress()) {
      Address address = new Address(new OID(Integer.valueOf(0)), "<выберите адрес для доставки заказа>");
      if (0 != ((Address) inquiry.getDistributorAddresses().get(0)).getOid().toInt()) {
        inquiry.getDistributorAddresses().add(0, address);
      }
      inquiry.setAddress(address);
    }

    // Change events come back on and the changed flag is cleared, so the setup work does not count
    // as a user edit.
    inquiry.setFireOnChange(true);
    inquiry.setChanged(false);

    if (isDD) {
      InquiryFactory.filterOnlyDD(inquiry, inquiry.getAddress(), directDeliveryFilterList);
    }
    // Bad items are checked against the price list and material determination after
    // direct-delivery filtering, then totals are recalculated.
    inquiry.checkAndAddBadItems(pl, matdetList);
    inquiry.calculate();

    // The flavour is recomputed only when the application runs in flavour-migration mode.
    if (AuToolkit.getApplication().isFlavourMigration()) {
      inquiry.setFlavour();
    }

    badItemsFound = inquiry.hasBadItems();
    return !badItemsFound;

  }

  /**
   * Fetches the distributor's personal quota for a ship-to address from this transformer's
   * objectStorage; the getQuotaActive criterion is set to a fixed text value.
   */
  private PersonalQuota getPersonalQuota(OID distributorId, OID shipToId) throws Exception {
    AuCriteria criteria = new AuCriteria();
    criteria.setCriterion("DistributorId", distributorId.toString());
    criteria.setCriterion("AddressId", shipToId.toString());
    criteria.setCriterion("getQuotaActive", "any string");

    return (PersonalQuota) objectStorage.get(PersonalQuota.class.getName(), criteria);
  }

  /**
   * SwitchList is allowed only when an inquiry is loaded and it is not showing the full list with
   * zero total cases. For example, full list with 0 cases means disabled, which matches the early
   * return in switchList.
   */
  public boolean checkRights(BaseAction command) throws Exception {
    boolean checkRightsResult;
    checkRightsResult = super.checkRights(command);
    if (command instanceof DistributorEditInquiryFormCommands.SwitchList) {
      checkRightsResult = checkRightsResult && (inquiry != null && (!inquiry.getFullList() || inquiry.getTotalCases().intValue() != 0));
    }
    return checkRightsResult;
  }

  public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {

    if (dataSourceName.equals("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS")) {
      InquiryItemModel itemModel = (InquiryItemModel) param;

      // The item is found by an OID built from the model id. Any failure in the lookup or setters
      // is only logged, and the item models are still rebuilt from the inquiry's groups
      // afterwards.
      OID oid = new OID(Integer.valueOf(itemModel.getId()));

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
    } else if (dataSourceName.equals("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS")) {
      InquiryHeaderModel model = (InquiryHeaderModel) param;
      inquiry.setNumber(model.getNumber());
      inquiry.setRequestDeliveryDate(model.getPlannedDeliveryDate());
      inquiry.setRemark(model.getRemark());
      inquiry.setUser(model.getUser());
      // The address is converted back from the header model by the shared wrapper.
      inquiry.setAddress(wrapper.convertAddressModelToBO(model));
    } else if (dataSourceName.equals("DISTRIBUTOR_EDIT_INQUIRY_TOTALS_DS")) {
      inquiry.setDeliveryTypeId(((DeliveryTypeModel) param).getId());
    }

    // Data-changed is set to false after every update, whatever the datasource name was.
    setDataChanged(false);
  }

  /**
   * Order matters here. Loading mappings must be loaded before the setup check, because getPlantId
   * reads them; the inquiry is added to storage before that check. If the check throws a warning,
   * the header descriptor's direct-delivery flag below is not set.
   */
  public void init(Object param) throws Exception {
    this.param = param;
    // Cleared before the new inquiry is checked.
    badItemsFound = false;
    loadingMappingList = (LoadingMappingList) objectStorage.get(LoadingMappingList.class.getName(), OID.POSITIVE);
    wrapper.convertToDataModelList(loadingMappingList, LoadingMappingModelList.class.getName());

    getInquiry(param);

    super.init(param);

    objectStorage.add(inquiry);
    // This can throw AuWarningException or InquiryValidationException, which ends init here.
    checkReceivedInquiryForWarnings();

    ((DistributorEditInquiryHeaderDescriptor) getDatasource("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS").getDescriptor()).setDD(inquiry.isDD() == 1);
  }

  /**
   * Any param that is not an Inquiry is cast to AuCriteria, and its OID criterion gives the id of
   * the inquiry to load from storage.
   */
  private void getInquiry(Object param) throws Exception {
    if (param instanceof Inquiry) {
      inquiry = (Inquiry) param;
    } else {
      AuCriteria criteria = (AuCriteria) param;

      int inquiryId = criteria.getIntCriterion("OID");
      LoggerContainer.debug("LOADING INQUIRY, ID=" + inquiryId);
      AuCriteria critInq = new AuCriteria(new OID(Integer.valueOf(inquiryId)));
      inquiry = (Inquiry) objectStorage.get(Inquiry.class.getName(), critInq);
    }
  }

  private boolean checkInquiryForDDExceptionAndSetup(Application app, Inquiry inquiry) throws Exception {
    // warnings become validation errors when DD exception tracking is switched off
    try {
      // Other exceptions, including InquiryValidationException from the setup, pass through
      // unchanged.
      return checkAndSetupInquiry(app, inquiry);

    } catch (AuWarningException e) {
      if (TrackingProperty.getProperty(TrackingProperty.DD_EXCEPTION).equals(Boolean.FALSE)) {
        throw new InquiryValidationException(e.getMessage());
      } else {
        throw e;
      }
    }
  }

  /**
   * Init-time rebuild, which differs from the save variant in several ways. It filters products by
   * loading mapping and can pick the address from a selectedAddress model in the criteria. It
   * always reprices with the current price list and records a currency change. It applies the
   * personal quota to editable inquiries and rejects a direct-delivery inquiry left with no items.
   */
  private boolean checkAndSetupInquiry(Application app, Inquiry inquiry) throws Exception {
    inquiry.clearBadItems();
    inquiry.setFireOnChange(false);

    Distributor distributor = (Distributor) objectStorage.get(Distributor.class.getName(), inquiry.getDistributorId());
    inquiry.setDistributor(distributor);

    objectStorage.remove(ProductList.class.getName(), OID.POSITIVE);

    ProductList pc = getFilteredProductList(inquiry);

    // When init was given an Inquiry object instead of criteria, the stored address is kept as it
    // is.
    if (param instanceof AuCriteria) {
      AuCriteria criteria = (AuCriteria) param;
      AddressModel addressModel = (AddressModel) criteria.getObjectCriterion("selectedAddress");
      if (addressModel != null) {
        BusinessObject[] items = inquiry.getDistributorAddresses().getItems();
        for (BusinessObject address : items) {
          // The first address whose SAP code matches the selected model is used; if none match,
          // the inquiry keeps its current address.
          if (((Address) address).getSapCode().equals(addressModel.getSapCode())) {
            inquiry.setAddress((Address) address);
            break;
          }
        }
      } else if (null == inquiry.getAddress()) {
        Address address = new Address(new OID(Integer.valueOf(0)), "<выберите адрес для доставки заказа>");
        if (0 != ((Address) inquiry.getDistributorAddresses().get(0)).getOid().toInt()) {
          inquiry.getDistributorAddresses().add(0, address);
        }
        inquiry.setAddress(address);
      }
    }
    Address address;
    DirectDeliveryFilterList distributorDDs = null;
    address = inquiry.getAddress();
    MatDetList matdetList;

    // Direct delivery takes the plant from the template storage location; other inquiries take it
    // from the loading mapping, or use no plant.
    if (inquiry.isDD() == 1) {
      AuCriteria getDDs = InquiryFactory.getDDFiltersByDistributorCriteria(inquiry.getDistributor());

      distributorDDs = (DirectDeliveryFilterList) objectStorage.get(DirectDeliveryFilterList.class.getName(), getDDs);
      matdetList = getMatDet(address.getOidAsInt(), getPlantId(address.getOidAsInt(), distributorDDs).toInt());
    } else {
      matdetList = getMatDet(address.getOidAsInt(), getPlantId());
    }
    objectStorage.add(matdetList);

    AuCriteria critGetCurrent = new AuCriteria();
    critGetCurrent.setCriterion("DistributorId", inquiry.getDistributorId().toString());
    PriceList pl = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);
    // The price list is removed and fetched again so that the current one is read instead of the
    // stored entry.
    objectStorage.remove(PriceList.class.getName(), pl.getOid());
    pl = (PriceList) objectStorage.get(PriceList.class.getName(), critGetCurrent);

    inquiry.setPriceListId((DateOID) pl.getOid());
    inquiry.setPriceList(pl);

    // This comparison must come before setCurrency below, which overwrites the inquiry's currency
    // with the price list's.
    if (!inquiry.getCurrencyId().equals(pl.getCurrencyId())) {
      currencyChanged = true;
    }

    inquiry.applyMatDet(matdetList);

    AuCriteria sapInfoCriteria = new AuCriteria();
    sapInfoCriteria.setCriterion("OID", inquiry.getDistributorId().toString());
    inquiry.setSapInfo((SapInfo) objectStorage.get(SapInfo.class.getName(), sapInfoCriteria));

    inquiry.setCurrency(pl.getCurrency());
    DivisionMap dm = (DivisionMap) objectStorage.get(DivisionMap.class.getName(), OID.POSITIVE);

    // The personal quota is reloaded only for editable inquiries, and before setup, so setup works
    // with it.
    if (inquiry.isEditable()) {
      PersonalQuota pa = getPersonalQuota(app, inquiry.getDistributorId(), inquiry.getAddressId());
      inquiry.setQuota(pa, pl, false);
    }

    inquiry.setup(pc, pl, dm, false);
    inquiry.calculate();

    inquiry.setFireOnChange(true);
    inquiry.setChanged(false);

    if (inquiry.isDD() == 1) {
      InquiryFactory.filterOnlyDD(inquiry, inquiry.getAddress(), distributorDDs);
    }

    inquiry.checkAndAddBadItems(pl, matdetList);
    inquiry.calculate();

    if (AuToolkit.getApplication().isFlavourMigration()) {
      inquiry.setFlavour();
    }

    int newSize = inquiry.getAllItems().size();

    // For example, if the direct-delivery filter removed every item, newSize is 0 and the
    // validation exception stops init.
    if (inquiry.isDD() == 1 && newSize == 0) {
      throw new InquiryValidationException("Список продуктов в заявке на прямую поставку пуст. ");
    }

    return !inquiry.hasBadItems();

  }

  private ProductList getFilteredProductList(Inquiry inquiry) throws Exception {
    // Direct-delivery inquiries ignore the loading mapping and get the unfiltered product list
    // stored under OID.POSITIVE.
    return getFilteredProductList(inquiry.isDD() == 1 ? null : inquiry.getLoadingMappingId());
  }

  private ProductList getFilteredProductList(OID loadingMappingId) throws Exception {
    if (loadingMappingId == null) {
      return (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
    } else {
      return (ProductList) objectStorage.get(ProductList.class.getName(), new AuCriteria("LoadingMappingId", loadingMappingId));
    }
  }

  /**
   * Returns the plant OID of the inquiry's loading mapping as an int. It returns OID.NEGATIVE as
   * an int when no mapping is set or the mapping is not in loadingMappingList, and getMatDet
   * treats that sentinel as "no plant".
   */
  private int getPlantId() {
    OID loadingMappingIdFromInquiry = inquiry.getLoadingMappingId();

    OID plantId = null;

    if (loadingMappingIdFromInquiry != null) {
      LoadingMapping loadingMappingFromInquiry = (LoadingMapping) loadingMappingList.getBO(loadingMappingIdFromInquiry);
      if (loadingMappingFromInquiry != null) {
        plantId = loadingMappingFromInquiry.getPlant().getOid();
      }
    }

    return plantId == null ? OID.NEGATIVE.toInt() : plantId.toInt();
  }

  /**
   * When bad items are found, it throws a warning that points the user to the excluded-positions
   * button, with a currency note added if the currency changed. When only the currency changed, a
   * shorter warning is thrown; either way init stops here.
   */
  private void checkReceivedInquiryForWarnings() throws Exception {
    if (!checkInquiryForDDExceptionAndSetup(application, inquiry)) {
      throw new AuWarningException("Для просмотра списка товаров, исключенных из заявки, в режиме редактирования заявки нажмите кнопку \"Исключенные позиции\"." +
          (currencyChanged ? "\nВнимание! Расчетная валюта изменена." : ""));
    } else if (currencyChanged) {
      throw new AuWarningException("Расчетная валюта изменена.");
    }
  }

  /**
   * Queries all MatDet levels for the address, adding PlantId only for a real plant. For example,
   * addressId 15 with the NEGATIVE sentinel queries address 15 with no plant criterion.
   */
  private MatDetList getMatDet(int addressId, int plantid) throws AuException {
    AuCriteria matDetCriteria = new AuCriteria();
    matDetCriteria.setCriterion("MatDetLevel", MatDetLevel.ALL);
    matDetCriteria.setCriterion("AddressId", addressId);
    if (plantid != OID.NEGATIVE.toInt()) {
      matDetCriteria.setCriterion("PlantId", plantid);
    }
    return (MatDetList) application.getObjectStorage().get(MatDetList.class.getName(), matDetCriteria);
  }

  private MatDetList getMatDet(int addressId) throws AuException {
    return getMatDet(addressId, OID.NEGATIVE.toInt());
  }

  /**
   * Same query as the two-argument version, but run on the given application's object storage.
   */
  private PersonalQuota getPersonalQuota(Application app, OID distributorId, OID shipToId) throws Exception {
    AuCriteria criteria = new AuCriteria();
    criteria.setCriterion("DistributorId", distributorId.toString());
    criteria.setCriterion("AddressId", shipToId.toString());
    criteria.setCriterion("getQuotaActive", "any string");

    return (PersonalQuota) app.getObjectStorage().get(PersonalQuota.class.getName(), criteria);
  }

  /**
   * Returns true without changes when the full list is shown with zero cases. Otherwise, with
   * events paused, it applies the stored MatDetList (fetched without criteria), toggles the list
   * using the division map, and applies the direct-delivery filters again. It then returns the new
   * full-list state.
   */
  public boolean switchList() throws Exception {
    if (inquiry.getFullList() && inquiry.getTotalCases().intValue() == 0) {
      return true;
    } else {
      inquiry.setFireOnChange(false);
      MatDetList matdetList = (MatDetList) application.getObjectStorage().get(MatDetList.class.getName());
      inquiry.applyMatDet(matdetList);
      DivisionMap dm = (DivisionMap) application.getObjectStorage().get(DivisionMap.class.getName(), OID.POSITIVE);

      inquiry.switchList(dm);
      InquiryFactory.applyDDFilters(application, inquiry);
      inquiry.setFireOnChange(true);
      return inquiry.getFullList();
    }
  }

  /**
   * The private constructors mean only this class creates these exceptions.
   */
  public static class InquiryValidationException extends AuErrorException {
    private InquiryValidationException(String s) {
      super(s);
    }
  }

  public static class InquiryWasSentException extends AuErrorException {
    private InquiryWasSentException() {
    }
  }

  /**
   * Checks run in order and the first failure throws: the delivery date is not before the minimum,
   * total cases are positive, the number and the user are not empty, and no item exceeds its
   * quota. A quota of -1 means no limit; for example, quota 10 with 12 cases fails, while quota 10
   * with 0 cases passes.
   */
  private void checkInquiry() throws InquiryValidationException {
    if (inquiry.getRequestDeliveryDate().before(inquiry.getMinDeliveryDate())) {
      throw new InquiryValidationException("Пожалуйста, введите планируемые дату и время доставки не ранее ".concat(inquiry.getMinDeliveryDate().toString()));
    }
    if (inquiry.getTotalCases().intValue() <= 0) {
      throw new InquiryValidationException("Укажите позиции для заказа.");
    }
    if (inquiry.getNumber().isEmpty()) {
      throw new InquiryValidationException("Укажите номер заявки");
    }
    if (inquiry.getUser().isEmpty()) {
      throw new InquiryValidationException("Укажите заказчика");
    }
    for (Item item : inquiry.getAllItems()) {
      InquiryItem inquiryItem = (InquiryItem) item;
      int quantityForProduct = inquiry.getQuota().getQuantityForProduct(inquiryItem.getOid());
      if (quantityForProduct > -1 && inquiryItem.getTotalCases().intValue() > 0 && (quantityForProduct < inquiryItem.getTotalCases().intValue())) {
        throw new InquiryValidationException("В некоторых позициях превышена квота на продукт. Необходимо отредактировать эти позиции.");
      }
    }
  }

  /**
   * Inquiries that are not direct delivery get their loading mapping set from the shared list
   * before being returned; direct-delivery inquiries are returned as they are.
   */
  public Inquiry getInquiryForExport() {
    if (inquiry.isDD() != 1) {
      inquiry.setupLoadingMapping(loadingMappingList);
    }
    return getInquiry();
  }

  /**
   * Throws a validation exception when the filter list is null or empty, or has no filter for the
   * address. Otherwise it returns the plant of the filter's direct-delivery template storage
   * location; the Address is built from the id only for the lookup.
   */
  public OID getPlantId(int addressId, DirectDeliveryFilterList directDeliveryFilterList) throws Exception {
    if (directDeliveryFilterList == null || directDeliveryFilterList.isEmpty()) {
      throwNoDirectDeliveryFilterException();
    }
    DirectDeliveryFilter filter = directDeliveryFilterList.getFilter(new Address(new OID(Integer.valueOf(addressId))));
    if (filter == null) {
      throwNoDirectDeliveryFilterException();
    }
    StorageLocation storageLocation = (StorageLocation) objectStorage.get(StorageLocation.class.getName(), filter.getDdTemplateStorageLocationId());
    return storageLocation.getPlant().getOid();
  }

  private void throwNoDirectDeliveryFilterException() throws InquiryValidationException {
    throw new InquiryValidationException("Данному адресу не назначен список продуктов для прямой поставки");
  }

  /**
   * Removes the stored copy and fetches the inquiry again, then copies only the version into the
   * in-memory inquiry, so its other fields stay as they are.
   */
  public void refreshBOVersion() throws AuException {
    LoggerContainer.debug("REFRESHING INQUIRY VERSION, ID=" + inquiry.getOid());
    objectStorage.remove(Inquiry.class.getName(), inquiry.getOid());
    Inquiry refreshedInq = (Inquiry) objectStorage.get(Inquiry.class.getName(), new AuCriteria(new OID(inquiry.getOid())));
    inquiry.setVersion(refreshedInq.getVersion());
  }

  public Inquiry getInquiry() {
    return inquiry;
  }
}
