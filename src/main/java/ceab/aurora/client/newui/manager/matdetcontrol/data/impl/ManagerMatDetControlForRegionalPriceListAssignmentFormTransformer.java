/*
 * Feeds a manager screen that shows one sales organization as a header and a grouped list of
 * material determination items, and tells the screen which row actions are allowed. init reads the
 * criteria, resolves the user, the sales organization, products and user accounts, then
 * loadActiveMD fills activeMDList, which refresh turns into models through the shared wrapper.
 * Each per-row check finds the row's MDItem by id in activeMDList and compares its getNewRaw code
 * with MDItemType codes. save writes an MDItemList stamped with the transaction id captured by the
 * last load.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.business.UserAccountList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlForRegionalPriceListAssignmentBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentMatDetModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForRegionalPriceListAssignmentModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;

public class ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer extends AbstractTransformer {
    private String salesOrgSapCode;
    private String salesOrgId;
    private OID userid;
    /**
     * Holds the int returned by objectStorage.delete in delete, read back through getDeleteResult.
     */
    private int deleteResult;
    private MatDetLevel level;
    private String grdCode;
    private String repItemCode;
    private String levelCode;
    private ProductList productList;
    /**
     * Taken from each fetched MDItemList and written back by save, so the saved list carries the
     * transaction of the last load or reloadMD; zero until init has loaded.
     */
    private long transactionId;
    /**
     * Kept from init, with UserId already set, so reloadMD queries with the same filters.
     */
    private AuCriteria paramCriteria;
    private MatDetControlForRegionalPriceListAssignmentBOWrapper wrapper;
    private BusinessObjectList salesOrganizationList;
    private SalesOrganization selectedSalesOrg;
    /**
     * Distinct levels found in the last list loaded by loadActiveMD, in first-seen order.
     */
    private ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<>();
    /**
     * Starts as an empty bulk object and is replaced by loadActiveMD and reload; every permission
     * check reads it.
     */
    private MDListBulkBO activeMDList = new MDListBulkBO();

    public ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer(Application application, Object param) {
        super(application, param);
        // One wrapper serves both datasources; init gives it the level, rep item code and user
        // accounts, so conversions in refresh rely on init having run first.
        wrapper = new MatDetControlForRegionalPriceListAssignmentBOWrapper();

    }

    /**
     * Names are matched ignoring case; both datasources are registered with putDatasource so
     * refresh can find them by name, and any other descriptor yields null.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            this.putDatasource(datasource);
            return datasource;
        }
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")) {
            GenericDatasource datasource = new GroupDatasource(null, descriptor, this, null);
            datasource.setWrapper(wrapper);
            this.putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // Unknown names pass both branches and leave the datasource untouched.
        Datasource datasource = this.getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_MODEL_DS")) {
            ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel model = (ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel) wrapper.convertToDataModel(this.selectedSalesOrg, ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel.class.getName());
            datasource.setData(model);
        } else if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS")) {
            ManagerMatDetControlForRegionalPriceListAssignmentMatDetModelList modelList = (ManagerMatDetControlForRegionalPriceListAssignmentMatDetModelList) wrapper.convertGroupsToDataModelList(activeMDList);
            datasource.setData(modelList);
        }
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    /**
     * The caller's criteria must be an AuCriteria; its UserId is overwritten with the current user
     * before MatDetRaw records are deleted, and activeMDList is not changed here.
     */
    public void delete(Object param) throws AuException {
        AuCriteria paramCriteria = (AuCriteria) param;
        paramCriteria.setCriterion("UserId", userid);
        deleteResult = objectStorage.delete(ceab.aurora.business.matdet.MatDetRaw.class.getName(), paramCriteria);
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Replaces activeMDList with the MDListBulkBO held in object storage, such as the one
        // reloadMD adds; activeMatDetLevels is not rebuilt.
        MDListBulkBO result = (MDListBulkBO) objectStorage.get(MDListBulkBO.class.getName());
        this.activeMDList = result;
    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    /**
     * True only for a row whose item is ACTIVE; a param that is not a row model, or an id with no
     * item, gives false.
     */
    public boolean EditMatDetIsAllowed(Object param) {
        if (!(param instanceof ManagerMatDetControlForRegionalPriceListAssignmentModel)) {
            return false;
        }
        ManagerMatDetControlForRegionalPriceListAssignmentModel model = (ManagerMatDetControlForRegionalPriceListAssignmentModel) param;
        MDItem mdItem = (MDItem) this.activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null) {
            return false;
        }
        return (mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.ACTIVE.getTypeCode()));
    }

    /**
     * Needs both the item's level text equal to the levelCode from init and a NEW or ERROR status,
     * so a NEW item at another level gives false.
     */
    public boolean EditRawMatDetIsAllowed(Object param) {
        if (!(param instanceof ManagerMatDetControlForRegionalPriceListAssignmentModel)) {
            return false;
        }
        ManagerMatDetControlForRegionalPriceListAssignmentModel model = (ManagerMatDetControlForRegionalPriceListAssignmentModel) param;
        MDItem mdItem = (MDItem) this.activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null) {
            return false;
        }

        return ((mdItem.getLevel().toString().equals(levelCode)) && (mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.NEW.getTypeCode()) || mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.ERROR.getTypeCode())));
    }

    /**
     * NEW, EDIT and ERROR items may be deleted; ACTIVE ones may not.
     */
    public boolean DeleteMatDetIsAllowed(Object param) {
        if (!(param instanceof ManagerMatDetControlForRegionalPriceListAssignmentModel)) {
            return false;
        }
        ManagerMatDetControlForRegionalPriceListAssignmentModel model = (ManagerMatDetControlForRegionalPriceListAssignmentModel) param;
        MDItem mdItem = (MDItem) this.activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null) {
            return false;
        }
        return (mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.NEW.getTypeCode()) || mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.EDIT.getTypeCode()) || mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.ERROR.getTypeCode()));
    }

    /**
     * Only ERROR items have errors to show.
     */
    public boolean ShowMatDetsErrors(Object param) {
        if (!(param instanceof ManagerMatDetControlForRegionalPriceListAssignmentModel)) {
            return false;
        }
        ManagerMatDetControlForRegionalPriceListAssignmentModel model = (ManagerMatDetControlForRegionalPriceListAssignmentModel) param;
        MDItem mdItem = (MDItem) this.activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null) {
            return false;
        }
        return (mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.ERROR.getTypeCode()));
    }

    /**
     * True when at least one item is NEW or EDIT and none is ERROR; an ERROR item ends the loop
     * with false at once. For example [NEW, ACTIVE] gives true, [NEW, ERROR] gives false, [ACTIVE]
     * or an empty list gives false.
     */
    public boolean ActivateMatDets() {
        boolean isActivate = false;
        MDItemList mDItemList = this.activeMDList.getMdItemList();
        if (mDItemList == null) {
            return false;
        }
        for (Object o : mDItemList) {
            MDItem mdItem = (MDItem) o;
            if (mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.NEW.getTypeCode()) || mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.EDIT.getTypeCode())) {
                isActivate = true;
            }
            if (mdItem.getNewRaw() == Integer.parseInt(ceab.aurora.business.matdet.MDItemType.ERROR.getTypeCode())) {
                return false;
            }
        }
        if (isActivate) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True as soon as any item has processed equal to 0; a null or empty list gives false.
     */
    public boolean isExistsNotActivatedMatDets() {
        MDItemList mDItemList = this.activeMDList.getMdItemList();
        if (mDItemList == null) {
            return false;
        }
        for (Object o : mDItemList) {
            MDItem mdItem = (MDItem) o;
            if (mdItem.getProcessed() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: UserId is set on the criteria before loadActiveMD queries with them, and
     * productList is fetched before loadActiveMD passes it to setup.
     */
    @Override
    public void init(Object param) throws Exception {
        this.paramCriteria = (AuCriteria) param;
        this.salesOrgSapCode = paramCriteria.getCriterion("SapCode");
        this.salesOrgId = paramCriteria.getCriterion("SalesOrganizationId");
        this.userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        // The current user's OID replaces any UserId the caller sent, so the item query is
        // filtered by who is logged in.
        paramCriteria.setCriterion("UserId", userid);
        levelCode = paramCriteria.getCriterion("MatDetLevel");
        level = MatDetLevel.getEnum(levelCode);
        wrapper.setLevel(level);
        grdCode = paramCriteria.getCriterion("Identified");
        repItemCode = paramCriteria.getCriterion("RepItemCode");
        wrapper.setRepItemCode(repItemCode);
        // This local OID shadows the salesOrgId field, which keeps the string form.
        OID salesOrgId = new OID(paramCriteria.getCriterion("SalesOrganizationId"));
        SalesOrganizationList salesOrganizationList = (SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), salesOrgId);
        this.salesOrganizationList = salesOrganizationList;
        // The header model in refresh is built from this organization, picked out of the fetched
        // list by the same OID.
        this.selectedSalesOrg = (SalesOrganization) salesOrganizationList.getBO(salesOrgId);
        productList = (ProductList) objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
        UserAccountList userAccountList = (UserAccountList) objectStorage.get(UserAccountList.class.getName(), OID.POSITIVE);
        wrapper.SetUserAccountList(userAccountList);

        loadActiveMD(paramCriteria);
    }

    /**
     * Fetches items for the given criteria, records their transaction id, builds the bulk object
     * with productList, rebuilds the distinct levels, and assigns activeMDList last.
     */
    public void loadActiveMD(AuCriteria criteria) throws AuException {
        MDListBulkBO result = new MDListBulkBO();
        MDItemList mdItemList = (MDItemList) this.application.getObjectStorage().get(MDItemList.class.getName(), criteria);
        this.transactionId = mdItemList.getTransactionid();
        result.setup(mdItemList, productList);
        // Drops the item list held in object storage under OID.POSITIVE once it has been copied
        // into result.
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        activeMatDetLevels.clear();
        for (Object item : mdItemList) {
            MDItem mdItem = (MDItem) item;
            // Each item's level text is mapped back to a MatDetLevel so the list holds enum
            // values.
            MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
            if (!activeMatDetLevels.contains(level)) {
                activeMatDetLevels.add(level);
            }
        }
        this.activeMDList = result;
    }

    /**
     * Runs the same fetch as loadActiveMD with the criteria kept from init, but puts the result
     * into object storage instead of activeMDList; reload later picks it up.
     */
    public void reloadMD() throws AuException {
        MDListBulkBO result = new MDListBulkBO();
        MDItemList mdItemList = (MDItemList) this.application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        this.transactionId = mdItemList.getTransactionid();
        result.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        // The saved list carries no items, only the transaction id, rep item code, sales
        // organization code and user id.
        MDItemList mdItemList = new MDItemList();
        mdItemList.setTransactionid(this.transactionId);
        mdItemList.setRepItemcode(this.repItemCode);
        mdItemList.setSalesOrganizationCode(this.salesOrgSapCode);
        mdItemList.setUserAccountId(userid.toInt());
        // The list is added to object storage before saveBO is called on it; the superclass save
        // runs afterwards.
        objectStorage.add(mdItemList);
        objectStorage.saveBO(mdItemList);
        super.save(dataSourceName);
    }

    /**
     * Returns the live list rather than a copy, so callers see the next loadActiveMD rebuild it.
     */
    public ArrayList getActiveMatDetLevel() {
        return activeMatDetLevels;
    }

    public String getRepItemCode() {
        return repItemCode;
    }

    public String getSalesOrgSapcode() {
        return salesOrgSapCode;
    }

    public String getSalesOrgId() {
        return salesOrgId;
    }

    public int getDeleteResult() {
        return deleteResult;
    }

    /**
     * Looks up error items for the key in the currently loaded bulk list.
     */
    public ArrayList<MDItem> getErrors(String key) {
        return this.activeMDList.getErrors(key);
    }
}
