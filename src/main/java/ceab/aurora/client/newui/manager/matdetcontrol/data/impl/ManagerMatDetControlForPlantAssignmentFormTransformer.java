/*
 * Drives a form for assigning material determination items to plants. init reads the caller's
 * AuCriteria, resolves the sales organization and product list, loads the user's MDItemList and
 * wraps it in an MDListBulkBO held in activeMDList. The two datasources built in makeDatasource
 * share one wrapper, and refresh fills them from that wrapper, using activeMDList for the item
 * groups. The per-row permission checks look up the MDItem behind a model by its id and compare
 * its getNewRaw status with MDItemType codes. reloadMD puts a rebuilt list into storage and reload
 * reads it back, so reloadMD must run first for reload to see fresh data.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDItemType;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.matdet.MatDetRaw;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlForPlantAssignmentBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentMatDetModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForPlantAssignmentMatDetModelList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;

public class ManagerMatDetControlForPlantAssignmentFormTransformer extends AbstractTransformer {

    /**
     * Shared by both datasources; init pushes level, rep item code and sales organization SAP code
     * into it before any refresh.
     */
    private MatDetControlForPlantAssignmentBOWrapper wrapper;
    private SalesOrganization salesOrganization;
    private ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<MatDetLevel>();
    /**
     * Starts empty and is replaced by loadActiveMD or reload; the status checks below read items
     * from it.
     */
    private MDListBulkBO activeMDList = new MDListBulkBO();
    private ProductList productList;
    private String repItemCode;
    /**
     * Row count returned by the last delete call, exposed through getDeleteResult.
     */
    private int deleteResult;
    private OID userId;
    private AuCriteria paramCriteria;
    /**
     * Taken from the last loaded MDItemList and written back by save.
     */
    private long transactionId;
    private String levelCode;
    private String salesOrgSapCode;
    /**
     * init sets both userId and userid from the same authorized user account; delete uses userId
     * and save uses userid.
     */
    private OID userid;

    public ManagerMatDetControlForPlantAssignmentFormTransformer(Application app, Object param) {
        super(app, param);
        this.wrapper = new MatDetControlForPlantAssignmentBOWrapper();
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Descriptor names are matched case-insensitively; any other name yields null and
        // registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_MODEL_DS")) {
            GenericDatasource ds = new GenericDatasource(null, descriptor, this);
            ds.setWrapper(this.wrapper);
            // Registering the datasource lets refresh find it again by name.
            putDatasource(ds);
            return ds;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLFORPLANTASSIGNMENTMATDETMODEL_MODEL_DS")) {
            // The item rows use a GroupDatasource so they can be shown in groups, while the header
            // is a single GenericDatasource.
            GenericDatasource ds = new GroupDatasource(null, descriptor, this, null);
            ds.setWrapper(this.wrapper);
            putDatasource(ds);
            return ds;
        }
        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource ds = getDatasource(dataSourceName);
        if (ds.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_MODEL_DS")) {
            // The header model is built from the wrapper's own state, so null is passed as the
            // source object.
            ManagerMatDetControlForPlantAssignmentHeaderModel headerModel = (ManagerMatDetControlForPlantAssignmentHeaderModel) this.wrapper.convertToDataModel(null, ManagerMatDetControlForPlantAssignmentHeaderModel.class.getName());
            ds.setData(headerModel);
        } else if (ds.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORPLANTASSIGNMENTMATDETMODEL_MODEL_DS")) {
            // Converted from the groups in activeMDList, so this shows whatever the last
            // loadActiveMD or reload produced.
            ManagerMatDetControlForPlantAssignmentMatDetModelList matDetModels = (ManagerMatDetControlForPlantAssignmentMatDetModelList) this.wrapper.convertGroupsToDataModelList(this.activeMDList);
            ds.setData(matDetModels);
        }
    }

    public void delete(Object selections) throws AuException {
        // selections must be an AuCriteria, or the cast throws ClassCastException.
        AuCriteria criteria = (AuCriteria) selections;
        // Adds the current user to the criteria, so the delete only matches rows for that user.
        criteria.setCriterion("UserId", this.userId);
        this.deleteResult = super.objectStorage.delete(MatDetRaw.class.getName(), criteria);
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Reads the MDListBulkBO that reloadMD added to storage.
        this.activeMDList = (MDListBulkBO) super.objectStorage.get(MDListBulkBO.class.getName());
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * Editing is allowed only for an item whose status equals the ACTIVE type code; a model of
     * another class or an id with no matching item gives false.
     */
    public boolean editMatDetIsAllowed(Object param) {
        if (!(param instanceof ManagerMatDetControlForPlantAssignmentMatDetModel)) {
            return false;
        }
        ManagerMatDetControlForPlantAssignmentMatDetModel model = (ManagerMatDetControlForPlantAssignmentMatDetModel) param;
        // The model id is turned into an OID and used to find the matching MDItem in the current
        // list.
        MDItem item = (MDItem) this.activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (item == null) {
            return false;
        }
        return item.getNewRaw() == Integer.parseInt(MDItemType.ACTIVE.getTypeCode());
    }

    public boolean editRawMatDetIsAllowed(Object param) {
        if (!(param instanceof ManagerMatDetControlForPlantAssignmentMatDetModel)) {
            return false;
        }
        ManagerMatDetControlForPlantAssignmentMatDetModel model = (ManagerMatDetControlForPlantAssignmentMatDetModel) param;
        MDItem item = (MDItem) this.activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (item == null) {
            return false;
        }
        // Requires both that the item's level matches the level chosen in init and that its status
        // is NEW or ERROR; for example a NEW item of another level gives false.
        return (item.getLevel().toString().equals(levelCode) && ((item.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode())) || (item.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()))));
    }
    
    public boolean deleteMatDetIsAllowed(Object param) {
        if (!(param instanceof ManagerMatDetControlForPlantAssignmentMatDetModel)) {
            return false;
        }
        ManagerMatDetControlForPlantAssignmentMatDetModel model = (ManagerMatDetControlForPlantAssignmentMatDetModel) param;
        MDItem item = (MDItem) this.activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (item == null) {
            return false;
        }
        // Deletion is offered for NEW, EDIT and ERROR items, but not for ACTIVE ones.
        return item.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) || item.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode()) || item.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode());
    }

    public boolean ShowMatDetsErrors(Object param) {
        if (!(param instanceof ManagerMatDetControlForPlantAssignmentMatDetModel)) {
            return false;
        }
        ManagerMatDetControlForPlantAssignmentMatDetModel model = (ManagerMatDetControlForPlantAssignmentMatDetModel) param;
        MDItem item = (MDItem) this.activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (item == null) {
            return false;
        }
        return item.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode());
    }

    /**
     * Returns true only when no item is in ERROR and at least one is NEW or EDIT. For example NEW
     * plus ACTIVE gives true, NEW plus ERROR gives false, and all ACTIVE gives false.
     */
    public boolean ActivateMatDets() {
        boolean isActivate = false;
        MDItemList mDItemList = this.activeMDList.getMdItemList();
        if (mDItemList == null) {
            return false;
        } else {
            for (Object item1 : mDItemList) {
                MDItem item = (MDItem) item1;
                if (item.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) || item.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode())) {
                    isActivate = true;
                }
                // A single ERROR item blocks activation at once, whatever came earlier in the
                // loop.
                if (item.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode())) {
                    return false;
                }
            }
        }
        if (isActivate) {
            return true;
        }
        return false;
    }
    
        /**
         * Returns true as soon as any item has processed equal to 0; a null item list counts as
         * having none.
         */
        public boolean isExistsNotActivatedMatDets(){
        
        MDItemList mDItemList = this.activeMDList.getMdItemList();
        if (mDItemList == null) {
            return false;
        } else {
            for (Object item1 : mDItemList) {
                MDItem item = (MDItem) item1;
                if (item.getProcessed() == 0){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void init(Object param) throws Exception {
        // param must be an AuCriteria carrying SapCode, MatDetLevel, RepItemCode and
        // SalesOrganizationId.
        this.paramCriteria = (AuCriteria) param;
        this.salesOrgSapCode = paramCriteria.getCriterion("SapCode");
        this.userid = super.application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        this.levelCode = this.paramCriteria.getCriterion("MatDetLevel");
        MatDetLevel level = MatDetLevel.getEnum(this.levelCode);
        this.wrapper.setLevel(level);
        this.userId = super.application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        // Adding UserId here means the criteria passed to loadActiveMD, and reused later by
        // reloadMD, carry the user's OID.
        this.paramCriteria.setCriterion("UserId", this.userId);
        this.repItemCode = this.paramCriteria.getCriterion("RepItemCode");
        this.wrapper.setRepItemCode(this.repItemCode);
        OID salesOrgId = new OID(this.paramCriteria.getCriterion("SalesOrganizationId"));
        SalesOrganizationList soList = (SalesOrganizationList) super.objectStorage.get(SalesOrganizationList.class.getName());
        // The sales organization is found by OID in the stored SalesOrganizationList; the
        // getSapCode call on the next line throws NullPointerException if no organization matches.
        this.salesOrganization = (SalesOrganization) soList.getBO(salesOrgId);
        this.wrapper.setSoSapCode(this.salesOrganization.getSapCode());
        // The product list must be loaded before loadActiveMD, because setup uses it to build the
        // bulk object.
        this.productList = (ProductList) super.objectStorage.get(ProductList.class.getName());
        this.loadActiveMD(this.paramCriteria);
    }

    public void loadActiveMD(AuCriteria criteria) throws AuException {
        MDListBulkBO result = new MDListBulkBO();
        // Fetches through the application's storage with the given criteria, while the removal
        // below goes through the transformer's own storage.
        MDItemList mdItemList = (MDItemList) super.application.getObjectStorage().get(MDItemList.class.getName(), criteria);
        this.transactionId = mdItemList.getTransactionid();
        result.setup(mdItemList, this.productList);
        super.objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        // Cleared on each load so the level list reflects only the current items.
        this.activeMatDetLevels.clear();
        for (Object item1 : mdItemList) {
            MDItem item = (MDItem) item1;
            MatDetLevel level = MatDetLevel.getEnum(item.getLevel().toString());
            // Keeps each distinct level once, in the order its first item appears.
            if (!this.activeMatDetLevels.contains(level)) {
                this.activeMatDetLevels.add(level);
            }
        }
        // activeMDList is replaced only after setup and level collection finish, so an exception
        // above leaves the previous list in place.
        this.activeMDList = result;
    }

    /**
     * Unlike loadActiveMD, this leaves activeMDList untouched and adds the rebuilt list to
     * storage, where reload then picks it up.
     */
    public void reloadMD() throws AuException {
        MDListBulkBO result = new MDListBulkBO();
        MDItemList mdItemList = (MDItemList) super.application.getObjectStorage().get(MDItemList.class.getName(), this.paramCriteria);
        this.transactionId = mdItemList.getTransactionid();
        result.setup(mdItemList, this.productList);
        super.objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        super.objectStorage.add(result);
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        // The saved list carries only header values: the transaction id, rep item code, sales
        // organization code and user account id.
        MDItemList mdItemList = new MDItemList();
        // transactionId comes from the last loadActiveMD or reloadMD, so save relies on one of
        // them having run.
        mdItemList.setTransactionid(transactionId);
        mdItemList.setRepItemcode(repItemCode);
        // Uses the SapCode criterion from init, while getSalesOrgSapcode returns the code of the
        // looked-up organization.
        mdItemList.setSalesOrganizationCode(this.salesOrgSapCode);
        mdItemList.setUserAccountId(userid.toInt());
        
        super.objectStorage.add(mdItemList);
        // The list is added to storage before saveBO is called, and then the inherited save runs
        // for the datasource.
        super.objectStorage.saveBO(mdItemList);
        super.save(dataSourceName);
    }

    public String getRepItemCode() {
        return this.repItemCode;
    }

    public String getSalesOrgSapcode() {
        return this.salesOrganization.getSapCode();
    }

    public String getSalesOrgId() {
        // Gives the organization's OID as a string; needs init to have set salesOrganization.
        return this.salesOrganization.getOid().toString();
    }

    public int getDeleteResult() {
        return this.deleteResult;
    }
    
    /**
     * Delegates to the bulk list, which returns the error items for the given rep item code.
     */
    public ArrayList<MDItem> getErrors(String repItemCode){
        return this.activeMDList.getErrors(repItemCode);
    }
}
