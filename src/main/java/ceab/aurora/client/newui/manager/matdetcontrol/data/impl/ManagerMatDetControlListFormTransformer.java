/*
 * Backs a form that lists the MD items of one sales organization for the logged-in user and
 * decides which actions on them are enabled. init must run first: it reads the criteria, loads the
 * sales organization, product and user account lists, and fills activeMDList through loadActiveMD.
 * refresh turns the selected organization into the header model and activeMDList into the grouped
 * detail list, both through the shared wrapper. The Allowed and Activate checks read item states
 * from activeMDList. save posts the transaction id of the last load, and setModelsToExport exports
 * only the rows selected in the director's center widget.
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
import ceab.aurora.client.newui.importexport.ExportDatasource;
import ceab.aurora.client.newui.importexport.data.model.descriptors.MatDetControlListImpExpDocumentDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlListWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlListFormDirector;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class ManagerMatDetControlListFormTransformer extends AbstractTransformer implements ExportDatasource
{
    /**
     * Source of the selected group and model row indexes used by the export methods.
     */
    private ManagerMatDetControlListFormDirector director;

    /**
     * One instance is created in the constructor and attached to both datasources by
     * makeDatasource; init gives it the user account list, and refresh re-reads it from the detail
     * datasource.
     */
    private MatDetControlListWrapper wrapper;

    private BusinessObjectList salesOrganizationList;

    private SalesOrganization selectedSalesOrg;

    /**
     * Distinct levels of the last loaded items, in the order they were first met; rebuilt by each
     * loadActiveMD.
     */
    private ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<MatDetLevel>();

    /**
     * Starts as an empty bulk object and is replaced by loadActiveMD and reload; every state check
     * reads items from it.
     */
    private MDListBulkBO activeMDList = new MDListBulkBO();

    private ManagerMatDetControlListDetListModelList activeModelList;

    private String salesOrgSapCode;
    private String salesOrgId;
    private OID userid;
    /**
     * Result of the last delete call, exposed through getDeleteResult.
     */
    private int deleteResult;

    private ProductList productList;

    /**
     * Set from the item list on each load and sent back by save.
     */
    private long transactionId;
    private String currentUserLogin;

    /**
     * Criteria given to init, with UserId added; reloadMD reads SalesOrganizationId from it.
     */
    private AuCriteria paramCriteria;


    public ManagerMatDetControlListFormTransformer(Application application, Object param, ManagerMatDetControlListFormDirector formDirector)
    {
        super(application, param);

        wrapper = new MatDetControlListWrapper();

        this.director = formDirector;
    }


    /**
     * Only the header and detail descriptor names get a datasource, and both share the one
     * wrapper; any other name returns null and registers nothing.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
    {
        GenericDatasource datasource = null;

        if (
                descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLISTHEADERMODEL_MODEL_DS")
                        ||
                        descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLLISTDETLISTMODEL_MODEL_DS")
        )
        {
            datasource = new GenericDatasource(null, descriptor, this);

            datasource.setWrapper(wrapper);

            this.putDatasource(datasource);
        }

        return datasource;
    }

    /**
     * Refreshes generic datasource by group model
     */
    public void refresh(String dataSourceName, Object param) throws Exception
    {
        Datasource datasource = getDatasource(dataSourceName);

        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLISTHEADERMODEL_MODEL_DS"))
        {
            // Built from selectedSalesOrg, which is set only by init.
            ManagerMatDetControlListHeaderModel model = (ManagerMatDetControlListHeaderModel) datasource.getWrapper().convertToDataModel(selectedSalesOrg, ManagerMatDetControlListHeaderModel.class.getName());

            datasource.setData(model);

        }
        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLLISTDETLISTMODEL_MODEL_DS"))
        {
            // Takes the wrapper back from the datasource so the field and the datasource use the
            // same instance.
            wrapper = (MatDetControlListWrapper)datasource.getWrapper();
            ManagerMatDetControlListDetListModelList model = (ManagerMatDetControlListDetListModelList) wrapper.convertGroupsToDataModelList(activeMDList);

            datasource.setData(model);

            // Kept as the last detail list that was built.
            activeModelList = model;

        }
    }

    /**
     * Removes MDCs
     * @throws AuException
     */
    public void delete(Object param) throws AuException
    {
        // The caller's criteria get UserId set to the authorized user from init before MatDetRaw
        // records are deleted.
        AuCriteria paramCriteria = (AuCriteria)param;
        paramCriteria.setCriterion("UserId", userid);
        deleteResult = objectStorage.delete(MatDetRaw.class.getName(), paramCriteria);
    }

    public void reload(String dataSourceName, Object param) throws Exception
    {
        // Replaces activeMDList with the MDListBulkBO held in storage, such as the one reloadMD
        // adds.
        MDListBulkBO result = (MDListBulkBO)objectStorage.get(MDListBulkBO.class.getName());

        activeMDList = result;
    }

    public void update(String dataSourceName, Object param) throws AuException
    {
        Integer id = (Integer)param;


        Datasource datasource = getDatasource(dataSourceName);
    }

    public void validate(String dataSourceName) throws Exception
    {
    }

    public void send(String dataSourceName) throws Exception
    {
    }

    /**
     * True only when the row's id matches an item, used as an OID key, and that item's state is
     * the ACTIVE code; any other row type or an unknown id gives false.
     */
    public boolean EditMatDetIsAllowed(Object param )
    {
        if(!(param instanceof ManagerMatDetControlListDetListModel)){ return false;}

        ManagerMatDetControlListDetListModel model = (ManagerMatDetControlListDetListModel)param;

        MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));

        if(mdItem == null){ return false;}

        // Type codes are strings, so each is parsed to int before it is compared with getNewRaw.
        return (mdItem.getNewRaw() == Integer.parseInt(MDItemType.ACTIVE.getTypeCode()));
    }

    /**
     * Rows in state NEW, EDIT or ERROR may be deleted; ACTIVE and other states may not.
     */
    public boolean DeleteMatDetIsAllowed(Object param )
    {
        if(!(param instanceof ManagerMatDetControlListDetListModel)){ return false;}

        ManagerMatDetControlListDetListModel model = (ManagerMatDetControlListDetListModel)param;

        MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));

        if(mdItem == null){ return false;}

        return (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode())) ||
                (mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode())) ||
                (mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()));
    }

    /**
     * True as soon as one item is NEW, EDIT or ERROR; a null or empty list gives false.
     */
    public boolean DeleteAllMatDetsIsAllowed( )
    {
        MDItemList mDItemList = activeMDList.getMdItemList();

        if(mDItemList == null){ return false;}

        for(Object o : mDItemList)
        {
            MDItem mdItem = (MDItem)o;

            if(
                    (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode())) ||
                            (mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode())) ||
                            (mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()))
                    )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * True only for a row whose item is in the ERROR state.
     */
    public boolean ShowMatDetsErrors(Object param )
    {
        if(!(param instanceof ManagerMatDetControlListDetListModel)){ return false;}

        ManagerMatDetControlListDetListModel model = (ManagerMatDetControlListDetListModel)param;

        MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));

        if(mdItem == null){ return false;}

        return (mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()));
    }

    /**
     * True only if some item is NEW or EDIT and no item is ERROR; an ERROR returns false at once,
     * even after a NEW was seen. Example: [NEW, ACTIVE] gives true, [NEW, ERROR] gives false,
     * [ACTIVE] gives false.
     */
    public boolean ActivateMatDets()
    {
        boolean isActivate = false;

        MDItemList mDItemList = activeMDList.getMdItemList();

        if(mDItemList == null){ return false;}

        for(Object o : mDItemList)
        {
            MDItem mdItem = (MDItem)o;

            if(
                    (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode())) ||
                            (mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode()))
                    )
            {
                isActivate = true;
            }

            if(mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()))
            {
                return false;
            }
        }

        if(isActivate)
        {
            return true;
        }

        return false;
    }

    /**
     * True if any item has getProcessed() equal to 0; a null or empty list gives false.
     */
    public boolean isExistsNotActivatedMatDets( )
    {
        MDItemList mDItemList = activeMDList.getMdItemList();

        if(mDItemList == null){ return false;}

        for(Object o : mDItemList)
        {
            MDItem mdItem = (MDItem)o;

            if(mdItem.getProcessed() == 0)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Initializes entity by params.
     */
    public void init(Object param) throws Exception
    {
        // param must be an AuCriteria holding SapCode and SalesOrganizationId; UserId is added
        // below, so loadActiveMD queries by user as well.
        this.paramCriteria = (AuCriteria)param;

        salesOrgSapCode = paramCriteria.getCriterion("SapCode");
        
        this.salesOrgId = paramCriteria.getCriterion("SalesOrganizationId");

        userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        currentUserLogin = application.getObjectStorage().getAuthorizedUser().getUserAccount().getLogin();
        paramCriteria.setCriterion("UserId", userid);

        // This local shadows the String field of the same name and holds the id as an OID.
        OID salesOrgId = new OID(paramCriteria.getCriterion("SalesOrganizationId"));

        SalesOrganizationList salesOrganizationList = (SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), salesOrgId);

        this.salesOrganizationList = salesOrganizationList;

        this.selectedSalesOrg = (SalesOrganization) salesOrganizationList.getBO(salesOrgId);
        // The product list must be loaded before loadActiveMD, because setup combines the items
        // with it.
        productList = (ProductList)objectStorage.get(ProductList.class.getName(), OID.POSITIVE);

        UserAccountList userAccountList = (UserAccountList)objectStorage.get(UserAccountList.class.getName(), OID.POSITIVE);

        wrapper.SetUserAccountList(userAccountList);

        this.loadActiveMD(paramCriteria);
    }

    public void loadActiveMD(Object param) throws AuException
    {
        AuCriteria criteria = (AuCriteria)param;

        MDListBulkBO result = new MDListBulkBO();
        
        // Reads the items through the application's storage with the given criteria.
        MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), criteria);

        this.transactionId = mdItemList.getTransactionid();

        result.setup(mdItemList, productList);

        // Drops the stored MDItemList entry once its items are in the bulk object.
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        
        // Levels are rebuilt from scratch; contains skips repeats, so items with levels A, B, A
        // give [A, B].
        activeMatDetLevels.clear();

        for(Object item : mdItemList)
        {
            MDItem mdItem = (MDItem)item;

            MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());

            if(!activeMatDetLevels.contains(level))
            {
                activeMatDetLevels.add(level);
            }
        }
        
        activeMDList = result;
    }

    /**
     * Loads items again with only SalesOrganizationId and UserId, leaving activeMDList untouched;
     * the result goes into storage, where reload picks it up, so reloadMD is followed by reload.
     */
    public void reloadMD() throws AuException
    {
        AuCriteria reloadCriteria = new AuCriteria();
        reloadCriteria.setCriterion("SalesOrganizationId", paramCriteria.getCriterion("SalesOrganizationId"));
        reloadCriteria.setCriterion("UserId", userid);
        MDListBulkBO result = new MDListBulkBO();

        MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), reloadCriteria);
        this.transactionId = mdItemList.getTransactionid();
        result.setup(mdItemList, productList);
        
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }

    @Override
    public void save(String dataSourceName) throws Exception
    {
        // Sends a list with no items that carries the last transaction id, an empty RepItemcode,
        // the organization code and the user id; it is added to storage, saved, and then the base
        // save runs.
        MDItemList mdItemList = new MDItemList();

        mdItemList.setTransactionid(transactionId);
        mdItemList.setRepItemcode("");
        mdItemList.setSalesOrganizationCode(salesOrgSapCode);
        mdItemList.setUserAccountId(userid.toInt());

        objectStorage.add(mdItemList);

        objectStorage.saveBO(mdItemList);

        super.save(dataSourceName);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getActiveMatDetLevel()
    {
        return activeMatDetLevels;
    }

    public String getSalesOrgSapcode()
    {
        return salesOrgSapCode;
    }

    public String getSalesOrgId() {
        return salesOrgId;
    }

    public int getDeleteResult(){
        return deleteResult;
    }

    public String getCurrentUserLogin()
    {
        return currentUserLogin;
    }

    /**
     * Delegates the error lookup for a key to the active bulk object.
     */
    public ArrayList<MDItem> getErrors(String key)
    {
        return activeMDList.getErrors(key);
    }

    @Override
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception
    {
        try
        {
            // Get all data from table
            DataModelList models = (DataModelList)getDatasource("MANAGERMATDETCONTROLLISTDETLISTMODEL_MODEL_DS").getData(null);

            // Create new list and put here only selected
            ManagerMatDetControlListDetListModelList filteredList = new ManagerMatDetControlListDetListModelList(models.getId());

            // Both lists are taken to hold ascending row indexes into models.
            List<Integer> groups = director.getCenterWidgetGroupModelRows();    // Get selected groups
            List<Integer> filteredRows = director.getCenterWidgetFilteredRows();// Get selected models

            int g = 0,
                    r = 0;

            // Merge group rows and model rows in ascending row order
            while(!(groups.size() <= g && filteredRows.size() <= r))
            {
                // Once one list is used up, the other supplies the rest; otherwise the smaller
                // index goes first, and on equal indexes the model row does. Example: groups
                // [0,4], rows [1,2,5] merge as 0,1,2,4,5.
                boolean groupGoesNext = (filteredRows.size() <= r || groups.size() <= g) ? groups.size() > g : groups.get(g) < filteredRows.get(r);

                if(groupGoesNext)
                {
                    filteredList.add(models.get(groups.get(g++)));
                }
                else
                {
                    filteredList.add(models.get(filteredRows.get(r++)));
                }
            }

            // The export descriptor's table datasource receives only the merged selection.
            documentDescriptor.getDatasource("MATDET_CONTROL_LIST_IMP_EXP_TABLE_DESCRIPTOR_NAME").refresh(filteredList);
        }
        catch(Exception ex)
        {
            // Errors are printed and not rethrown, so the export datasource keeps its earlier
            // data.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemsCount()
    {
        // Counts only the filtered model rows; group rows merged into the export are not counted.
        return director.getCenterWidgetFilteredRows().size();
    }

    @Override
    public ImpExpDocumentDescriptor getDocumentDescriptor()
    {
        return new MatDetControlListImpExpDocumentDescriptor();
    }

    @Override
    public Format getFormat()
    {
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }
}
