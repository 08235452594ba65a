/*
 * Backs a form that lists material determination items for one sales organization and the current
 * user, feeding a header datasource and a list datasource and answering per-row permission checks.
 * init must run first: it reads the codes from the incoming criteria, adds the user's id, pushes
 * the level, grd and rep item codes into the shared wrapper, loads the sales organization, product
 * and user account lists, then calls loadActiveMD to fill activeMDList. refresh turns the selected
 * sales organization into the header model and activeMDList into the list model. Most checks
 * compare each item's getNewRaw code with MDItemType codes, and save writes a header list stamped
 * with the transaction id captured at load.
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
import ceab.aurora.client.newui.manager.matdetcontrol.data.MatDetControlDistrChWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChHeaderModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChListModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlDistrChListModelList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Iterator;

public class ManagerMatDetControlDistrChFormTransformer extends AbstractTransformer {
    /**
     * One wrapper instance is handed to both datasources, so the codes and user list set in init
     * apply to header and list conversion alike.
     */
    private MatDetControlDistrChWrapper wrapper;
    private BusinessObjectList salesOrganizationList;
    private SalesOrganization selectedSalesOrg;
    /**
     * Captured from the loaded item list in loadActiveMD or reloadMD and written back by save, so
     * save should follow a load.
     */
    private long transactionId;
    /**
     * Rebuilt by loadActiveMD as the distinct levels of the loaded items, in first-seen order.
     */
    private ArrayList<MatDetLevel> activeMatDetLevels=new ArrayList<MatDetLevel>();
    /**
     * Starts as an empty bulk object so the checks have a target before loadActiveMD or reload
     * replace it.
     */
    private MDListBulkBO activeMDList=new MDListBulkBO();
    private ManagerMatDetControlDistrChListModelList activeModelList;
    private String salesOrgSapCode;
    private String salesOrgId;
    private AuCriteria reloadCriteria;
    /**
     * Set in init; delete and save both depend on it, so neither may run before init.
     */
    private OID userid;
    /**
     * Holds the value returned by the last delete call, read back through getDeleteResult.
     */
    private int deleteResult;
   
    private MatDetLevel level;
    private String grdCode;
    private String repItemCode;
    private String levelCode;
    private ProductList productList;
    private AuCriteria paramCriteria;
	
    public ManagerMatDetControlDistrChFormTransformer(Application application, Object parametr){
	super(application, parametr);	
	wrapper = new MatDetControlDistrChWrapper();	
	reloadCriteria = new AuCriteria();
    }

    /**
     * Only the two known descriptor names, compared ignoring case, get a datasource; it is
     * registered and given the shared wrapper, and any other name returns null.
     */
    public Datasource makeDatasource(TableModelDescriptor source) throws Exception{
	GenericDatasource datasource = null;
	if(source.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLDISTRCHHEADERMODEL_MODEL_DS")    
    		|| source.getDescriptorName().equalsIgnoreCase("MANAGERMATDETCONTROLDISTRCHLISTMODEL_MODEL_DS")){					    	  
           
		datasource = new GenericDatasource(null, source, this);
	    datasource.setWrapper(wrapper);
	    putDatasource(datasource);
	}	
	return datasource;
    }
   

    /**
     * The datasource is chosen by name: the header model comes from selectedSalesOrg, the list
     * model from the items in activeMDList, and the list model is also kept in activeModelList.
     */
    public void refresh(String referrer, Object parametr) throws Exception{
	    Datasource ds = getDatasource(referrer);
	    if(ds.getName().equalsIgnoreCase("MANAGERMATDETCONTROLDISTRCHHEADERMODEL_MODEL_DS")){				
		ManagerMatDetControlDistrChHeaderModel model = (ManagerMatDetControlDistrChHeaderModel)ds.getWrapper().convertToDataModel(selectedSalesOrg, ManagerMatDetControlDistrChHeaderModel.class.getName());
		ds.setData(model);
            }
            if(ds.getName().equalsIgnoreCase("MANAGERMATDETCONTROLDISTRCHLISTMODEL_MODEL_DS")){				
		// Takes the wrapper back from the datasource, which makeDatasource set to the shared
		// instance.
		wrapper = (MatDetControlDistrChWrapper) ds.getWrapper();
                ManagerMatDetControlDistrChListModelList model = (ManagerMatDetControlDistrChListModelList)wrapper.convertGroupsToDataModelList(activeMDList);
		ds.setData(model);
		activeModelList = model;
            }    
    }
    
    /**
     * The parameter must be an AuCriteria; its UserId is overwritten with the user captured in
     * init before MatDetRaw records matching it are deleted.
     */
    public void delete(Object parameter)throws AuException{
    	AuCriteria paramCriteria = (AuCriteria)parameter;
    	paramCriteria.setCriterion("UserId", userid);
    	deleteResult = objectStorage.delete(MatDetRaw.class.getName(), paramCriteria);
    }

    /**
     * Ignores both arguments and replaces activeMDList with whatever MDListBulkBO storage returns,
     * such as the one reloadMD adds.
     */
    public void reload(String referrer, Object parametr) throws Exception{
		MDListBulkBO result = (MDListBulkBO) objectStorage.get(MDListBulkBO.class.getName());
		activeMDList=result;
    }

    public void update(String referrer, Object parameter) throws AuException{
		Object param = parameter;
		Integer id = (Integer) param;
		getDatasource(referrer);
    }

    public void validate(String context) throws Exception{
    	
    }
    
    public void send(String referrer) throws Exception{
    	
    }
    
    /**
     * True only when the row's item has the ACTIVE code; a row of another type or an id not found
     * in activeMDList gives false.
     */
    public boolean EditMatDetIsAllowed(Object model){   
    	if(!(model instanceof ManagerMatDetControlDistrChListModel))
    		return false;
    	ManagerMatDetControlDistrChListModel result = (ManagerMatDetControlDistrChListModel)model;
    
    	
    	// The row id doubles as the item's OID in activeMDList; every row check looks the item up
    	// this way.
    	OID oid = new OID(Integer.valueOf(result.getId()));
    	MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(oid);
    	if(mdItem == null) return false;
    	
		return mdItem.getNewRaw() == Integer.parseInt(MDItemType.ACTIVE.getTypeCode());
    }
    
    /**
     * Allows raw editing only for items at the level given to init, and only when their code is
     * NEW or ERROR.
     */
    public boolean EditRawMatDetIsAllowed(Object model){
    	if(!(model instanceof ManagerMatDetControlDistrChListModel))
    		return false;
    	ManagerMatDetControlDistrChListModel result = (ManagerMatDetControlDistrChListModel)model;
    	
    	OID oid = new OID(Integer.valueOf(result.getId()));
    	MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(oid);
    	if(mdItem == null) return false;
      
    	return mdItem.getLevel().toString().equals(levelCode) && 
    		   (mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode())
    		    || mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()));
    }    
    
    /**
     * NEW, EDIT and ERROR items can be deleted; an ACTIVE item cannot.
     */
    public boolean DeleteMatDetIsAllowed(Object model){    	
    	if(!(model instanceof ManagerMatDetControlDistrChListModel))
    		return false;
    	ManagerMatDetControlDistrChListModel result = (ManagerMatDetControlDistrChListModel)model;
    		
    	OID oid = new OID(Integer.valueOf(result.getId()));
    	MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(oid);
    	if(mdItem == null) return false;
    
    	return   mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) 
    	       ||  mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode())
    	       ||  mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode());
    }
    
    /**
     * Returns true at the first NEW, EDIT or ERROR item; an empty or null list gives false.
     */
    public boolean DeleteAllMatDetsIsAllowed()
    {    	
    	MDItemList mdItemList = activeMDList.getMdItemList();
    	if(mdItemList == null) return false;
    	
    	Iterator it = mdItemList.iterator();
		
		while(it.hasNext()){
			MDItem mdItem = (MDItem)it.next();
			if(   mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) 
	    	   || mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode())
	    	   || mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode()))
				return true;
		}
		
		return false;
		
    }
    /**
     * True only for rows whose item carries the ERROR code.
     */
    public boolean ShowMatDetsErrors(Object model){
    	if(!(model instanceof ManagerMatDetControlDistrChListModel))
    		return false;
    	ManagerMatDetControlDistrChListModel result = (ManagerMatDetControlDistrChListModel)model;
    		
    	OID oid = new OID(Integer.valueOf(result.getId()));
    	MDItem mdItem = (MDItem)activeMDList.getMdItemList().getBO(oid);
    	if(mdItem == null) return false;
    	
    	return   mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode());
    }
    /**
     * Needs at least one NEW or EDIT item and no ERROR item at all. For example NEW with ACTIVE
     * gives true, NEW with ERROR gives false on reaching the ERROR item, and ACTIVE alone gives
     * false.
     */
    public boolean ActivateMatDets()
    {
    	boolean isActivate=false;
    	MDItemList mdItemList = activeMDList.getMdItemList();
    	if(mdItemList == null) return false;
    	
    	
    	Iterator it = mdItemList.iterator();
		
		while(it.hasNext()){
			MDItem mdItem = (MDItem)it.next();
			if(mdItem.getNewRaw() == Integer.parseInt(MDItemType.NEW.getTypeCode()) 
	    	|| mdItem.getNewRaw() == Integer.parseInt(MDItemType.EDIT.getTypeCode()))
			{
				isActivate=true;
			}
			if(mdItem.getNewRaw() == Integer.parseInt(MDItemType.ERROR.getTypeCode())) return false;
		}
		
		if(isActivate==true)return true;
		return false;
    }
    /**
     * True as soon as any item reports processed as 0; an empty list gives false.
     */
    public boolean isExistsNotActivatedMatDets() {
    	MDItemList mdItemList = activeMDList.getMdItemList();
    	if(mdItemList == null) return false;
    	
    	Iterator it = mdItemList.iterator();
		
		while(it.hasNext()){
			MDItem mdItem = (MDItem) it.next();
			if(mdItem.getProcessed()==0)					 
			return true;
		}		
		return false;
	}
    

    /**
     * The parameter must be an AuCriteria; it is kept in paramCriteria and reused by reloadMD.
     */
    public void init(Object parameter) throws Exception{
    	paramCriteria=(AuCriteria)parameter;
	    salesOrgSapCode = paramCriteria.getCriterion("SapCode");
	    salesOrgId = paramCriteria.getCriterion("SalesOrganizationId");
	    
	    userid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getOid();
	    
	    // UserId is added before loadActiveMD runs, so the item query is limited to this user.
	    paramCriteria.setCriterion("UserId", userid);
	    
	    levelCode = paramCriteria.getCriterion("MatDetLevel");
	    level = MatDetLevel.getEnum(levelCode);
		wrapper.setLevel(level);
	     
		grdCode = paramCriteria.getCriterion("Identified");
		wrapper.setGrdCode(grdCode);
		     
		repItemCode = paramCriteria.getCriterion("RepItemCode");
		wrapper.setRepItemCode(repItemCode);
		
	    // Built from the same criterion as the salesOrgId field and used both to fetch the list
	    // and to pick the selected organization from it.
	    OID salesOrgId = new OID(paramCriteria.getCriterion("SalesOrganizationId"));
	    salesOrganizationList = (SalesOrganizationList)objectStorage.get(SalesOrganizationList.class.getName(), salesOrgId);
	    selectedSalesOrg = (SalesOrganization)((SalesOrganizationList)salesOrganizationList).getBO(salesOrgId);
	    
	    // Loaded before loadActiveMD because setup combines the items with this product list.
	    productList = (ProductList)objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
	    
	    UserAccountList userAccountList = (UserAccountList)objectStorage.get(UserAccountList.class.getName(), OID.POSITIVE);	    
	    wrapper.SetUserAccountList(userAccountList);
	    
	    loadActiveMD(paramCriteria);	   
    }
    // Loads the items for the criteria and collects the distinct levels among them
    public void loadActiveMD(Object parameter) throws AuException {
    	// The parameter must be an AuCriteria; if the fetch throws, activeMDList and transactionId
    	// keep their earlier values.
    	AuCriteria criteria = (AuCriteria) parameter;
    	MDListBulkBO result=new MDListBulkBO();
        MDItemList mdItemList=(MDItemList)application.getObjectStorage().get(MDItemList.class.getName(), criteria);
        transactionId=mdItemList.getTransactionid();
        result.setup(mdItemList, productList);
        // Removes the MDItemList entry stored under OID.POSITIVE once the bulk object has been
        // built from it.
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        
        // Cleared first so only levels from this load remain; items at levels X, Y, X give the
        // list [X, Y].
        activeMatDetLevels.clear();
		Iterator it = mdItemList.iterator();
		while(it.hasNext()){
			MDItem mdItem = (MDItem)it.next();
			MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
			if(!activeMatDetLevels.contains(level))
				activeMatDetLevels.add(level);
		}		
		activeMDList=result;
        
    }
    /**
     * Builds a header list with no items, stamped with the loaded transaction id, rep item code,
     * sales organization SAP code and user id, then adds it, saves it and lets the base class
     * finish.
     */
    public void save(String context) throws Exception{    	
    	MDItemList mdItemList=new MDItemList();
    	mdItemList.setTransactionid(transactionId);
    	mdItemList.setRepItemcode(repItemCode);
    	mdItemList.setSalesOrganizationCode(salesOrgSapCode);
    	mdItemList.setUserAccountId(userid.toInt());    
    	objectStorage.add(mdItemList);
		objectStorage.saveBO(mdItemList);
		
        super.save(context);
    }
    
    /**
     * Repeats the load with the criteria from init, but adds the result to storage instead of
     * setting activeMDList, and leaves activeMatDetLevels as they were; reload then picks the
     * result up.
     */
    public void reloadMD() throws AuException{    	
    	MDListBulkBO result=new MDListBulkBO();
        MDItemList mdItemList=(MDItemList)application.getObjectStorage().get(MDItemList.class.getName(), paramCriteria);
        transactionId=mdItemList.getTransactionid();
        result.setup(mdItemList, productList);
        objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
        objectStorage.add(result);
		
    }

	/**
	 * Returns the field itself, so callers see the list rebuilt by later loads.
	 */
	public ArrayList getActiveMatDetLevel() {
		return activeMatDetLevels;
	}

	public String getRepItemCode() {
		return repItemCode;
	}

	public String getSalesOrgSapcode() {
		return this.salesOrgSapCode;
	}
	
	public String getSalesOrgId() {
		return this.salesOrgId;
	}

	public int getDeleteResult() {
		return deleteResult;
	}
	/**
	 * Passes the value straight to activeMDList, so the result reflects the most recent load or
	 * reload.
	 */
	public ArrayList<MDItem> getErrors(String value){
		ArrayList<MDItem> errors;
		errors = activeMDList.getErrors(value);
		
		return errors;
		
		
	}
}
