/*
 * Backs a form that shows a header and a grouped list of material determination items for one
 * distributor, sales organization and level, and decides which row actions the form enables. init
 * reads the criteria, configures the shared wrapper, then loads the items into activeMDList.
 * makeDatasource binds both datasources to that wrapper, and refresh turns the wrapper state and
 * activeMDList into models. The permission checks find each row's MDItem in activeMDList by the
 * model id and compare its getNewRaw code with MDItemType codes. save stores an MDItemList stamped
 * with the transaction id, rep item code, sales org code and user from init and the last load.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlForSoldToAssignmentBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentMatDetModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlForSoldToAssignmentMatDetModelList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;

public class ManagerMatDetControlForSoldToAssignmentFormTransformer extends AbstractTransformer {
	/**
	 * Shared by both datasources; init sets its level, rep item code, distributor and sales org
	 * code, so refresh output depends on init having run first.
	 */
	private MatDetControlForSoldToAssignmentBOWrapper wrapper;
	private SalesOrganization salesOrganization;
	private ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<MatDetLevel>();
	/**
	 * Starts empty and is replaced by loadActiveMD or reload; refresh and every permission check
	 * read whichever list is current.
	 */
	private MDListBulkBO activeMDList = new MDListBulkBO();
	private ProductList productList;
	private String repItemCode;
	/**
	 * Holds the value returned by the last objectStorage.delete call, exposed through
	 * getDeleteResult.
	 */
	private int deleteResult;
	private OID userId;
	private AuCriteria paramCriteria;
	private OID distributorId;
	private String salesOrgSapCode;
	/**
	 * Taken from the MDItemList of the last load; save writes it back so the saved list refers to
	 * the same transaction.
	 */
	private long transactionId;
	private String levelCode;
	public ManagerMatDetControlForSoldToAssignmentFormTransformer(Application application, Object param) {
		super(application, param);
		wrapper = new MatDetControlForSoldToAssignmentBOWrapper();
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		// Descriptor names are matched case-insensitively; the header uses a plain
		// GenericDatasource, the item list a GroupDatasource, and an unknown name returns null.
		if (descriptor.getDescriptorName().equalsIgnoreCase
				("MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_MODEL_DS")) {
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		} else if (descriptor.getDescriptorName().equalsIgnoreCase
				("MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTMATDETMODEL_MODEL_DS")) {
			GenericDatasource datasource = new GroupDatasource(null, descriptor, this, null);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		}
		return null;
	}
	
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_MODEL_DS")) {
			// The header model is built only from wrapper state set in init, hence the null source
			// object.
			ManagerMatDetControlForSoldToAssignmentHeaderModel model = (ManagerMatDetControlForSoldToAssignmentHeaderModel) wrapper.convertToDataModel(null, ManagerMatDetControlForSoldToAssignmentHeaderModel.class.getName());
			datasource.setData(model);
		} else if (datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTMATDETMODEL_MODEL_DS")) {
			ManagerMatDetControlForSoldToAssignmentMatDetModelList modelList = (ManagerMatDetControlForSoldToAssignmentMatDetModelList) wrapper.convertGroupsToDataModelList(activeMDList);
			datasource.setData(modelList);
		}
	}
	
	public void  delete(Object param) throws AuException {
		// This local shadows the field; the current user's id is set on the caller's criteria
		// object itself before MatDetRaw records matching it are deleted.
		AuCriteria paramCriteria = (AuCriteria) param;
		paramCriteria.setCriterion("UserId", userId);
		deleteResult = objectStorage.delete(MatDetRaw.class.getName(), paramCriteria);
	}
	
	public void reload(String dataSourceName, Object param) throws Exception {
		// Picks up the bulk list that reloadMD stored; the datasource name and param are ignored
		// and no datasource is refreshed here.
		activeMDList = (MDListBulkBO) objectStorage.get(MDListBulkBO.class.getName());
	}
	@Override
	public void validate(String dataSourceName) throws Exception {
	}
	
	@Override
	public void send(String dataSourceName) throws Exception {
		
	}
	
	public boolean editMatDetIsAllowed(Object param) {
		if(!(param instanceof ManagerMatDetControlForSoldToAssignmentMatDetModel)) {
			return false;
		}
		ManagerMatDetControlForSoldToAssignmentMatDetModel model = (ManagerMatDetControlForSoldToAssignmentMatDetModel)param;
		// The model id is parsed as an Integer, so a non-numeric id throws NumberFormatException;
		// an id absent from activeMDList yields null and the action is refused.
		MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
		if(mdItem == null) {
			return false;
		}
		// Plain editing is allowed only for items whose code is ACTIVE.
		return mdItem.getNewRaw() == Integer.parseInt(MDItemType.ACTIVE.getTypeCode());
	}
	
	public boolean editRawMatDetIsAllowed(Object param) {
		if(!(param instanceof ManagerMatDetControlForSoldToAssignmentMatDetModel)) {
			return false;
		}
		ManagerMatDetControlForSoldToAssignmentMatDetModel model = (ManagerMatDetControlForSoldToAssignmentMatDetModel)param;
		MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
		if(mdItem == null) {
			return false;
		}
		
		// Raw editing needs both the item level to match the levelCode read in init and a code of
		// NEW or ERROR.
		return ((mdItem.getLevel().toString().equals(levelCode)) &&
				((mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()))
				||(mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()))));
	}
	
	public boolean deleteMatDetIsAllowed(Object param) {
		if(!(param instanceof ManagerMatDetControlForSoldToAssignmentMatDetModel)) {
			return false;
		}
		ManagerMatDetControlForSoldToAssignmentMatDetModel model = (ManagerMatDetControlForSoldToAssignmentMatDetModel)param;
		MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
		if(mdItem == null) {
			return false;
		}
		// Deletion is allowed for NEW, EDIT or ERROR items; ACTIVE items cannot be deleted.
		return (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()))||
				(mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode())) ||
				(mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()));
	}

	public boolean ShowMatDetsErrors(Object param) {
		if(!(param instanceof ManagerMatDetControlForSoldToAssignmentMatDetModel)) {
			return false;
		}
		ManagerMatDetControlForSoldToAssignmentMatDetModel model = (ManagerMatDetControlForSoldToAssignmentMatDetModel)param;
		MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
		if(mdItem == null) {
			return false;
		}
		return mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode());
	}
	/**
	 * Returns true only when at least one item is NEW or EDIT and none is ERROR; for example NEW
	 * and ACTIVE gives true, NEW and ERROR gives false, and an empty or all-ACTIVE list gives
	 * false.
	 */
	public boolean ActivateMatDets() {
		boolean isActivate = false;
		MDItemList mDItemList = activeMDList.getMdItemList();
		if(mDItemList == null) {
			return false;
		}
		for(Object o : mDItemList) {
			MDItem mdItem = (MDItem)o;
			if ((mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode())) ||
			    (mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode()))) {
				isActivate = true;
			}
			// A single ERROR item ends the scan at once, even after a NEW or EDIT item has been
			// seen.
			if(mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode())){
				return false;
			}
		}
		return isActivate;
	}

	public boolean isExistsNotActivatedMatDets() {
		MDItemList mDItemList = activeMDList.getMdItemList();
		if(mDItemList == null) {
			return false;
		}
		for(Object o : mDItemList) {
			MDItem mdItem = (MDItem)o;
			// The first item with a processed value of zero is enough to return true; an empty
			// list returns false.
			if (mdItem.getProcessed() == 0){
				return true;
			}
		}
		return false;
	}
	/**
	 * The criteria must carry SapCode, MatDetLevel, RepItemCode, DistributorId and
	 * SalesOrganizationId.
	 */
	public void init(Object param) throws Exception {
		paramCriteria = (AuCriteria)param;
		salesOrgSapCode = paramCriteria.getCriterion("SapCode");
		levelCode = paramCriteria.getCriterion("MatDetLevel");
		MatDetLevel level = MatDetLevel.getEnum(levelCode);
		wrapper.setLevel(level);	
		userId =  application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		// UserId is added to the stored criteria, so the queries in loadActiveMD and reloadMD also
		// carry it.
		paramCriteria.setCriterion("UserId", userId);
		repItemCode =  paramCriteria.getCriterion("RepItemCode");
		wrapper.setRepItemCode(repItemCode);
		distributorId = new OID(paramCriteria.getCriterion("DistributorId"));
	    Distributor distributor = (Distributor) objectStorage.get(Distributor.class.getName(), new AuCriteria("OID",distributorId));
	    wrapper.setDistributor(distributor);
		OID salesOrgId =  new OID(paramCriteria.getCriterion("SalesOrganizationId"));
	    SalesOrganizationList soList = (SalesOrganizationList)objectStorage.get(SalesOrganizationList.class.getName());
	    // The SalesOrganizationId must be in the loaded list, since the next line dereferences the
	    // result.
	    salesOrganization = (SalesOrganization) soList.getBO(salesOrgId);
	    wrapper.setSoSapCode(salesOrganization.getSapCode());
	    // The product list is loaded before loadActiveMD because setup combines it with the items.
	    productList = (ProductList)objectStorage.get(ProductList.class.getName());
	    loadActiveMD(paramCriteria);
	}
	/**
	 * Uses the criteria kept from init and stores the rebuilt bulk list in object storage for
	 * reload to fetch; activeMDList and activeMatDetLevels are left unchanged here.
	 */
	public void reloadMD() throws AuException {
		 MDListBulkBO result = new MDListBulkBO();
		 MDItemList mdItemList = (MDItemList)application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		 transactionId = mdItemList.getTransactionid();
		 result.setup(mdItemList, productList); 
		 objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		 objectStorage.add(result);
	}
	public void loadActiveMD(AuCriteria criteria) throws AuException {
		MDListBulkBO result = new MDListBulkBO();
		MDItemList mdItemList = (MDItemList) application.getObjectStorage().get(MDItemList.class.getName(), criteria);
		// Overwrites the transaction id that save will write back.
		transactionId = mdItemList.getTransactionid();
		result.setup(mdItemList, productList);
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		// collect the distinct levels present in the loaded items
		activeMatDetLevels.clear();
		// Keeps levels in order of first appearance and skips duplicates, so items with levels A,
		// B, A give [A, B].
		for(Object item : mdItemList){
			MDItem mdItem = (MDItem)item;
			MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
			if(!activeMatDetLevels.contains(level)){
				activeMatDetLevels.add(level);
			}
		}
		// Assigned only at the end, so if the load or setup throws, the previous list stays
		// active.
		activeMDList = result;
	}
	
	/**
	 * The saved list has no items of its own, only transaction id, rep item code, the sales org
	 * code from the criteria and the user id as an int; userId is set only in init, so init must
	 * run before save.
	 */
	public void save(String dataSourceName) throws  Exception {
		MDItemList mdItemList = new MDItemList();
		mdItemList.setTransactionid(transactionId);
		mdItemList.setRepItemcode(repItemCode);
		mdItemList.setSalesOrganizationCode(salesOrgSapCode);
		mdItemList.setUserAccountId(userId.toInt());
		objectStorage.add(mdItemList);
		objectStorage.saveBO(mdItemList);
		super.save(dataSourceName);
	}

	public String getRepItemCode() {
		return repItemCode;
	}
	/**
	 * Reads the loaded SalesOrganization, whereas save uses the SapCode value from the init
	 * criteria.
	 */
	public String getSalesOrgSapcode() {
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
	public ArrayList<MDItem> getErrors(String key) {
		return activeMDList.getErrors(key);
	}
}
