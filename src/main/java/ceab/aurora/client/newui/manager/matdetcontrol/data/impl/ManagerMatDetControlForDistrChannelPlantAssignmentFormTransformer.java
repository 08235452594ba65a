/*
 * Backs a form showing the material-determination items of one sales organization and level. It
 * has two datasources: a header built from the selected sales organization and a grouped list
 * built from the active items. `init` reads the criteria, caches sales org, products and user
 * accounts, then calls `loadActiveMD`. That method fills `activeMDList` and the list of distinct
 * levels present, and records the transaction id. The row-permission methods look up the row's
 * item in `activeMDList` and decide from its type code. `save` stores an `MDItemList` stamped with
 * the last transaction id. `reload` replaces `activeMDList` with the bulk object that `reloadMD`
 * places in storage.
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlForDistrChannelPlantAssignmentBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentMatDetModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;

public class ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer extends AbstractTransformer {
    private String salesOrgSapCode;
    private String salesOrgId;
    private OID userid;
    /**
     * Holds whatever `objectStorage.delete` returned on the last `delete` call, exposed through
     * `getDeleteResult`.
     */
    private int deleteResult;
    private MatDetLevel level;
    private String grdCode;
    private String repItemCode;
    /**
     * Raw "MatDetLevel" criterion string; `EditRawMatDetIsAllowed` compares item levels against it
     * as text.
     */
    private String levelCode;
    private ProductList productList;
    /**
     * Taken from the item list on each load; `save` stamps it on the list it stores.
     */
    private long transactionId;
    private AuCriteria paramCriteria;
    private MatDetControlForDistrChannelPlantAssignmentBOWrapper wrapper;
    private BusinessObjectList salesOrganizationList;
    private SalesOrganization selectedSalesOrg;
    /**
     * Distinct levels of the last loaded items, in order of first appearance; `loadActiveMD`
     * rebuilds it on every load.
     */
    private ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<> ();
    /**
     * Starts as an empty bulk object and is replaced by `loadActiveMD` and `reload`; all
     * permission checks read from it.
     */
    private MDListBulkBO activeMDList = new MDListBulkBO();


    public ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer(Application application, Object param) {
        super(application, param);

        wrapper = new MatDetControlForDistrChannelPlantAssignmentBOWrapper();
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Names are compared case-insensitively, so upper-casing the simple name does not change
        // which descriptor matches. The header gets a plain datasource and the item list a
        // `GroupDatasource`; both share the wrapper configured in `init`.
        if (descriptor.getDescriptorName().equalsIgnoreCase(ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel.class.getSimpleName().toUpperCase() + "_MODEL_DS")) {
            GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
            return datasource;
        }
        if (descriptor.getDescriptorName().equalsIgnoreCase(ManagerMatDetControlForDistrChannelPlantAssignmentModel.class.getSimpleName().toUpperCase() + "_MODEL_DS")) {
            GenericDatasource datasource = new GroupDatasource(null, descriptor, this, null);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void refresh (String dataSourceName, Object param) throws Exception {
        Datasource datasource = this.getDatasource (dataSourceName);
        if (datasource.getName().equalsIgnoreCase(ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel.class.getSimpleName().toUpperCase() + "_MODEL_DS")) {
            // The header is built from the sales organization selected in `init`.
            ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel model = (ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel) wrapper.convertToDataModel(this.selectedSalesOrg,
                    ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel.class.getName());
            datasource.setData(model);
        } else if (datasource.getName().equalsIgnoreCase(ManagerMatDetControlForDistrChannelPlantAssignmentModel.class.getSimpleName().toUpperCase() + "_MODEL_DS")){
            // The list reflects `activeMDList` as it stands, so it shows fresh items only after
            // `loadActiveMD` or `reload` has replaced it.
            ManagerMatDetControlForDistrChannelPlantAssignmentMatDetModelList modelList = (ManagerMatDetControlForDistrChannelPlantAssignmentMatDetModelList) wrapper.convertGroupsToDataModelList(this.activeMDList);
            datasource.setData (modelList);
        }
    }

    public void delete(Object param) throws AuException  {
        // This local variable hides the field, so the delete criteria get the user id without
        // touching the form's own criteria.
        AuCriteria paramCriteria = (AuCriteria)param;
        paramCriteria.setCriterion("UserId", userid);
        deleteResult = objectStorage.delete(MatDetRaw.class.getName(), paramCriteria);
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Ignores the datasource name and takes whichever bulk object storage holds, typically the
        // one `reloadMD` added. A `refresh` is needed afterwards to show it.
        MDListBulkBO mdListBulkBO = (MDListBulkBO)objectStorage.get(MDListBulkBO.class.getName());
        activeMDList = mdListBulkBO;
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    /**
     * True only for an item whose type code is ACTIVE. A wrong parameter type or an id with no
     * loaded item gives false.
     */
    public boolean EditMatDetIsAllowed (Object param) {
        if (! (param instanceof ManagerMatDetControlForDistrChannelPlantAssignmentModel )) {
            return false;
        }
        ManagerMatDetControlForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlForDistrChannelPlantAssignmentModel) param;
        MDItem mdItem = (MDItem) activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null) {
            return false;
        }

        return mdItem.getNewRaw()==Integer.parseInt(MDItemType.ACTIVE.getTypeCode());
    }


    public boolean EditRawMatDetIsAllowed (Object param) {
        if (! (param instanceof ManagerMatDetControlForDistrChannelPlantAssignmentModel )) {
            return false;
        }
        ManagerMatDetControlForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlForDistrChannelPlantAssignmentModel) param;
        MDItem mdItem = (MDItem) activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null) {
            return false;
        }

        // Requires both the form's level and a NEW or ERROR type. A NEW item at another level
        // returns false, because its level string differs from `levelCode`.
        return mdItem.getLevel().toString ().equals(levelCode) && (mdItem.getNewRaw()==Integer.parseInt(MDItemType.NEW.getTypeCode()) ||
                mdItem.getNewRaw()==Integer.parseInt(MDItemType.ERROR.getTypeCode()));
    }

    public boolean DeleteMatDetIsAllowed (Object param) {
        if (! (param instanceof ManagerMatDetControlForDistrChannelPlantAssignmentModel )) {
            return false;
        }
        ManagerMatDetControlForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlForDistrChannelPlantAssignmentModel) param;
        MDItem mdItem = (MDItem) activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null) {
            return false;
        }

        // NEW, EDIT and ERROR items may be deleted; ACTIVE items and any other type may not.
        return mdItem.getNewRaw()==Integer.parseInt(MDItemType.NEW.getTypeCode()) || mdItem.getNewRaw()==Integer.parseInt(MDItemType.EDIT.getTypeCode())
                || mdItem.getNewRaw()==Integer.parseInt(MDItemType.ERROR.getTypeCode());
    }

    public boolean ShowMatDetsErrors (Object param) {
        if (! (param instanceof ManagerMatDetControlForDistrChannelPlantAssignmentModel )) {
            return false;
        }
        ManagerMatDetControlForDistrChannelPlantAssignmentModel model = (ManagerMatDetControlForDistrChannelPlantAssignmentModel) param;
        MDItem mdItem = (MDItem) activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null) {
            return false;
        }
        // Allows the error view only for items whose type code is ERROR.
        return mdItem.getNewRaw()==Integer.parseInt(MDItemType.ERROR.getTypeCode());
    }

    /**
     * True only when at least one item is NEW or EDIT and none is ERROR. For example, NEW plus
     * ACTIVE gives true, NEW plus ERROR gives false, and only ACTIVE or an empty list gives false.
     */
    public boolean ActivateMatDets() {
        boolean isActivate =false;
        MDItemList mDItemList = activeMDList.getMdItemList();
        if (mDItemList==null){
            return false;
        }
        for (Object o : mDItemList) {
            MDItem mdItem = (MDItem) o;
            if(mdItem.getNewRaw()==Integer.parseInt(MDItemType.NEW.getTypeCode()) ||
                    mdItem.getNewRaw()==Integer.parseInt(MDItemType.EDIT.getTypeCode()))
                isActivate = true;
            // An ERROR item ends the scan with false at once, even if a NEW or EDIT item was
            // already seen.
            if(mdItem.getNewRaw()==Integer.parseInt(MDItemType.ERROR.getTypeCode()))
                return false;
        }
        if (isActivate) {
            return true;
        }
        return false;
    }

    /**
     * True as soon as any loaded item has a processed value of 0; a null or fully processed list
     * gives false.
     */
    public boolean isExistsNotActivatedMatDets(){
        MDItemList mDItemList = activeMDList.getMdItemList();
        if(mDItemList==null){
            return false;
        }

        for (Object o : mDItemList){
            MDItem mdItem = (MDItem) o;
            if(mdItem.getProcessed() == 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void init(Object param) throws Exception {
        paramCriteria = (AuCriteria)param;
        salesOrgSapCode = paramCriteria.getCriterion("SapCode");
        salesOrgId = paramCriteria.getCriterion("SalesOrganizationId");
        userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        // Stored in the shared criteria so that `loadActiveMD`, `reloadMD` and `delete` all filter
        // by the current user.
        paramCriteria.setCriterion("UserId", userid);

        levelCode = paramCriteria.getCriterion("MatDetLevel");
        // The level enum goes to the wrapper for conversion, while the raw code is kept for text
        // comparison.
        level = MatDetLevel.getEnum(levelCode);
        wrapper.setLevel(level);
        grdCode = paramCriteria.getCriterion ("Identified");
        repItemCode = paramCriteria.getCriterion ("RepItemCode");
        wrapper.setRepItemCode(repItemCode);

        // The same sales organization id serves as the key both for fetching the list and for
        // picking the selected organization from it.
        OID salesOrgOid = new OID(paramCriteria.getCriterion("SalesOrganizationId"));

        SalesOrganizationList salesOrganizationList = (SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), salesOrgOid);
        this.salesOrganizationList = salesOrganizationList;
        this.selectedSalesOrg = (SalesOrganization) salesOrganizationList.getBO(salesOrgOid);
        productList = (ProductList) objectStorage.get (ProductList.class.getName(), OID.POSITIVE);

        // The wrapper receives the user account list, fetched under `OID.POSITIVE`, for use when
        // it converts items for display.
        UserAccountList userAccountList = (UserAccountList) objectStorage.get(UserAccountList.class.getName(), OID.POSITIVE);

        wrapper.SetUserAccountList(userAccountList);

        loadActiveMD (paramCriteria);
    }

    /**
     * Fetches items for the given criteria, wraps them with the product list and replaces
     * `activeMDList` only at the end. It also rebuilds the level list from the raw items.
     */
    public void loadActiveMD (AuCriteria criteria) throws AuException {
        MDListBulkBO mdListBulkBO = new MDListBulkBO();

        MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), criteria);

        // Kept so a later `save` carries the transaction id of this load.
        this.transactionId  = mdItemList.getTransactionid();

        mdListBulkBO.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);

        // collect the distinct levels present in the loaded items
        this.activeMatDetLevels.clear();
        // Levels are collected in order of first appearance: items at levels A, B, A give [A, B].
        for (Object item : mdItemList) {
            MDItem mdItem = (MDItem) item;
            MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());

            if (! this.activeMatDetLevels.contains(level))
                this.activeMatDetLevels.add(level);
        }
        activeMDList = mdListBulkBO;
    }

    /**
     * Unlike `loadActiveMD`, this leaves `activeMDList` and the level list untouched and adds the
     * bulk object to storage instead. A `reload` is needed to make it active.
     */
    public void reloadMD () throws AuException {
        MDListBulkBO mdListBulkBO = new MDListBulkBO();
        MDItemList mdItemList = (MDItemList)  application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        this.transactionId  = mdItemList.getTransactionid();

        mdListBulkBO.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(mdListBulkBO);
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        //save to store
        MDItemList mdItemList = new MDItemList ();
        // The stored list carries only header data: transaction id, rep item, sales org code and
        // user id; no items are added to it.
        mdItemList.setTransactionid(transactionId);
        mdItemList.setRepItemcode(this.repItemCode);
        mdItemList.setSalesOrganizationCode(this.salesOrgSapCode);
        mdItemList.setUserAccountId(this.userid.toInt());
        objectStorage.add(mdItemList);
        objectStorage.saveBO(mdItemList);
        super.save(dataSourceName); // called after saving object
    }


    /**
     * Returns the live field, so a caller's reference reflects the next `loadActiveMD`.
     */
    public ArrayList getActiveMatDetLevel() {
        return this.activeMatDetLevels;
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
     * Delegates to the active bulk object, filtered by the given level string.
     */
    public ArrayList<MDItem> getErrors(String level) {
        return this.activeMDList.getErrors(level);
    }

}
