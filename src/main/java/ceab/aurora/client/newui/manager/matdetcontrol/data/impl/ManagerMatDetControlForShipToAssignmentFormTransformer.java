/*
 * Backs a form that shows a header and a grouped list of material determination items for one
 * distributor address. init reads the sales organisation, level, rep item code, distributor and
 * address from the criteria into fields and the shared wrapper, then loads the items into
 * activeMDList. makeDatasource registers two datasources by descriptor name, and refresh fills
 * them from the wrapper: the header from the state set in init, the grouped list from
 * activeMDList. The permission checks find the item behind a row model in activeMDList and compare
 * its newRaw code with MDItemType codes. save reads fields set in init, so init must run first.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlForShipToAssignmentBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentMatDetModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForShipToAssignmentMatDetModelList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;

public class ManagerMatDetControlForShipToAssignmentFormTransformer extends AbstractTransformer {

    /**
     * Shared by both datasources; init gives it the level, rep item code, distributor, address and
     * sales organisation SAP code that it uses to build the header model.
     */
    private MatDetControlForShipToAssignmentBOWrapper wrapper;
    private SalesOrganization salesOrganization;
    /**
     * Distinct MatDetLevel values of the loaded items, in first-seen order; cleared and rebuilt by
     * each loadActiveMD call.
     */
    private ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<MatDetLevel>();
    /**
     * Starts as an empty bulk object until loadActiveMD or reload replaces it; the methods that
     * scan items check its item list for null first.
     */
    private MDListBulkBO activeMDList = new MDListBulkBO();
    private ProductList productList;
    private String repItemCode;
    /**
     * Count returned by the most recent delete call, exposed through getDeleteResult.
     */
    private int deleteResult;
    private OID userId;
    private AuCriteria paramCriteria;
    private OID distributorId;
    private OID addressId;
    private String salesOrgSapCode;
    /**
     * Transaction id of the last fetched item list; save sends it back with the new list.
     */
    private long transactionId;
    /**
     * Raw MatDetLevel criterion string; editRawMatDetIsAllowed compares it with each item's level
     * text.
     */
    private String levelCode;

    /**
     * Constructor of ManagerMatDetControlForShipToAssignmentFormTransformer object.
     *
     * @param application holds pointer to application
     * @param parameter   Object instance which represents a set of parameters used to read/write application data
     */
    public ManagerMatDetControlForShipToAssignmentFormTransformer (Application application, Object parameter) {
        super(application, parameter);
        wrapper = new MatDetControlForShipToAssignmentBOWrapper();
    }

    /**
     * Creates and initializes corresponding datasource for a given descriptor
     *
     * @param descriptor TableModelDescriptor object
     * @return Datasource
     * @throws Exception if error occurs
     */
    public Datasource makeDatasource (TableModelDescriptor descriptor) throws Exception {
        // Names are matched case-insensitively; the item list uses a GroupDatasource so its rows
        // are grouped, and any other descriptor name gets null.
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_MODEL_DS")) {
            GenericDatasource ds = new GenericDatasource(null, descriptor, this);
            ds.setWrapper(wrapper);
            // Registering the datasource lets refresh find it again by name through getDatasource.
            putDatasource(ds);
            return ds;
        }
        if (descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTMATDETMODEL_MODEL_DS")) {
            GenericDatasource ds = new GroupDatasource(null, descriptor, this, null);
            ds.setWrapper(wrapper);
            putDatasource(ds);
            return ds;
        }

        return null;
    }

    /**
     * Refreshes the data in a datasource
     *
     * @param name      datasource name
     * @param parameter Object instance which represents a set of parameters used to read/write application data
     * @throws Exception if error occurs
     */
    public void refresh (String name, Object parameter) throws Exception {
        Datasource datasource = getDatasource(name);
        if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_MODEL_DS")) {
            // No source object is passed, so the header comes only from the wrapper state set in
            // init.
            ManagerMatDetControlForShipToAssignmentHeaderModel readyToShowModel = (ManagerMatDetControlForShipToAssignmentHeaderModel) wrapper.convertToDataModel(null, ManagerMatDetControlForShipToAssignmentHeaderModel.class.getName());
            datasource.setData(readyToShowModel);
        }
        else if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTMATDETMODEL_MODEL_DS")) {
            // Rebuilt from the current activeMDList, so the list only shows new data after
            // loadActiveMD or reload has replaced it.
            ManagerMatDetControlForShipToAssignmentMatDetModelList readyToShowModel = (ManagerMatDetControlForShipToAssignmentMatDetModelList) wrapper.convertGroupsToDataModelList(activeMDList);
            datasource.setData(readyToShowModel);
        }
    }

    /**
     * Deletes data by criteria from the application
     * @param parameter Object instance which represents a set of parameters used to read/write application data
     * @throws AuException
     */
    public void delete (Object parameter) throws AuException {
        // The parameter must be an AuCriteria; it is scoped to the current user before MatDetRaw
        // rows are deleted, and userId is only set by init.
        AuCriteria criteria = (AuCriteria)parameter;
        criteria.setCriterion("UserId", userId);
        deleteResult = objectStorage.delete(MatDetRaw.class.getName(), criteria);
    }

    /**
     * Reloads transformer
     * @param name datasource name
     * @param parameter Object instance which represents a set of parameters used to read/write application data
     * @throws Exception if error occurs
     */
    public void reload (String name, Object parameter) throws Exception {
        // Name and parameter are ignored; this picks up the bulk object kept in objectStorage,
        // such as the one reloadMD adds.
        activeMDList = (MDListBulkBO) objectStorage.get(MDListBulkBO.class.getName());
    }

    /**
     * @param name   datasource name
     * @throws Exception if error occurs
     */
    public void validate (String name) throws Exception {

    }

    /**
     * @param name   datasource name
     * @throws Exception if error occurs
     */
    public void send (String name) throws Exception {

    }

    /**
     * Only items in the ACTIVE state may be edited; any other parameter type, or a row with no
     * matching item, gives false.
     */
    public boolean editMatDetIsAllowed(Object parameter) {
        if (!(parameter instanceof ManagerMatDetControlForShipToAssignmentMatDetModel))
            return false;
        ManagerMatDetControlForShipToAssignmentMatDetModel model = (ManagerMatDetControlForShipToAssignmentMatDetModel)parameter;
        // The row id is parsed to an Integer to build the lookup OID, so an id that is not numeric
        // throws NumberFormatException.
        MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null)
            return false;
        return mdItem.getNewRaw() == Integer.parseInt(MDItemType.ACTIVE.getTypeCode());
    }

    public boolean editRawMatDetIsAllowed(Object parameter) {
        if (!(parameter instanceof ManagerMatDetControlForShipToAssignmentMatDetModel))
            return false;
        ManagerMatDetControlForShipToAssignmentMatDetModel model = (ManagerMatDetControlForShipToAssignmentMatDetModel)parameter;
        MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null)
            return false;

        // Raw editing needs both the level chosen in init and a NEW or ERROR state; for example,
        // an ERROR item on another level gives false.
        return mdItem.getLevel().toString().equals(levelCode) && 
            (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) ||
            mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()));
    }

    public boolean deleteMatDetIsAllowed(Object parameter) {
        if (!(parameter instanceof ManagerMatDetControlForShipToAssignmentMatDetModel))
            return false;
        ManagerMatDetControlForShipToAssignmentMatDetModel model = (ManagerMatDetControlForShipToAssignmentMatDetModel)parameter;
        MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null)
            return false;
        // Items that are NEW, EDIT or ERROR may be deleted, but ACTIVE ones may not.
        return mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) || 
            mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode()) || 
            mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode());
    }

    public boolean ShowMatDetsErrors(Object parameter) {
        if (!(parameter instanceof ManagerMatDetControlForShipToAssignmentMatDetModel))
            return false;
        ManagerMatDetControlForShipToAssignmentMatDetModel model = (ManagerMatDetControlForShipToAssignmentMatDetModel)parameter;
        MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
        if (mdItem == null)
            return false;
        return mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode());
    }

    /**
     * True when at least one item is NEW or EDIT and none is ERROR. For example, NEW plus ACTIVE
     * gives true, NEW plus ERROR gives false, and only ACTIVE items give false.
     */
    public boolean ActivateMatDets() {
        boolean isActivate = false;
        MDItemList mDItemList = activeMDList.getMdItemList();
        if (mDItemList == null)
            return false;
        for (Object item : mDItemList) {
            MDItem mdItem = (MDItem)item;
            if (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) ||
                    mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode()))
                isActivate = true;
            // Any ERROR item stops the scan at once, whatever was found before it.
            if (mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()))
                return false;
        }
        return isActivate;
    }

    public boolean isExistsNotActivatedMatDets() {
        MDItemList mDItemList = activeMDList.getMdItemList();
        if (mDItemList == null)
            return false;
        for (Object item : mDItemList) {
            MDItem mdItem = (MDItem)item;
            // A processed value of 0 marks an item that has not been handled yet, and one such
            // item is enough.
            if (mdItem.getProcessed() == 0)
                return true;
        }
        return false;
    }

    /**
     * Initializes transformer with parameters from application start menu navigation or particular form
     * @param parameter Object instance which represents a set of parameters used to read/write application data
     * @throws Exception if error occurs
     */
    public void init(Object parameter) throws Exception {
        // The criteria object is kept and changed in place: the UserId added below scopes every
        // later fetch in loadActiveMD and reloadMD to the signed-in user.
        paramCriteria = (AuCriteria)parameter;
        salesOrgSapCode = paramCriteria.getCriterion("SapCode");
        levelCode = paramCriteria.getCriterion("MatDetLevel");
        MatDetLevel level = MatDetLevel.getEnum(levelCode);
        wrapper.setLevel(level);
        userId = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
        paramCriteria.setCriterion("UserId", userId);
        repItemCode = paramCriteria.getCriterion("RepItemCode");
        wrapper.setRepItemCode(repItemCode);
        // The distributor must be loaded before the address, because the address is looked up
        // among that distributor's addresses.
        distributorId = new OID(paramCriteria.getCriterion("DistributorId"));
        Distributor distributor = (Distributor)objectStorage.get(Distributor.class.getName(), 
            new AuCriteria("OID", distributorId));
        wrapper.setDistributor(distributor);
        addressId = new OID(paramCriteria.getCriterion("AddressId"));
        Address address = (Address)distributor.getAddresses().getBO(addressId);
        wrapper.setAddress(address);
        // The sales organisation is taken from the full stored list by id; its SAP code goes to
        // the wrapper, while the SapCode criterion is kept separately for save.
        OID salesOrgId = new OID(paramCriteria.getCriterion("SalesOrganizationId"));
        SalesOrganizationList soList = (SalesOrganizationList)objectStorage.get(SalesOrganizationList.class.getName());
        salesOrganization = (SalesOrganization)soList.getBO(salesOrgId);
        wrapper.setSoSapCode(salesOrganization.getSapCode());
        // Loaded before loadActiveMD, because setup combines the items with this product list.
        productList = (ProductList)objectStorage.get(ProductList.class.getName());
        loadActiveMD(paramCriteria);
    }

    public void loadActiveMD(AuCriteria paramCriteria) throws AuException {
        MDListBulkBO result = new MDListBulkBO();
        // Fetches the items for the criteria, keeps their transaction id and builds the bulk
        // object, then removes the MDItemList entry from objectStorage under OID.POSITIVE.
        MDItemList mdItemList = (MDItemList)application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        transactionId = mdItemList.getTransactionid();
        result.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        activeMatDetLevels.clear();
        for (Object obj : mdItemList) {
            MDItem mdItem = (MDItem)obj;
            // Each item's level text is mapped to its MatDetLevel and added only once, so three
            // items on two levels leave two entries.
            MatDetLevel item = MatDetLevel.getEnum(mdItem.getLevel().toString());
            if (!activeMatDetLevels.contains(item))
                activeMatDetLevels.add(item);
        }
        // Assigned only at the end, so activeMDList keeps the old list if an earlier step throws.
        activeMDList = result;
    }

    public void reloadMD() throws AuException {
        MDListBulkBO result = new MDListBulkBO();
        // Same fetch as loadActiveMD, but the result is put into objectStorage and activeMDList
        // stays unchanged until reload reads it back.
        MDItemList mdItemList = (MDItemList)application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        transactionId = mdItemList.getTransactionid();
        result.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
    }

    /**
     * Saves the data in transformer
     * @param name datasource name
     * @throws Exception if error occurs
     */
    public void save(String name) throws Exception {
        // The list sent here holds no items, only the transaction, rep item code, sales
        // organisation code and user context; it is added to objectStorage and saved before the
        // base save runs.
        MDItemList mdItemList = new MDItemList();
        mdItemList.setTransactionid(transactionId);
        mdItemList.setRepItemcode(repItemCode);
        mdItemList.setSalesOrganizationCode(salesOrgSapCode);
        // userId is set only by init, so calling save before init fails here.
        mdItemList.setUserAccountId(userId.toInt());
        objectStorage.add(mdItemList);
        objectStorage.saveBO(mdItemList);
        super.save(name);
    }

    public String getRepItemCode() {
        return repItemCode;
    }
    public String getSalesOrgSapcode() {
        // Reads the sales organisation found in init and fails if init has not run.
        return salesOrganization.getSapCode();
    }
    public String getSalesOrgId() {
        return salesOrganization.getOid().toString();
    }

    public int getDeleteResult() {
        return deleteResult;
    }

    public OID getDistributorId() {
        return distributorId;
    }

    public OID getAddressId() {
        return addressId;
    }

    /**
     * Passes the level straight to activeMDList, which returns the error items for that level.
     */
    public ArrayList<MDItem> getErrors(String level) {
        return activeMDList.getErrors(level);
    }
}
