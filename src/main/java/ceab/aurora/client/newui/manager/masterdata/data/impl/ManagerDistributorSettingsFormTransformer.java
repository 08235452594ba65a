/*
 * Binds one Distributor, loaded in init from an AuCriteria, to the named datasources of a
 * distributor settings form and writes the form's edits back to it. makeDatasource creates and
 * registers one GenericDatasource per known name, each with the descriptor matching its model.
 * refresh rebuilds a datasource's model from the distributor, first applying any currency or
 * default delivery type picked in a list. The distributor and the center models cached by refresh
 * are shared state: reload copies flags from deliveryTypesModel, orderModel and sapSchemaModel
 * into the distributor, and save checks currencyModel before storing. So init must run first, and
 * the matching refresh must come before reload or save reads its model.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.DeliveryType;
import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.Plant;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.vmi.VmiStatus;
import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.DistributorSettingsDeliveryTypeModel;
import ceab.aurora.client.newui.data.model.DistributorSettingsDeliveryTypeModelList;
import ceab.aurora.client.newui.data.model.DistributorSettingsVmiStatusModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODistributorSettingsDeliveryTypeModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODistributorSettingsVmiStatusModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorParametersHeaderModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCenterModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCurrencyModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCurrencyModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.LegalAddressModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJODistributorParametersHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJODistributorSettingsCenterModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJODistributorSettingsCurrencyModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOLegalAddressModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

public class ManagerDistributorSettingsFormTransformer extends AbstractTransformer {

  /**
   * Set only by init; every refresh, reload and save call reads or changes this one instance, so
   * it stays null if init got a null argument.
   */
  private Distributor distributor;
  private DistributorParametersHeaderModel distributorModel;
  /**
   * These center models are the same instances handed to the datasources through setData, so
   * reload and save read back whatever the form changed in them; each one stays null until refresh
   * runs for its datasource.
   */
  private DistributorSettingsCenterModel deliveryTypesModel;
  private DistributorSettingsCenterModel orderModel;
  private DistributorSettingsCenterModel sapSchemaModel;
  private DistributorSettingsCenterModel requisitesModel;
  private DistributorSettingsCenterModel mainModel;
  private DistributorSettingsCenterModel currencyModel;

  /**
   * Delivery-type object ids that refresh maps onto the three model flags and reload adds to or
   * removes from the distributor's delivery type list.
   */
  private final int RAILWAY44PALLETS_ID = 1;
  private final int TRUCKS32PALLETS_ID = 2;
  private final int RAILWAY24PALLETS_ID = 3;

  /**
   * save rejects a delay whose String.valueOf form is longer than this, so a value printed as
   * 1234567890 (10 characters) fails while 123456789 passes; a minus sign counts as a character.
   */
  private int MAX_DIGITS = 9;

  public ManagerDistributorSettingsFormTransformer(Application application, Object initiator) {
    super(application, initiator);

  }

  /**
   * Matches the descriptor name ignoring case, so the same name in lower case gets the same
   * datasource. Six center datasources share POJODistributorSettingsCenterModelDescriptor, and the
   * list datasources use the descriptor of their row model. An unknown name registers nothing and
   * returns null.
   */
  @Override
  public Datasource makeDatasource(TableModelDescriptor initiator) throws Exception {
    GenericDatasource ret = null;
    if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORPARAMETERSHEADERMODEL_MODEL_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorParametersHeaderModelDescriptor());
      ret.setWrapper(wrapper);
      // Registering the datasource here lets refresh and reload find it later through
      // getDatasource by name.
      putDatasource(ret);
    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSCURRENCY_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsCenterModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);
    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSMAIN_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsCenterModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);
    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSREQUISITES_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsCenterModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);

    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSORDER_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsCenterModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);
    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSSAPSCHEMA_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsCenterModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);
    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSDELIVERYTYPES_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsCenterModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);
    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSBOTTOMMODEL_MODEL_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJOLegalAddressModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);
    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSCURRENCYMODEL_MODEL_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsCurrencyModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);
    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSDELIVERYTYPEMODEL_MODEL_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsDeliveryTypeModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);
    } else if (initiator.getDescriptorName().equalsIgnoreCase("DISTRIBUTORSETTINGSVMISTATUSMODEL_MODEL_DS")) {
      ret = new GenericDatasource(null, initiator, this);
      GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsVmiStatusModelDescriptor());
      ret.setWrapper(wrapper);
      putDatasource(ret);
    }

    return ret;
  }

  /**
   * Each block below checks one datasource name and rebuilds only that datasource's data from the
   * current distributor. The header and center blocks match mainDS.getName() ignoring case, but
   * the last three compare initiator exactly, so they only fire on the exact upper-case name.
   */
  @Override
  public void refresh(String initiator, Object additionalParams) throws Exception {
    // initiator - название датасурса

    Datasource mainDS = getDatasource(initiator);
    if (mainDS.getName().equalsIgnoreCase("DISTRIBUTORPARAMETERSHEADERMODEL_MODEL_DS")) {
      distributorModel = (DistributorParametersHeaderModel) mainDS.getWrapper().convertToDataModel(distributor,
          DistributorParametersHeaderModel.class.getName());
      mainDS.setData(distributorModel);
    }
    boolean isCenterWidgets = false;

    if (mainDS.getName().equalsIgnoreCase("DISTRIBUTORSETTINGSCURRENCY_DS")) {
      // A currency row passed in additionalParams is resolved by its id in the possible currency
      // list and set on the distributor before conversion, so the rebuilt model already shows the
      // choice.
      if (additionalParams instanceof DistributorSettingsCurrencyModel) {
        DistributorSettingsCurrencyModel model = (DistributorSettingsCurrencyModel) additionalParams;
        CurrencyList currencyList = distributor.getPossibleCurrencyList();
        Currency newCurrency = (Currency) currencyList.getBO(new OID(model.getId()));
        distributor.setCurrency(newCurrency);
      }
      // save reads the payment and report delays from this cached model, so this datasource must
      // be refreshed before save.
      currencyModel = (DistributorSettingsCenterModel) mainDS.getWrapper().convertToDataModel(distributor,
          DistributorSettingsCenterModel.class.getName());
      mainDS.setData(currencyModel);
    }

    if (mainDS.getName().equalsIgnoreCase("DISTRIBUTORSETTINGSDELIVERYTYPES_DS")) {
      // The chosen default is looked up in the distributor's own delivery type list, not the
      // possible list, so only an enabled type can become the default.
      if (additionalParams instanceof DistributorSettingsDeliveryTypeModel) {
        DistributorSettingsDeliveryTypeModel model = (DistributorSettingsDeliveryTypeModel) additionalParams;
        DeliveryType deliveryType = (DeliveryType) distributor.getDeliveryTypeList().getBO(new OID(model.getId()));
        distributor.setDefaultDeliveryType(deliveryType);
      }
      deliveryTypesModel = (DistributorSettingsCenterModel) mainDS.getWrapper().convertToDataModel(distributor,
          DistributorSettingsCenterModel.class.getName());

      DeliveryType currentType;
      DeliveryTypeList possibleDevTypes = distributor.getPossibleDeliveryTypeList();

      // For each possible type the distributor also has, the matching flag is set true; flags are
      // only ever set here, never cleared. For example, if the distributor's list holds ids 2 and
      // 3, setTrucks32Pallets and setRailway24Pallets get true and the railway 44 flag is left as
      // converted.
      for (int i = 0; i < possibleDevTypes.size(); i++) {
        if (distributor.getDeliveryTypeList() != null) {
          if ((currentType = (DeliveryType) distributor.getDeliveryTypeList().getBO(possibleDevTypes.getBO(i).getOid())) != null) {
            if (currentType.getOidAsInt() == RAILWAY44PALLETS_ID) {
              boolean selected = true;
              deliveryTypesModel.setRailway44Pallets(selected);
            }
            if (currentType.getOidAsInt() == TRUCKS32PALLETS_ID) {
              boolean selected = true;
              deliveryTypesModel.setTrucks32Pallets(selected);
            }
            if (currentType.getOidAsInt() == RAILWAY24PALLETS_ID) {
              boolean selected = true;
              deliveryTypesModel.setRailway24Pallets(selected);
            }
          }
        }
      }

      mainDS.setData(deliveryTypesModel);
    }

    if (mainDS.getName().equalsIgnoreCase("DISTRIBUTORSETTINGSMAIN_DS")) {
      mainModel = (DistributorSettingsCenterModel) mainDS.getWrapper().convertToDataModel(distributor,
          DistributorSettingsCenterModel.class.getName());
      mainDS.setData(mainModel);
    }

    if (mainDS.getName().equalsIgnoreCase("DISTRIBUTORSETTINGSORDER_DS")) {
      orderModel = (DistributorSettingsCenterModel) mainDS.getWrapper().convertToDataModel(distributor,
          DistributorSettingsCenterModel.class.getName());
      // Pieced is copied by hand after conversion; reload with PIECED_ID reads it back from this
      // same model.
      orderModel.setPieced(distributor.getPieced());
      mainDS.setData(orderModel);
    }

    if (mainDS.getName().equalsIgnoreCase("DISTRIBUTORSETTINGSSAPSCHEMA_DS")) {
      sapSchemaModel = (DistributorSettingsCenterModel) mainDS.getWrapper().convertToDataModel(distributor,
          DistributorSettingsCenterModel.class.getName());

      // The three SAP flags copied here are the same three that reload with SCHEMAGROUP_ID writes
      // back to the distributor.
      sapSchemaModel.setSendInquiryToSAP(distributor.isSendInquiryToSAP());
      sapSchemaModel.setNegativeStockReportReceived(distributor.isNegativeStockReportReceived());
      sapSchemaModel.setEditStockReportReceived(distributor.isEditStockReportReceived());

      mainDS.setData(sapSchemaModel);
    }

    if (mainDS.getName().equalsIgnoreCase("DISTRIBUTORSETTINGSREQUISITES_DS")) {
      requisitesModel = (DistributorSettingsCenterModel) mainDS.getWrapper().convertToDataModel(distributor,
          DistributorSettingsCenterModel.class.getName());

      mainDS.setData(requisitesModel);
    }

    if (mainDS.getName().equalsIgnoreCase("DISTRIBUTORSETTINGSBOTTOMMODEL_MODEL_DS")) {
      // Converts every address of the distributor into one row, then copies each address's active
      // state onto its row.
      DataModelList model = mainDS.getWrapper().convertToDataModelList(distributor.getAddresses(),
          LegalAddressModelList.class.getName());
      setLegalAddressesActivity((LegalAddressModelList) model);
      mainDS.setData(model);
    }

    if ("DISTRIBUTORSETTINGSCURRENCYMODEL_MODEL_DS".equals(initiator)) {
      mainDS.setData(mainDS.getWrapper().convertToDataModelList(distributor.getPossibleCurrencyList(),
          DistributorSettingsCurrencyModelList.class.getName()));
    }

    // Lists only the distributor's enabled delivery types, which are the choices for the default;
    // reload sends this list again after the checkboxes change.
    if ("DISTRIBUTORSETTINGSDELIVERYTYPEMODEL_MODEL_DS".equals(initiator)) {
      mainDS.setData(mainDS.getWrapper().convertToDataModelList(distributor.getDeliveryTypeList(),
          DistributorSettingsDeliveryTypeModelList.class.getName()));
    }
    if ("DISTRIBUTORSETTINGSVMISTATUSMODEL_MODEL_DS".equals(initiator)) {
      mainDS.setData(mainDS.getWrapper().convertToDataModelList(VmiStatus.getPossibleVmiStatusList(),
          DistributorSettingsVmiStatusModelList.class.getName()));
    }
  }

  /**
   * Each row is matched back to its Address by the row id in the distributor's address list, and
   * that address's isActive value is copied onto the row. The rows come from the same list, so
   * each id is expected to be found.
   */
  private void setLegalAddressesActivity(LegalAddressModelList addressModelList) {
    for (Object object : addressModelList) {
      LegalAddressModel addressModel = (LegalAddressModel) object;
      addressModel.setActive(((Address) distributor.getAddresses().getBO(new OID(addressModel.getId()))).isActive());
    }
  }
  /**
   * Puts the one given model into all six center datasources.
   */
  private void massiveUpdateDatasourcesData(DataModel model) {
    Datasource mainDS = getDatasource("DISTRIBUTORSETTINGSCURRENCY_DS");
    mainDS.setData(model);

    mainDS = getDatasource("DISTRIBUTORSETTINGSMAIN_DS");
    mainDS.setData(model);

    mainDS = getDatasource("DISTRIBUTORSETTINGSREQUISITES_DS");
    mainDS.setData(model);

    mainDS = getDatasource("DISTRIBUTORSETTINGSSAPSCHEMA_DS");
    mainDS.setData(model);

    mainDS = getDatasource("DISTRIBUTORSETTINGSDELIVERYTYPES_DS");
    mainDS.setData(model);

    mainDS = getDatasource("DISTRIBUTORSETTINGSORDER_DS");
    mainDS.setData(model);
  }

  /**
   * The action name is taken from additionalParams, not from _initiator; a null value returns
   * before any change. The cast before the null check does no harm, since casting null succeeds.
   */
  @Override
  public void reload(String _initiator, Object additionalParams) throws Exception {
    String initiator = (String) additionalParams;
    if (additionalParams == null)
      return;
    // For each of the three types, a set flag adds the type from the possible list if it is
    // missing, and a cleared flag removes it by OID. Reads deliveryTypesModel, so the delivery
    // types datasource must have been refreshed first.
    if (initiator.equalsIgnoreCase("DELIVERYTYPEGROUP_ID")) {
      Datasource mainDS = getDatasource("DISTRIBUTORSETTINGSDELIVERYTYPEMODEL_MODEL_DS");
      if (deliveryTypesModel.isTrucks32Pallets()) {
        if (distributor.getDeliveryTypeList().getBO(new OID(TRUCKS32PALLETS_ID)) == null)
          distributor.getDeliveryTypeList()
              .addBO(distributor.getPossibleDeliveryTypeList().getBO(new OID(TRUCKS32PALLETS_ID)));
      } else
        distributor.getDeliveryTypeList().removeOid(new OID(TRUCKS32PALLETS_ID));

      if (deliveryTypesModel.isRailway24Pallets()) {
        if (distributor.getDeliveryTypeList().getBO(new OID(RAILWAY24PALLETS_ID)) == null)
          distributor.getDeliveryTypeList()
              .addBO(distributor.getPossibleDeliveryTypeList().getBO(new OID(RAILWAY24PALLETS_ID)));
      } else
        distributor.getDeliveryTypeList().removeOid(new OID(RAILWAY24PALLETS_ID));

      if (deliveryTypesModel.isRailway44Pallets()) {
        if (distributor.getDeliveryTypeList().getBO(new OID(RAILWAY44PALLETS_ID)) == null)
          distributor.getDeliveryTypeList()
              .addBO(distributor.getPossibleDeliveryTypeList().getBO(new OID(RAILWAY44PALLETS_ID)));
      } else
        distributor.getDeliveryTypeList().removeOid(new OID(RAILWAY44PALLETS_ID));

      // The last entry becomes the default: with three types left, size is 3 and getBO(2) is
      // chosen. An empty list leaves the previous default in place.
      if (!distributor.getDeliveryTypeList().isEmpty()) {
        int defaultId = distributor.getDeliveryTypeList().size();
        distributor.setDefaultDeliveryType((DeliveryType) distributor.getDeliveryTypeList().getBO(defaultId - 1));
      }

      mainDS.setData(mainDS.getWrapper().convertToDataModelList(distributor.getDeliveryTypeList(),
          DistributorSettingsDeliveryTypeModelList.class.getName()));

    }
    // Reads orderModel, which only refresh of the order datasource sets.
    if (initiator.equalsIgnoreCase("PIECED_ID")) {
      distributor.setPieced(orderModel.isPieced());
    }
    // Reads sapSchemaModel, which only refresh of the SAP schema datasource sets.
    if (initiator.equalsIgnoreCase("SCHEMAGROUP_ID")) {
      distributor.setSendInquiryToSAP(sapSchemaModel.isSendInquiryToSAP());
      distributor.setEditStockReportReceived(sapSchemaModel.isEditStockReportReceived());
      distributor.setNegativeStockReportReceived(sapSchemaModel.isNegativeStockReportReceived());
    }

  }

  @Override
  public void validate(String initiator) throws Exception {

  }

  /**
   * Rejects too-long delays and a missing plant before anything changes, then copies only the two
   * delays from currencyModel. All other fields were already put on the distributor by refresh and
   * reload. The whole distributor is then saved through the object storage and the data is flagged
   * as changed.
   */
  @Override
  public void save(String initiator) throws Exception {

    if (String.valueOf(currencyModel.getMaxPaymentDelay()).length() > MAX_DIGITS) {
      throw new AuErrorException("Некорректное значение для 'Max время оплаты'");
    }
    if (String.valueOf(currencyModel.getMaxReportDelay()).length() > MAX_DIGITS) {
      throw new AuErrorException("Некорректное значение для 'Max время между финансовыми отчетами'");
    }
    // The plant comes from init, which looks it up by the distributor's plant id in the possible
    // plant list, so an id not in that list leaves it null here.
    if (distributor.getPlant() == null) {
      throw new AuErrorException("Отсутствует привязанный к дистрибьютору завод (Plant)");
    }
    distributor.setMaxPaymentDelay(currencyModel.getMaxPaymentDelay());
    distributor.setMaxReportDelay(currencyModel.getMaxReportDelay());

    application.getObjectStorage().saveBO(distributor);
    setDataChanged(true);
  }

  @Override
  public void send(String initiator) throws Exception {
  }


  /**
   * Finds the column for the field id and makes it editable or read-only. The cast expects every
   * column to be an AuGridObjectPair.
   */
  @SuppressWarnings("unchecked")
  private void switchDescriptorFieldState(TableModelDescriptor descriptor, String fieldId, boolean state) {

    int idx = descriptor.getColumnIndex(fieldId);

    AuGridObjectPair pair = (AuGridObjectPair) descriptor.getColumn(idx);

    pair.setEditable(state);

  }

  public Distributor getDistributor() {
    return distributor;
  }

  /**
   * A null argument returns at once and leaves the distributor unloaded; otherwise the argument
   * must be an AuCriteria. super.init runs only after the distributor and its lookup lists are
   * fully prepared.
   */
  @Override
  public void init(Object object) throws Exception {

    if (object == null)
      return;

    setActionExecuted(false);

    AuCriteria crit = (AuCriteria) object;
    distributor = (Distributor) (application.getObjectStorage().get(Distributor.class.getName(), crit));

    // preload the reference lists into the object storage
    application.getObjectStorage().get(PlantList.class.getName(), OID.POSITIVE);
    // The one-argument get calls further down read back the lists loaded here, so these loads must
    // stay ahead of them.
    application.getObjectStorage().get(DistributorTypeList.class.getName(), OID.POSITIVE);
    DistributorDivisionList distributorDivisionList =
        (DistributorDivisionList) application.getObjectStorage().get(DistributorDivisionList.class.getName(), OID.POSITIVE);
    application.getObjectStorage().get(DeliveryTypeList.class.getName(), OID.POSITIVE);
    application.getObjectStorage().get(CurrencyList.class.getName(), OID.POSITIVE);
    application.getObjectStorage().get(RegionList.class.getName(), OID.POSITIVE);

    // The distributor stores its division as an int, matched against each division's oid; the
    // first match is set and the loop stops. With no match the division object is left unchanged.
    for (BusinessObject obj : distributorDivisionList.getItems()) {
      if (distributor.getDivision() == obj.getOidAsInt()) {
        distributor.setDistributorDivision((DistributorDivision) obj);
        break;
      }
    }

    distributor.setPossibleDistributorTypeList(
        (DistributorTypeList) application.getObjectStorage().get(DistributorTypeList.class.getName()));
    distributor.setPossibleDivisionTypeList(
        (DistributorDivisionList) application.getObjectStorage().get(DistributorDivisionList.class.getName()));
    distributor.setPossiblePlantList((PlantList) application.getObjectStorage().get(PlantList.class.getName()));
    distributor.setPossibleCurrencyList((CurrencyList) application.getObjectStorage().get(CurrencyList.class.getName()));

    DeliveryTypeList possibleDeliveryTypeList =
        (DeliveryTypeList) application.getObjectStorage().get(DeliveryTypeList.class.getName());
    distributor.setPossibleDeliveryTypeList(possibleDeliveryTypeList);

    PlantList possiblePlantList = distributor.getPossiblePlantList();
    Plant plant = (Plant) possiblePlantList.getBO(distributor.getPlantId());
    distributor.setPlant(plant);

    // Resolves the distributor's current default to the matching instance from the possible list
    // by OID. This needs the distributor to already have a default delivery type.
    DeliveryType defaultDeliveryType = (DeliveryType) possibleDeliveryTypeList.getBO(distributor.getDefaultDeliveryType().getOid());

    // If the current default is not in the possible list, the first entry (index 0) is used
    // instead.
    if (defaultDeliveryType == null) {
      defaultDeliveryType = (DeliveryType) possibleDeliveryTypeList.getBO(0);
    }
    distributor.setDefaultDeliveryType(defaultDeliveryType);

    super.init(object);
  }
}
