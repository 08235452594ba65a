/*
 * Runs the clearing phase of a reconciliation by comparing the active list shown in the
 * reconciliation view with the loaded list in the main view. Both lists are keyed by item key, and
 * every key found in both is dropped from both, so each view is left with only the items the other
 * lacks. The loaded list's sales organisations become the form's filter, and active items outside
 * them are dropped before matching. The two remainders are rebuilt into bulk objects with the
 * product list, the form's reconciliation levels are rebuilt from the loaded remainder, and the
 * form is put into the CLEARING state.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.business.ProductList;
import compass.aurora.business.matdet.MDItem;
import compass.aurora.business.matdet.MDItemList;
import compass.aurora.business.matdet.MDListBulkBO;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.client.ui.manager.matdet.ReconciliationResultsForm;

import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClearingMDAction extends SimpleAction implements ThreadableAction
{
	public ClearingMDAction( String name )
	{
		super ( name );
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList psList = new ProgressStepList();
		psList.add( new ProgressStep( "Первая фаза сверки" ) );
		psList.add( new ProgressStep( "Вторая фаза сверки" ) );
		return psList;
	}

	protected void doSomething( ActionEvent e ) throws Exception 
	{
		// The active form must be a ReconciliationResultsForm, otherwise the cast throws before
		// anything is changed.
		ReconciliationResultsForm form = (ReconciliationResultsForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
		
		MDListBulkBO activeMD = (MDListBulkBO)form.getActiveReconciliationView().getBusinessObject();
		MDListBulkBO loadedMD = (MDListBulkBO)form.getMainView().getBusinessObject();
		
		List<Item> aLMD = activeMD.getAllItems();
		List<Item> lLMD = loadedMD.getAllItems();
		HashMap<String, Item> hActiveMD = new HashMap<String, Item>();
		HashMap<String, Item> hLoadedMD = new HashMap<String, Item>();
		
		// The loaded list's sales organisations are stored on the form, where DeleteMDAction reads
		// them back to limit which active items it deletes.
		HashMap<String, String> so = loadedMD.getSalesOrgs();
		form.setSalesOrgFilter(so);
		
		// Only active items whose sales organisation is a key of that map take part. With
		// duplicate item keys the later item replaces the earlier one, in this loop and the next.
		for (Item item : aLMD)
		{
			if(so.containsKey(((MDItem) item).getSalesOrg()))
			{
				MDItem i = (MDItem) item;
				String key = i. getItemKey();
				hActiveMD.put(key, i);				
			}
		}
		for (Item item : lLMD)
		{
			MDItem i = (MDItem) item;
			String key = i.getItemKey();
			hLoadedMD.put(key, i);
		}
		HashMap<String, Item> hIntersectDateItemsMD = new HashMap<String, Item>();
		ArrayList<String> exists = new ArrayList<String>();

		for(Map.Entry entry: hLoadedMD.entrySet())
		{	
			MDItem lmditem =  (MDItem) entry.getValue();
			
			AuDate lStartDate = lmditem.getStartDate();
			AuDate lFinishDate = lmditem.getFinishDate();
			
			
			if(hActiveMD.containsKey(entry.getKey()))
			{
				MDItem amditem =  (MDItem) hActiveMD.get(entry.getKey());
					
				AuDate aStartDate = amditem.getStartDate();
				AuDate aFinishDate = amditem.getFinishDate();

				// A matched key is removed from the active map at once, but only recorded for the
				// loaded map, because removing from hLoadedMD while iterating its entry set would
				// throw ConcurrentModificationException.
				hActiveMD.remove(entry.getKey());
                exists.add(entry.getKey().toString());
				
				if(lStartDate.be(aFinishDate) && lFinishDate.le(aStartDate))
				{
					hIntersectDateItemsMD.put(entry.getKey().toString(), lmditem);
				}				
			}
		
		}	
		
		// Loaded entries are removed once iteration is finished, so only keys absent from the
		// filtered active map remain.
		for(String s : exists)
		{
			hLoadedMD .remove(s);
		}
		
		// For example, active keys {A, B} and loaded keys {B, C} leave A in the new active list
		// and C in the new loaded list.
		MDItemList newActiveList = new  MDItemList();
		newActiveList.addAll(hActiveMD.values());
		MDItemList newLoadedList = new  MDItemList();
		newLoadedList.addAll(hLoadedMD.values());
		
		// The product list is read with the next progress step from the watcher, which the bulk
		// objects need in setup.
		ProductList productList = (ProductList) getStorage().get( ProductList.class.getName(),
				OID.POSITIVE, application.getProgressWatcher().getNextProgressStep() );
		
		
		MDListBulkBO newActiveBulk = new MDListBulkBO();
		MDListBulkBO newLoadedBulk = new MDListBulkBO();
		newActiveBulk.setup(newActiveList, productList);
		newLoadedBulk.setup(newLoadedList, productList);
	
		

		
		// Levels are rebuilt from the loaded remainder only, each level once; ExportMDFilterAction
		// checks export filters against this list while the form is in CLEARING.
		form.reconciliationMatDetLevels.clear();
		//Добавляем уровни 
		for(Object item : newLoadedBulk.getMdItemList())
		{
			MDItem mdItem = (MDItem) item;
			MatDetLevel level = MatDetLevel.getEnum(mdItem.getLevel().toString());
			if (!form.reconciliationMatDetLevels.contains(level))form.reconciliationMatDetLevels.add(level);
		}
		
		form.getActiveReconciliationView().setBusinessObject(newActiveBulk);
		form.getMainView()						  .setBusinessObject(newLoadedBulk);
		
		
		form.updateActiveTableFilter();
		form.updateLoadingTableFilter();
		

		// Switching to CLEARING is what makes the export filter check use
		// reconciliationMatDetLevels rather than activeMatDetLevels.
		form.setState(ReconciliationResultsForm.State.CLEARING);
				
				
		super.doSomething(e);
	} 

	

}
