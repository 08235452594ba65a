/*
 * Loads one MDItem and turns the user's edits to it into a new MatDetRaw record addressed to a
 * distributor's ship-to address. init must run first. It reads the criteria, fetches the product
 * list, the MDItemList and the distributor with one of its addresses, and keeps the chosen item in
 * mdItem. refresh copies form edits back into mdItem and rebuilds the form model through the
 * wrapper. prepareResult checks the dates, fills the record and adds it to object storage; save
 * then persists it and getResult returns it.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlEditForShipToWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlEditForShipToModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ManagerMatDetControlEditForShipToFormTransformer extends AbstractTransformer {
    /**
     * Converts mdItem into the form model in refresh; init gives it the sales org SAP code taken
     * from the criteria.
     */
    private MatDetControlEditForShipToWrapper wrapper = new MatDetControlEditForShipToWrapper();
    private MatDetRaw matDetRaw;
    /**
     * Item under edit, looked up in init by the criteria's OID; refresh writes form values into it
     * and prepareResult copies its condition record number.
     */
    private MDItem mdItem;
    private ProductList productList;
    /**
     * Kept from init, with UserId added, so that reloadMD repeats the same list query.
     */
    private AuCriteria paramCriteria;
    private OID userId;
    private Distributor distributor;
    /**
     * Chosen in init from the distributor's own addresses; its SAP code becomes the record's
     * ship-to.
     */
    private ceab.aurora.business.Address address;


    public ManagerMatDetControlEditForShipToFormTransformer(Application app,
                                                            Object param) {
        super(app, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor modeldescr) throws Exception {
        Datasource ds = null;
        // Only this descriptor name, matched ignoring case, gets a datasource; any other name
        // returns null and nothing is registered.
        if (modeldescr.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_MODEL_DS")) {
            ds = new GenericDatasource(null, modeldescr, this);
            ((GenericDatasource) ds).setWrapper(wrapper);
            putDatasource(ds);
        }
        return ds;

    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource ds = getDatasource(dataSourceName);
        if (ds.getName().equalsIgnoreCase("MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_MODEL_DS")) {
            Object data = ((GenericDatasource) ds).getData();
            // On the first refresh there is no model yet, so mdItem is shown as loaded; later
            // refreshes carry the form's values back first so they survive the rebuild.
            if (data instanceof ManagerMatDetControlEditForShipToModel) {
                ManagerMatDetControlEditForShipToModel oldModel = (ManagerMatDetControlEditForShipToModel) data;

                // Инициируем MDItem (mdItem)

                if (oldModel.getStartDate() != null) {
                    // A null date in the form leaves the item's date unchanged, but the three
                    // flags below are always overwritten.
                    mdItem.setStartDate(oldModel.getStartDate());
                }
                if (oldModel.getFinishDate() != null) {
                    mdItem.setFinishDate(oldModel.getFinishDate());
                }
                // Each Boolean flag is stored as 1 for true and 0 for false; a null flag fails on
                // unboxing.
                mdItem.setPallets(oldModel.getPallets().booleanValue() ? 1 : 0);
                mdItem.setLayers(oldModel.getLayers().booleanValue() ? 1 : 0);
                mdItem.setCases(oldModel.getCases().booleanValue() ? 1 : 0);

            }

            ManagerMatDetControlEditForShipToModel model = (ManagerMatDetControlEditForShipToModel) wrapper.convertToDataModel(mdItem, ManagerMatDetControlEditForShipToModel.class.getName());
            ds.setData(model);
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    }

    @Override
    public void update(String dataSourceName, Object param) throws AuException {
    }

    @Override
    public void validate(String name) throws Exception {
    }

    @Override
    public void send(String name) throws Exception {
    }

    @Override
    public void save(String name) throws Exception {
        // Requires prepareResult to have run, since matDetRaw is null until then.
        objectStorage.saveBO(matDetRaw);
    }

    public void prepareResult() throws Exception {

        ManagerMatDetControlEditForShipToModel managerMatDetControlEditForShipToModel = (ManagerMatDetControlEditForShipToModel) ((GenericDatasource)
                getDatasource("MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_MODEL_DS")).getData();

        UserAccount userAccount = objectStorage.getAuthorizedUser().getUserAccount();
        String sessionid = userAccount.getSessionNumber();
        userId = userAccount.getOid();

        // The EDIT type code is parsed to an int, so a non-numeric code throws
        // NumberFormatException here.
        matDetRaw = new MatDetRaw(new OID(OID.NEGATIVE), userId.toInt(), sessionid, Integer.parseInt(MDItemType.EDIT.getTypeCode()));


        // Конечная дата не может быть раньше начальной
        if (DateUtil.compareDates(managerMatDetControlEditForShipToModel.getFinishDate().getDate(),
                managerMatDetControlEditForShipToModel.getStartDate().getDate()) < 0) {
            // Equal dates pass; only a finish before the start stops here, before any field is
            // filled or the record reaches storage. Both dates must be non-null.
            throw new AuErrorException("Конечная дата не должна быть меньше начальной");
        }

        // 1. Значения объекта matdetRaw
        matDetRaw.setStartDate(managerMatDetControlEditForShipToModel.getStartDate());
        matDetRaw.setFinishDate(managerMatDetControlEditForShipToModel.getFinishDate());
        matDetRaw.setIDocNumber(0);
        matDetRaw.setProductSapCode(managerMatDetControlEditForShipToModel.getGrdCode());
        LocalDateTime currentDate = LocalDateTime.now();
        // Создаем формат даты
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        // Форматируем текущую дату
        String formatDateTime = currentDate.format(formatter);
        // The serial is the local time as 14 digits, year down to seconds, so two records prepared
        // in the same second share it.
        matDetRaw.setIDocSerial(formatDateTime);
        matDetRaw.setRepItemCode(managerMatDetControlEditForShipToModel.getRepCode());
        matDetRaw.setSalesOrganization(managerMatDetControlEditForShipToModel.getSalesOrg());
        matDetRaw.setDistributionChannel(distributor.getDistributionChannelCode());
        matDetRaw.setShipTo(address.getSapCode());
        matDetRaw.setLevel(managerMatDetControlEditForShipToModel.getLevel());
        matDetRaw.setPallets(managerMatDetControlEditForShipToModel.getPallets().booleanValue() ? 1 : 0);
        matDetRaw.setLayers(managerMatDetControlEditForShipToModel.getLayers().booleanValue() ? 1 : 0);
        matDetRaw.setCases(managerMatDetControlEditForShipToModel.getCases().booleanValue() ? 1 : 0);
        // The condition record number ties the new record to the existing item being edited.
        matDetRaw.setCondRecordNumber(mdItem.getConditionRecordNumber());


        // Only added to object storage here; save writes it out.
        objectStorage.add(matDetRaw);
    }

    @Override
    public void init(Object param) throws Exception {
        // param must be an AuCriteria carrying SapCode, OID, DistributorId and AddressId.
        paramCriteria = (AuCriteria) param;
        String salesOrgSapcode = paramCriteria.getCriterion("SapCode");
        wrapper.setSalesOrgSapCode(salesOrgSapcode);
        userId = objectStorage.getAuthorizedUser().getUserAccount().getOid();
        // UserId goes into the criteria before the list fetch, so the MDItemList query carries it.
        paramCriteria.setCriterion("UserId", userId);
        MDListBulkBO mdListBulkBO = new MDListBulkBO();
        productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
        MDItemList mdItemList = (MDItemList) this.objectStorage.get(MDItemList.class.getName(), paramCriteria);
        mdListBulkBO.setup(mdItemList, productList);
        mdItem = (MDItem) mdListBulkBO.getMdItemList().getBO(new OID((paramCriteria.getCriterion("OID"))));
        OID distributorId = new OID((paramCriteria.getCriterion("DistributorId")));
        distributor = (Distributor) objectStorage.get(Distributor.class.getName(), distributorId);
        OID addressId = new OID(paramCriteria.getCriterion("AddressId"));
        address = (Address) distributor.getAddresses().getBO(addressId);

    }

    public void reloadMD() throws AuException {

        // формируем бизнес - объект
        MDListBulkBO result = new MDListBulkBO();
        MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        result.setup(mdItemList, productList);

        // Replaces the MDItemList entry stored under OID.POSITIVE with the freshly set-up bulk
        // object; mdItem is not looked up again.
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }

    public MatDetRaw getResult() {
        return matDetRaw;
    }


}
