/*
 * Backs a MatDet control form for price-list plant assignment, with a header datasource fed by the
 * selected sales organization and a grouped datasource fed by the loaded MatDet bulk list. init
 * reads its values from the incoming criteria and loads lists from object storage, then fills
 * activeMDList. refresh converts either the sales organization or activeMDList through one shared
 * wrapper, so it depends on fields set in init. The permission predicates find a row's item in
 * activeMDList by id and test its newRaw type code. save writes an item-list header that carries
 * the transaction id captured when the items were loaded.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlForPriceListPlantAssignmentBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentMatDetModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPriceListPlantAssignmentModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;

public class ManagerMatDetControlForPriceListPlantAssignmentFormTransformer extends AbstractTransformer {

    private String salesOrgSapCode;
    private String salesOrgId;
    private OID userid;
    /**
     * Holds the value returned by the most recent delete call and stays 0 until delete runs.
     */
    private int deleteResult;
    private MatDetLevel level;
    private String grdCode;
    private String repItemCode;
    private String levelCode;
    private ProductList productList;
    /**
     * Captured from the MDItemList fetched by loadActiveMD or reloadMD and written back by save,
     * so save sends the id of the latest load.
     */
    private long transactionId;
    private AuCriteria paramCriteria;
    private MatDetControlForPriceListPlantAssignmentBOWrapper wrapper;
    private SalesOrganization salesOrganization;
    private BusinessObjectList salesOrganizationList;
    private SalesOrganization selectedSalesOrg;
    /**
     * Distinct levels of the loaded items in first-seen order, rebuilt on each loadActiveMD.
     */
    private ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<>();
    /**
     * Source for the row datasource and for every permission predicate; replaced by loadActiveMD
     * and reload.
     */
    private MDListBulkBO activeMDList = new MDListBulkBO();

    public ManagerMatDetControlForPriceListPlantAssignmentFormTransformer(Application application, Object param) {
        super(application, param);
        wrapper = new MatDetControlForPriceListPlantAssignmentBOWrapper();
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Names are compared ignoring case; any other descriptor gets null. Each datasource made
        // here is registered through putDatasource so refresh can find it by name.
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLFORRICELISTPLANTASSIGNMENTHEADERMODEL_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            //put datasource
            putDatasource(datasource);
            return datasource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLFORRICELISTPLANTASSIGNMENTMATDETMODEL_MODEL_DS")) {
            // The row datasource is a GroupDatasource so that the wrapper's grouped conversion can
            // fill it.
            GenericDatasource datasource = new GroupDatasource(null, descriptor, this, null);
            datasource.setWrapper(wrapper);
            //put datasource
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);

        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORRICELISTPLANTASSIGNMENTHEADERMODEL_MODEL_DS")) {
            // Uses selectedSalesOrg, which init resolves from the SalesOrganizationId criterion.
            ManagerMatDetControlForPriceListPlantAssignmentHeaderModel model = (ManagerMatDetControlForPriceListPlantAssignmentHeaderModel) wrapper.convertToDataModel(selectedSalesOrg, ManagerMatDetControlForPriceListPlantAssignmentHeaderModel.class.getName());
            datasource.setData(model);
        } else if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORRICELISTPLANTASSIGNMENTMATDETMODEL_MODEL_DS")) {

            // Converts whichever bulk list activeMDList currently holds, so call reload or
            // loadActiveMD first to show fresh rows.
            ManagerMatDetControlForPriceListPlantAssignmentMatDetModelList modelList = (ManagerMatDetControlForPriceListPlantAssignmentMatDetModelList) wrapper.convertGroupsToDataModelList(activeMDList);
            datasource.setData(modelList);
        }
    }

    /**
     * Delete Matdet from data base.
     *
     * @param param the delete criteria
     * @throws AuException
     */
    public void delete(Object param) throws AuException {
        // This local variable hides the field of the same name. The caller's criteria object gets
        // the current user's OID added under UserId before the delete.
        AuCriteria paramCriteria = (AuCriteria) param;
        paramCriteria.setCriterion("UserId", userid);
        deleteResult = objectStorage.delete(MatDetRaw.class.getName(), paramCriteria);
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {

        //reload selected list
        MDListBulkBO result;
        // Ignores both arguments and takes the bulk object held in storage, which reloadMD puts
        // there with objectStorage.add.
        result = (MDListBulkBO) objectStorage.get(MDListBulkBO.class.getName());
        activeMDList = result;
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    public boolean EditMatDetIsAllowed(Object param)
    {

        if (!(param instanceof ManagerMatDetControlForPriceListPlantAssignmentModel)) {
            return false;
        }

        ManagerMatDetControlForPriceListPlantAssignmentModel model = (ManagerMatDetControlForPriceListPlantAssignmentModel)  param;
        // The model id string is parsed to an Integer, so an id that is not numeric throws
        // NumberFormatException instead of returning false.
        MDItem mdItem = (MDItem) activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));

        if(mdItem == null){
            return false;
        }
        // Only an item whose type code is ACTIVE can be edited here.
        return mdItem.getNewRaw() == Integer.parseInt(MDItemType.ACTIVE.getTypeCode());
    }

    public boolean EditRawMatDetIsAllowed(Object param) {

        if (!(param instanceof ManagerMatDetControlForPriceListPlantAssignmentModel)) {
            return false;
        }

        ManagerMatDetControlForPriceListPlantAssignmentModel model = (ManagerMatDetControlForPriceListPlantAssignmentModel) param;
        MDItem mdItem = (MDItem) activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));

        if (mdItem == null) {
            return false;
        }
        // Raw editing needs two things: the item's level text must equal the MatDetLevel criterion
        // given to init, and its type must be NEW or ERROR.
        return mdItem.getLevel().toString().equals(levelCode) && (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) || mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()));
    }

    public boolean DeleteMatDetIsAllowed(Object param) {

        if (!(param instanceof ManagerMatDetControlForPriceListPlantAssignmentModel)) {
            return false;
        }

        ManagerMatDetControlForPriceListPlantAssignmentModel model = (ManagerMatDetControlForPriceListPlantAssignmentModel) param;
        MDItem mdItem = (MDItem) activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));

        if (mdItem == null) {
            return false;
        }
        // NEW, EDIT and ERROR items can be deleted. ACTIVE items cannot.
        return (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) || mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode()) || mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()));
    }

    public boolean ShowMatDetsErrors(Object param) {
        if (!(param instanceof ManagerMatDetControlForPriceListPlantAssignmentModel)) {
            return false;
        }

        ManagerMatDetControlForPriceListPlantAssignmentModel model = (ManagerMatDetControlForPriceListPlantAssignmentModel) param;
        MDItem mdItem = (MDItem) activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));

        if (mdItem == null) {
            return false;
        }
        // Error details are offered only for items whose type is ERROR.
        return (mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()));
    }

    public boolean ActivateMatDets() {
        boolean isActivate = false;

        MDItemList mDItemList = activeMDList.getMdItemList();
        if (mDItemList == null) {
            return false;
        }

        // Returns true only if there is at least one NEW or EDIT item and no ERROR item. Any ERROR
        // item returns false at once, wherever it sits. For example, NEW and ACTIVE gives true,
        // NEW and ERROR gives false, and ACTIVE alone gives false, as does an empty list.
        for (Object o : mDItemList) {
            MDItem mdItem = (MDItem) o;
            if (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) || mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode())) {
                isActivate = true;
            }
            if (mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode())) {
                return false;
            }
        }

        return isActivate;
    }

    public boolean isExistsNotActivatedMatDets()
    {
        MDItemList mDItemList = activeMDList.getMdItemList();
        if (mDItemList == null) {
            return false;
        }

        for (Object o : mDItemList) {
            MDItem mdItem = (MDItem) o;
            // The first item whose processed value is 0 ends the search with true.
            if (mdItem.getProcessed() == 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void init(Object param) throws Exception {
        // param must be an AuCriteria, or the cast throws. The same object is kept and later
        // reused by loadActiveMD and reloadMD.
        paramCriteria = (AuCriteria) param;
        salesOrgSapCode = paramCriteria.getCriterion("SapCode");
        this.salesOrgId = paramCriteria.getCriterion("SalesOrganizationId");
        userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        // Adding UserId here means every later load with this criteria object carries the current
        // user's OID.
        paramCriteria.setCriterion("UserId", userid);
        levelCode = paramCriteria.getCriterion("MatDetLevel");
        // The level is parsed once and handed to the wrapper so that its conversions use it.
        level = MatDetLevel.getEnum(levelCode);
        wrapper.setLevel(level);
        grdCode = paramCriteria.getCriterion("Identified");
        repItemCode = paramCriteria.getCriterion("RepItemCode");
        wrapper.setRepItemCode(repItemCode);
        // This local OID hides the String field of the same name. It is built from the same
        // criterion and used both as the storage query key and for the lookup in the returned
        // list.
        OID salesOrgId = new OID(paramCriteria.getCriterion("SalesOrganizationId"));
        SalesOrganizationList salesOrganizationList;
        salesOrganizationList = (SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), salesOrgId);
        this.salesOrganizationList = salesOrganizationList;
        selectedSalesOrg = (SalesOrganization) salesOrganizationList.getBO(salesOrgId);
        // Must be loaded before loadActiveMD, because result.setup takes productList.
        productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

        UserAccountList userAccountList;
        userAccountList = (UserAccountList) objectStorage.get(UserAccountList.class.getName(), OID.POSITIVE);
        wrapper.SetUserAccountList(userAccountList);

        //load active MatDets with setup
        loadActiveMD(paramCriteria);
    }

    /**
     * Load active md records and collect their MatDet levels.
     *
     * @param criteria the load criteria
     * @throws AuException
     */
    public void loadActiveMD(AuCriteria criteria) throws AuException {
        MDListBulkBO result = new MDListBulkBO();
        MDItemList mdItemList;
        // The fetched list sets transactionId and builds the bulk object. Afterwards the
        // MDItemList entry stored under OID.POSITIVE is removed.
        mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), criteria);
        transactionId = mdItemList.getTransactionid();
        result.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);

        // Cleared and then deduplicated, so items at levels A, B, A give the list [A, B].
        activeMatDetLevels.clear();
        for (Object item : mdItemList) {
            MDItem mdItem = (MDItem) item;
            MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
            if (!activeMatDetLevels.contains(level)) {
                activeMatDetLevels.add(level);
            }
        }

        // activeMDList changes only after the level list is rebuilt.
        activeMDList = result;
    }

    /**
     * Unlike loadActiveMD, it leaves activeMDList and the level list unchanged. It adds the new
     * bulk object to storage, where reload then picks it up.
     */
    public void reloadMD() throws AuException {
        MDListBulkBO result = new MDListBulkBO();
        MDItemList mdItemList;
        mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        transactionId = mdItemList.getTransactionid();
        result.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        //save MatDet item list
        MDItemList mdItemList = new MDItemList();
        mdItemList.setTransactionid(transactionId);
        mdItemList.setRepItemcode(repItemCode);
        mdItemList.setSalesOrganizationCode(salesOrgSapCode);
        mdItemList.setUserAccountId(userid.toInt());
        objectStorage.add(mdItemList);
        objectStorage.saveBO(mdItemList);

        // The superclass save runs only after the item-list header has been added and saved.
        super.save(dataSourceName);
    }

    public ArrayList getActiveMatDetLevel()
    {
        // Returns the same list instance that loadActiveMD clears and refills, not a copy.
        return activeMatDetLevels;
    }

    /**
     * @return the repItemCode
     */
    public String getRepItemCode() {
        return repItemCode;
    }

    /**
     * @return the salesOrgSapcode
     */
    public String getSalesOrgSapcode() {
        return salesOrgSapCode;
    }

    /**
     * @return the salesOrgId
     */
    public String getSalesOrgId() {
        return salesOrgId;
    }

    public int getDeleteResult() {
        return deleteResult;
    }

    /**
     * Get MatDetList errors for the data model.
     *
     * @param key the error key
     * @return Returns the MatDet items having the given error key.
     */
    public ArrayList<MDItem> getErrors(String key) {
        // Delegates to the bulk list currently in activeMDList, so the results follow the latest
        // load or reload.
        return activeMDList.getErrors(key);
    }
}
