/*
 * Drives a reconciliation form that compares the master-data items held in the object storage (the
 * active side) with an imported list, keeping two bulk objects, activeMDList and importedMDList,
 * that back two datasources. loadActiveMD fills the active side from storage, getMDObjectForImport
 * hands out an empty bulk object for the importer to fill, reconciliation drops items present on
 * both sides, and delete removes active items of the imported sales orgs from storage. refresh
 * converts the bulk object matching a datasource name into a model list, so it must run after
 * those operations to show their result. setState runs a small state machine that sets the flags
 * checkRights consults for each form command.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.business.matdet.MDItemList;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.masterdata.data.ManagerMDItemModelBOWrapper;
import ceab.aurora.client.newui.manager.masterdata.data.model.MDItemModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOMDItemModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetReconciliationFormCommands;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.Item;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerMatDetReconciliationFormTransformer extends AbstractTransformer {

	/**
	 * Permission flags read by checkRights; within this class only setState writes them, and all
	 * stay false until init calls setState(BEFORE_LOAD_ALL).
	 */
	boolean isAllowImport = false;
	boolean isAllowLoadFromAurora = false;
	boolean isAllowExportFromAurora = false;
	boolean isAllowClearingMatdet = false;
	boolean isAllowExport = false;
	boolean isAllowDeleteMatdet = false;

	public enum State
	{	
		BEFORE_LOAD_ALL,
		LOAD_FROM_FILE,
		LOAD_FROM_AURORA,
		AFTER_LOAD_ALL,
		CLEARING
	}
	
	/**
	 * Null until init runs; setState compares it with the requested state to decide whether a
	 * transition is accepted.
	 */
	private State currentState = null;
	
	public static final String IMPORTED="IMPORTED";

	/**
	 * Distinct levels of the last loaded or reconciled item list, in first-seen order.
	 */
	private ArrayList<MatDetLevel> activeMatDetLevels = new ArrayList<MatDetLevel>();
	private MDListBulkBO activeMDList= new MDListBulkBO();
	private MDItemModelList activeModelList;
	private MDItemModelList importedModelList;
	private MDListBulkBO importedMDList= new MDListBulkBO();



	public ManagerMatDetReconciliationFormTransformer(Application application, Object param) {
		super(application, param);
	}

	/**
	 * Builds a datasource for either of two descriptor names, compared case-insensitively, each
	 * with a ManagerMDItemModelBOWrapper and POJOMDItemModelDescriptor, and registers it with
	 * putDatasource; any other name yields null.
	 */
	@Override
	public Datasource makeDatasource (TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("MD_ACTIVE_ITEMMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor,this);
			ManagerMDItemModelBOWrapper matDetListWrapper = new ManagerMDItemModelBOWrapper();
			matDetListWrapper.setDescriptor(new POJOMDItemModelDescriptor());
			datasource.setWrapper(matDetListWrapper);
			putDatasource(datasource);
		}
		if (descriptor.getDescriptorName().equalsIgnoreCase("MD_IMPORTED_ITEMMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor,this);
			ManagerMDItemModelBOWrapper matDetListWrapper = new ManagerMDItemModelBOWrapper();
			matDetListWrapper.setDescriptor(new POJOMDItemModelDescriptor());
			datasource.setWrapper(matDetListWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}



	/**
	 * The param is ignored; a name matching neither constant leaves the datasource untouched, and
	 * the matching bulk object is converted as it stands at call time.
	 */
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		Datasource datasource = getDatasource(dataSourceName);
		
		if (datasource.getName().equalsIgnoreCase("MD_ACTIVE_ITEMMODEL_MODEL_DS"))
		{
			ManagerMDItemModelBOWrapper wrapper = (ManagerMDItemModelBOWrapper) datasource.getWrapper();
			MDItemModelList model = (MDItemModelList) wrapper.convertGroupsToDataModelList(activeMDList);
			datasource.setData(model);
			activeModelList = model;
		}
		
		if (datasource.getName().equalsIgnoreCase("MD_IMPORTED_ITEMMODEL_MODEL_DS"))
		{
			ManagerMDItemModelBOWrapper wrapper = (ManagerMDItemModelBOWrapper) datasource.getWrapper();
			MDItemModelList model = (MDItemModelList) wrapper.convertGroupsToDataModelList(importedMDList);
			datasource.setData(model);
			importedModelList = model;
		}
		
	}



	@Override
	public void reload(String dataSourceName, Object param) throws Exception
	{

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
	 * Fetches the product list without keeping the result, then enters BEFORE_LOAD_ALL, which
	 * enables import and loading from storage.
	 */
	@Override
	public void init(Object param) throws Exception
	{
		

		objectStorage.get(
				ProductList.class.getName(), OID.POSITIVE);
		
		setState(ManagerMatDetReconciliationFormTransformer.State.BEFORE_LOAD_ALL);
	}

	/**
	 * Combines the stored item list with the product list in a new bulk object, then removes the
	 * item-list entry from objectStorage.
	 */
	public void loadActiveMD() throws AuException {
		MDListBulkBO result = new MDListBulkBO();

		ProductList productList = (ProductList) objectStorage.get(
				ProductList.class.getName(), OID.POSITIVE);

		MDItemList mdItemList = (MDItemList) objectStorage.get(
				MDItemList.class.getName(), OID.POSITIVE);

		result.setup(mdItemList, productList);

		objectStorage.remove(MDItemList.class.getName(), OID.POSITIVE);
		
		// Rebuilds the level list from the loaded items: items at levels A, B, A give [A, B].
		activeMatDetLevels.clear();
		for (Object item : mdItemList)
		{
			MDItem mdItem=(MDItem) item;
			MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
			if(!activeMatDetLevels.contains(level))
			{
				activeMatDetLevels.add(level);
			}
		}
		
		// The active list is replaced only after the loop, so a failing cast leaves the previous
		// one in place, although the storage entry is already removed.
		this.activeMDList = result;
		this.setActionExecuted(true);
		
	}
	
	/**
	 * The returned instance becomes the imported list, so items the caller adds to it later are
	 * what refresh and reconciliation see.
	 */
	public MDListBulkBO getMDObjectForImport()
	{
		MDListBulkBO bo = new MDListBulkBO();
		this.setActionExecuted(true);
		this.importedMDList = bo;
		return bo;
	}
	
	/**
	 * Keeps only the items found on one side, matched by getItemKey. Example: active keys {k1,k2}
	 * in imported sales orgs and imported keys {k2,k3} leave active {k1} and imported {k3}.
	 */
	public void reconciliation() throws AuException
	{
		MDListBulkBO activeMD = activeMDList;
		MDListBulkBO loadedMD = importedMDList;
		List<Item> aLMD = activeMD.getAllItems();
		List<Item> lLMD = loadedMD.getAllItems();
		// Duplicate keys within one list collapse to the last item put.
		HashMap<String, Item> hActiveMD = new HashMap<String, Item>();
		HashMap<String, Item> hLoadedMD = new HashMap<String, Item>();
		HashMap<String,String> so = loadedMD.getSalesOrgs();
		// Active items whose sales org is absent from the imported list are never indexed, so they
		// disappear from the new active list as well.
		for (Item item : aLMD)
			if (so.containsKey((((MDItem)item).getSalesOrg())))
			{
				MDItem i = (MDItem)item;
				String key = i.getItemKey();
				hActiveMD.put(key, i);
			}
		
		for (Item item : lLMD)
		{
			MDItem i = (MDItem)item;
			String key = i.getItemKey();
			hLoadedMD.put(key, i);
		}
		// Shared keys are collected first and removed from hLoadedMD after the loop, since
		// removing from a map while iterating its keySet throws ConcurrentModificationException.
		ArrayList<String> exists = new ArrayList<String>();
		for (String key : hLoadedMD.keySet())
		{
			if (hActiveMD.containsKey(key))
			{
				hActiveMD.remove(key);
				exists.add(key);
			}
		}
		for (String key : exists)
		{
			hLoadedMD.remove(key);
		}		
		// Both new lists follow HashMap iteration order, not the original item order.
		MDItemList newActiveList = new MDItemList();
		newActiveList.addAll(hActiveMD.values());
		MDItemList newLoadedList = new MDItemList();
		newLoadedList.addAll(hLoadedMD.values());
		
		ProductList productList = (ProductList) objectStorage.get(
				ProductList.class.getName(), OID.POSITIVE);
		MDListBulkBO newActiveBulk = new MDListBulkBO();
		MDListBulkBO newLoadedBulk = new MDListBulkBO();
		newActiveBulk.setup(newActiveList, productList);
		newLoadedBulk.setup(newLoadedList, productList);
		
		// The level list is now derived from the remaining imported items, not the active ones.
		activeMatDetLevels.clear();
		for (Object item : newLoadedBulk.getMdItemList())
		{
			MDItem mdItem=(MDItem) item;
			MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
			if(!activeMatDetLevels.contains(level))
			{
				activeMatDetLevels.add(level);
			}
		}
		
		activeMDList = newActiveBulk;
		importedMDList = newLoadedBulk;
		this.setActionExecuted(true);
	}
	/**
	 * Issues one storage delete per active item whose sales org appears in the imported list,
	 * reusing one criteria whose oid and level are overwritten each pass alongside the login and
	 * UPDATEDBY value. Afterwards the whole active list is reset to empty, including items of
	 * other sales orgs; an exception stops the loop before the reset.
	 */
	public void delete() throws AuException
	{
		MDListBulkBO bo1 = importedMDList;
		HashMap<String, String> so = bo1.getSalesOrgs();
		List<Item> list = activeMDList.getAllItems();
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("UPDATEDBY",2);
		criteria.setCriterion("Login",objectStorage.getAuthorizedUser().getUserAccount().getLogin());
		for (int i=0;i<list.size();i++)
		{
			if (so.containsKey(((MDItem)list.get(i)).getSalesOrg()))
			{
				criteria.setCriterion("oidAsInt",list.get(i).getOid());
				criteria.setCriterion("MatDetLevel",((MDItem)list.get(i)).getLevel());
				objectStorage.delete(MDItemList.class.getName(), criteria);
			}
		}
		this.activeMDList = new MDListBulkBO();
		this.setActionExecuted(true);
	}

	public MDListBulkBO getActiveMDList() {
		return activeMDList;
	}

	/**
	 * A known command needs both its flag from setState and the inherited check; any other command
	 * gets the inherited check alone.
	 */
	@Override
	public boolean checkRights(BaseAction command) throws Exception {
		if (command instanceof ManagerMatDetReconciliationFormCommands.LoadActiveMDList) {
			return isAllowLoadFromAurora && super.checkRights(command);
		} else if (command instanceof ManagerMatDetReconciliationFormCommands.DeleteMDList ) {
			return isAllowDeleteMatdet && super.checkRights(command);
		} else if (command instanceof ManagerMatDetReconciliationFormCommands.DoReconciliation) {
			return isAllowClearingMatdet && super.checkRights(command);
		} else if (command instanceof ManagerMatDetReconciliationFormCommands.ExportActiveMDList) {
			return isAllowExportFromAurora && super.checkRights(command);
		}  else if(command instanceof ManagerMatDetReconciliationFormCommands.ExportMDList) {
			return isAllowExport && super.checkRights(command);
		} else if(command instanceof ManagerMatDetReconciliationFormCommands.ImportMDList) {
			return isAllowImport && super.checkRights(command);
		} else {
			return super.checkRights(command);
		}
	}
	
	/**
	 * Starts from a default set (import and export-from-storage on, the rest off) and adjusts it
	 * for the target state. A transition not accepted from currentState returns early, leaving the
	 * flags at that default set while currentState stays unchanged.
	 */
	public void setState(State state){
		isAllowImport = true;
		isAllowLoadFromAurora = false;
		isAllowExportFromAurora = true;
		isAllowClearingMatdet = false;
		isAllowExport = false;
		isAllowDeleteMatdet = false;
		
		switch(state){
			case BEFORE_LOAD_ALL:
				isAllowImport = true;
				isAllowLoadFromAurora = true;
				isAllowExportFromAurora = false;
				isAllowClearingMatdet = false;
				isAllowExport = false;
				isAllowDeleteMatdet = false;
				
				
			break;
			// After LOAD_FROM_AURORA a file load goes straight on to AFTER_LOAD_ALL, enabling
			// clearing; from BEFORE_LOAD_ALL loading from storage stays enabled and
			// export-from-storage off.
			case LOAD_FROM_FILE:
				if(currentState == State.LOAD_FROM_AURORA){
					this.setState(State.AFTER_LOAD_ALL);
					return;
				}else if(currentState == State.CLEARING){
					isAllowExport = false;
					isAllowDeleteMatdet = false;
				}else if(currentState==State.BEFORE_LOAD_ALL){
					isAllowLoadFromAurora = true;
					isAllowExportFromAurora = false;
				}else{ 
					return;
				}
			
				
			break;
			// Accepted after BEFORE_LOAD_ALL, CLEARING or LOAD_FROM_FILE; from LOAD_FROM_FILE the
			// nested call reapplies the defaults and then enables clearing.
			case LOAD_FROM_AURORA:
				if(currentState==State.BEFORE_LOAD_ALL || currentState==State.CLEARING || currentState==State.LOAD_FROM_FILE){
					isAllowExportFromAurora = true;
					if(currentState==State.LOAD_FROM_FILE){
						this.setState(State.AFTER_LOAD_ALL);
						return;
					}else if (currentState == State.CLEARING) {
						isAllowExport = false;
						isAllowDeleteMatdet = false;
					}
				}else{
					return;
				}					
			break;
			
			case AFTER_LOAD_ALL:
				if(currentState==State.LOAD_FROM_FILE || currentState==State.LOAD_FROM_AURORA){
					isAllowClearingMatdet = true;
				}else{
					return;
				}
				break;
			// Accepted only after AFTER_LOAD_ALL; leaves exactly export of the imported list and
			// deletion enabled.
			case CLEARING:
				if(currentState==State.AFTER_LOAD_ALL){
					isAllowExport = true;
					isAllowDeleteMatdet = true;
					isAllowExportFromAurora = false;
					isAllowClearingMatdet = false;
					isAllowImport = false;
				}else{
					return;
				}
				break;
		
				
			
		}
		// Reached only by accepted transitions; the branches that recurse return before it because
		// the nested call already recorded AFTER_LOAD_ALL.
		currentState=state;
	}
	
	public MDListBulkBO getImportedMDList()
	{
		return importedMDList;
	}
	
	
}
