/*
 * Backs a sales-organization material-determination control form. init reads the form criteria and
 * resolves the selected sales organization, the product list and the user accounts. It then calls
 * loadActiveMD, which builds an MDListBulkBO from the user's MDItemList. The header and list
 * datasources share one wrapper; refresh turns selectedSalesOrg or activeMDList into their models.
 * The boolean checks read each item's getNewRaw type code to enable edit, delete, activate and
 * error actions, so they need init to have run. save stores a new MDItemList stamped with the
 * transaction id captured at load time.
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlSalesOrgWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlSalesOrgListModelList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;

public class ManagerMatDetControlSalesOrgFormTransformer extends AbstractTransformer
{

	/**
	 * Both datasources made here get this same wrapper instance, and init configures it with
	 * level, grd code, rep item code and user accounts before any refresh converts data.
	 */
	private MatDetControlSalesOrgWrapper wrapper;
	private BusinessObjectList salesOrganizationList;
	private SalesOrganization selectedSalesOrg;
	/**
	 * Captured from the MDItemList read by loadActiveMD or reloadMD and written back by save, so
	 * the saved list carries the transaction of the last load.
	 */
	private long transactionId;
	
	/**
	 * Distinct levels among the loaded items, cleared and rebuilt on each loadActiveMD; reloadMD
	 * leaves it unchanged.
	 */
	private ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<MatDetLevel>();
	/**
	 * Holds the loaded items; the permission checks, getErrors and the list refresh read it, and
	 * loadActiveMD or reload replace it.
	 */
	private MDListBulkBO activeMDList = new MDListBulkBO();
	private ManagerMatDetControlSalesOrgListModelList activeModelList;
	
	private String salesOrgSapCode;	
	private String salesOrgId;
	private OID userid;	
	/**
	 * Value returned by the last objectStorage.delete call, exposed through getDeleteResult.
	 */
	private int deleteResult;	
	private MatDetLevel level;
	private String grdCode;
	private String repItemCode;
	private String levelCode;
	private ProductList productList;
	/**
	 * Criteria kept from init, already carrying UserId, and reused by reloadMD for its item query.
	 */
	private AuCriteria paramCriteria;

	

	public ManagerMatDetControlSalesOrgFormTransformer(Application application, Object param)
	{
		super(application, param);
		this.wrapper = new MatDetControlSalesOrgWrapper();
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
	{
		GenericDatasource datasource = null;
		// Only these two descriptor names, compared ignoring case, get a datasource; any other
		// descriptor yields null and nothing is registered.
		if(descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLSALESORGHEADERMODEL_MODEL_DS") || 
				descriptor.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLSALESORGLISTMODEL_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		}
		
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		Datasource datasource = getDatasource(dataSourceName);		
		if(datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLSALESORGHEADERMODEL_MODEL_DS")){
			// Built from selectedSalesOrg, which init resolves, so refreshing the header before
			// init converts null.
			ManagerMatDetControlSalesOrgHeaderModel model = (ManagerMatDetControlSalesOrgHeaderModel) datasource.getWrapper().convertToDataModel(selectedSalesOrg, ManagerMatDetControlSalesOrgHeaderModel.class.getName());
			datasource.setData(model);		
		}
		if(datasource.getName().equalsIgnoreCase("MANAGERMATDETCONTROLSALESORGLISTMODEL_MODEL_DS")){
			wrapper = (MatDetControlSalesOrgWrapper) datasource.getWrapper();
			// The list model comes from activeMDList, and activeModelList keeps the last model
			// produced.
			ManagerMatDetControlSalesOrgListModelList model = (ManagerMatDetControlSalesOrgListModelList) wrapper.convertGroupsToDataModelList(activeMDList);
			datasource.setData(model);
			activeModelList = model;					
		}
	}

	public void delete(Object param) throws AuException
	{
		// Adds the current user id to the caller's own criteria object before deleting MatDetRaw
		// records matching it.
		AuCriteria paramCriteria = (AuCriteria) param;
		paramCriteria.setCriterion("UserId", userid);
		deleteResult = objectStorage.delete(MatDetRaw.class.getName(), paramCriteria);		
		
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception
	{
		// Takes the MDListBulkBO held in object storage, which reloadMD adds there, as the new
		// active list.
		MDListBulkBO result = (MDListBulkBO) objectStorage.get(MDListBulkBO.class.getName());
		activeMDList = result;
	}

	@Override
	public void update(String dataSourceName, Object param) throws AuException
	{
		Integer id = (Integer) param;
		getDatasource(dataSourceName);
	}

	@Override
	public void validate(String dataSourceName) throws Exception
	{
	}

	@Override
	public void send(String dataSourceName) throws Exception
	{
	}
	
	/**
	 * Only ACTIVE rows may be edited; the row's item is found by an OID built from the model id,
	 * and a non-model parameter or an unknown id gives false.
	 */
	public boolean EditMatDetIsAllowed(Object param){
		if(! (param instanceof ManagerMatDetControlSalesOrgListModel)){
			return false;
		}
		ManagerMatDetControlSalesOrgListModel model = (ManagerMatDetControlSalesOrgListModel)param;
		MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
		if(mdItem == null){
			return false;
		}
		return mdItem.getNewRaw() == Integer.parseInt(MDItemType.ACTIVE.getTypeCode()) ;		
	}
	
	/**
	 * Raw editing needs the item's level to equal the level code read in init, and the item to be
	 * NEW or ERROR.
	 */
	public boolean EditRawMatDetIsAllowed(Object param){
		if(!(param instanceof ManagerMatDetControlSalesOrgListModel)){
			return false;
		}
		ManagerMatDetControlSalesOrgListModel model = (ManagerMatDetControlSalesOrgListModel)param;
		MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
		if(mdItem == null){
			return false;
		}
		return (mdItem.getLevel().toString().equals(levelCode)) && ((mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode())) || (mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode())));		
	}	
	
	/**
	 * NEW, EDIT and ERROR rows may be deleted; ACTIVE rows may not.
	 */
	public boolean DeleteMatDetIsAllowed(Object param){
		if(! (param instanceof ManagerMatDetControlSalesOrgListModel)){
			return false;
		}
		ManagerMatDetControlSalesOrgListModel model = (ManagerMatDetControlSalesOrgListModel)param;
		MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
		if(mdItem == null){
			return false;
		}
		return (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) 
				|| mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode()) 
				|| mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()));
					
	}
	
	/**
	 * Returns true at the first NEW, EDIT or ERROR item; a null or all-ACTIVE list gives false.
	 */
	public boolean DeleteAllMatDetsIsAllowed(){
		MDItemList mDItemList = activeMDList.getMdItemList();
		if(mDItemList == null){
			return false;
		}
		for(Object o : mDItemList){
			MDItem mdItem = (MDItem)o;
			if(mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) 
					|| mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode()) 
					|| mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode())){
				return true;
			}
		}
		return false;
	}
	
	public boolean ShowMatDetsErrors(Object param){
		if(! (param instanceof ManagerMatDetControlSalesOrgListModel)){
			return false;
		}
		ManagerMatDetControlSalesOrgListModel model = (ManagerMatDetControlSalesOrgListModel)param;
		MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(new OID(Integer.valueOf(model.getId())));
		if(mdItem == null){
			return false;
		}
		return mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode());
	}	
		
	/**
	 * Activation needs at least one NEW or EDIT item and no ERROR item at all: [NEW, ERROR]
	 * returns false at the ERROR, while [EDIT, ACTIVE] returns true.
	 */
	public boolean ActivateMatDets(){
		boolean isActivate = false;
		MDItemList mDItemList = activeMDList.getMdItemList();
		if(mDItemList == null){
			return false;
		}
		for(Object o : mDItemList){
			MDItem mdItem = (MDItem)o;
			if(mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) 
					|| mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode())){
				isActivate = true;
			}
			if(mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode())){
				return false;
			}
		}
		if(isActivate){
			return true;
		}
		return false;
	}
	/**
	 * True as soon as any item has processed equal to 0.
	 */
	public boolean isExistsNotActivatedMatDets(){		
		MDItemList mDItemList = activeMDList.getMdItemList();
		if(mDItemList == null){
			return false;
		}
		for(Object o : mDItemList){
			MDItem mdItem = (MDItem)o;
			if(mdItem.getProcessed() == 0){
				return true;
			}
		}
	return false;	
	}

	@Override
	public void init(Object param) throws Exception
	{
		// The parameter must be an AuCriteria; UserId is set on it so the item queries in
		// loadActiveMD and reloadMD carry the current user.
		paramCriteria = (AuCriteria)param;
		salesOrgSapCode = paramCriteria.getCriterion("SapCode");
		
		this.salesOrgId = paramCriteria.getCriterion("SalesOrganizationId");
		userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
		paramCriteria.setCriterion("UserId", userid);
		
		levelCode = paramCriteria.getCriterion("MatDetLevel");
		// The level is handed to the wrapper here so list conversions use it.
		level = MatDetLevel.getEnum(levelCode);
		this.wrapper.setLevel(this.level);
		
		
		grdCode = paramCriteria.getCriterion("Identified");
		this.wrapper.setGrdCode(grdCode);
		
		repItemCode = paramCriteria.getCriterion("RepItemCode");
		this.wrapper.setRepItemCode(repItemCode);
		

		OID salesOrgId = new OID(paramCriteria.getCriterion("SalesOrganizationId"));
		// The list is fetched by sales organization id and the selected organization is picked
		// from it for the header model.
		SalesOrganizationList salesOrganizationList = (SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), salesOrgId);
		this.salesOrganizationList = salesOrganizationList;
		selectedSalesOrg = (SalesOrganization) salesOrganizationList.getBO(salesOrgId);
		
		// Must be loaded before loadActiveMD, whose setup call receives it.
		productList = (ProductList)objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		
		UserAccountList userAccountList  = (UserAccountList)objectStorage.get(UserAccountList.class.getName(), OID.POSITIVE);
		this.wrapper.SetUserAccountList(userAccountList);
		
				
		loadActiveMD(paramCriteria);
	}


	/**
	 * The parameter must be an AuCriteria, and productList must already be set by init.
	 */
	public void loadActiveMD(Object param) throws AuException
	{
		AuCriteria criteria = (AuCriteria) param;
		
		MDListBulkBO result = new MDListBulkBO();		
		
		MDItemList mdItemList = (MDItemList) this.application.getObjectStorage().get(MDItemList.class.getName(), criteria);
		
		transactionId = mdItemList.getTransactionid();		
		result.setup(mdItemList, productList);
		
		
		// Drops the MDItemList entry from object storage once the bulk object has been set up from
		// it.
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		
		
		// Collect the distinct levels present in the loaded items
		this.activeMatDetLevels.clear();		
		for (Object item : mdItemList)
		{
			MDItem mdItem = (MDItem)item;
			MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
			if (! this.activeMatDetLevels.contains(level))
			{
				this.activeMatDetLevels.add(level);							
			}
		}
		// Replaced only after the level scan, so the checks keep the previous list until loading
		// succeeds.
		this.activeMDList = result;				
	}	
	
	/**
	 * Repeats the load with the criteria stored by init, but adds the result to object storage
	 * instead of activeMDList; reload later picks it up.
	 */
	public void reloadMD() throws AuException
	{
		MDListBulkBO result = new MDListBulkBO();		
		
		MDItemList mdItemList = (MDItemList) this.application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
		
		transactionId = mdItemList.getTransactionid();		
		result.setup(mdItemList, productList);
								
		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		objectStorage.add(result);			
	}	

	@Override
	public void save(String dataSourceName) throws Exception
	{
		// A new MDItemList with no items added here; userid comes from init, so save requires init
		// first.
		MDItemList mdItemList = new MDItemList();
		mdItemList.setTransactionid(transactionId);
		mdItemList.setRepItemcode(repItemCode);
		mdItemList.setSalesOrganizationCode(this.salesOrgSapCode);
		mdItemList.setUserAccountId(userid.toInt());
		
		objectStorage.add(mdItemList);
		objectStorage.saveBO(mdItemList);	
		super.save("");
	}

	/**
	 * Returns the live field, so callers see later loads rebuild it.
	 */
	public ArrayList getActiveMatDetLevel()
	{
		return activeMatDetLevels;
	}

	public String getSalesOrgSapcode()
	{
		return salesOrgSapCode;
	}

	public String getSalesOrgId()
	{
		return salesOrgId;
	}
	
	
	public int getDeleteResult(){
		return deleteResult;
	}
	
	public String getRepItemCode(){
		return this.repItemCode;
	}
	
	public MatDetLevel getLevel(){
		return this.level;
	}
	
	
	public ArrayList<MDItem> getErrors(String key){
		return activeMDList.getErrors(key);
	}
	
}
