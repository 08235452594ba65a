/*
 * Builds every action of the monitoring module and registers it in the inherited map under one of
 * the MapKey constants. Each action gets its application, an action code and, where set, the
 * action that runs after it. The IDoc chain is dialog, then fetch, then the switch to
 * IdocListForm. The price chain is fetch, then the switch to PriceReprocessingForm, with refresh
 * and update both leading back to the fetch. Several actions look these keys up again at run time
 * through setNextAction.
 */
package ceab.aurora.client.ui.manager.monitoring.actions;

import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.SubsystemActionContainer;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.manager.monitoring.IdocListForm;
import ceab.aurora.client.ui.manager.monitoring.PriceReprocessingForm;

import core.aurora.service.MapKey;

/**
 * Container for union of actions performed in Monitoring module.
 */
public class MonitoringActions extends SubsystemActionContainer
{
	/**
	 * Other actions pass these keys to setNextAction, so renaming or removing one affects
	 * RefreshPriceReprocessingListAction, ReprocessIdocAction and
	 * UpdatePriceReprocessingListAction.
	 */
	public static final MapKey PARAMED_IDOC_LIST = new MapKey();
	public static final MapKey VIEW_IDOC_LIST = new MapKey();
	public static final MapKey TO_IDOC_LIST = new MapKey();
	public static final MapKey SHOW_IDOC = new MapKey();
	public static final MapKey TO_REPROCESSING_LIST = new MapKey();
	public static final MapKey GET_REPROCESSING_LIST = new MapKey();
	public static final MapKey UPDATE_REPROCESSING_LIST = new MapKey();
	public static final MapKey REFRESH_REPROCESSING_LIST = new MapKey();
	public static final MapKey REPROCESS_IDOC = new MapKey();

	/* (non-Javadoc)
	 * @see ceab.aurora.client.ui.actions.ActionContainer#createActions()
	 */
	@Override
	protected void createActions() throws Exception
	{
		SwitchAction toIdocListAction = new SwitchAction("SwitchtoIdocList");
		toIdocListAction.setApplication(application);
		toIdocListAction.setActionCode(200);
		toIdocListAction.setFormClassName(IdocListForm.class.getName());
		map.put(TO_IDOC_LIST, toIdocListAction );
		
		GetIdocListAction getIdocList = new GetIdocListAction("Получить список документов");
		getIdocList.setApplication(application);
		getIdocList.setActionCode(200);
		getIdocList.setNextAction(toIdocListAction);
		map.put(VIEW_IDOC_LIST, getIdocList );
		
		ParamedIdocListAction switchToList = new ParamedIdocListAction("Отслеживание документов");
		switchToList.setApplication( application );
		switchToList.setActionCode( 200 );
		// Reads back the fetch action stored just above, so this block has to stay after the
		// VIEW_IDOC_LIST put or the lookup finds nothing.
		switchToList.setNextAction( (AuAction)map.get(VIEW_IDOC_LIST) );
		map.put( PARAMED_IDOC_LIST, switchToList );
				
		// No next action: ShowIdocAction opens the file itself by redirect.
		ShowIdocAction showIdocAction = new ShowIdocAction("Просмотр документа");
		showIdocAction.setApplication(application);
		showIdocAction.setActionCode( 201 );
		map.put( SHOW_IDOC, showIdocAction );
		
		SwitchAction toPriceReprocessingAction = new SwitchAction("ToPriceReprocessing");
		toPriceReprocessingAction.setApplication(application);
		toPriceReprocessingAction.setActionCode(250);
		toPriceReprocessingAction.setFormClassName(PriceReprocessingForm.class.getName());
		map.put(TO_REPROCESSING_LIST, toPriceReprocessingAction );
		
		GetPriceReprocessingListAction getPriceReprocessingListAction = new GetPriceReprocessingListAction("Список цен для повторной обработки");
		getPriceReprocessingListAction.setApplication(application);
		getPriceReprocessingListAction.setActionCode(250);
		getPriceReprocessingListAction.setNextAction(toPriceReprocessingAction);
		map.put(GET_REPROCESSING_LIST, getPriceReprocessingListAction);
		
		RefreshPriceReprocessingListAction refreshPriceReprocessingListAction = new RefreshPriceReprocessingListAction("Обновить");
		refreshPriceReprocessingListAction.setApplication(application);
		refreshPriceReprocessingListAction.setActionCode( 250 );
		// This link only holds until the first run: the action's doSomething clears its next
		// action and sets GET_REPROCESSING_LIST only after the user agrees. The same holds for the
		// update action below.
		refreshPriceReprocessingListAction.setNextAction(getPriceReprocessingListAction);
		map.put(REFRESH_REPROCESSING_LIST, refreshPriceReprocessingListAction );
		
		UpdatePriceReprocessingListAction updatePriceReprocessingListAction = new UpdatePriceReprocessingListAction("Сохранить список цен");
		updatePriceReprocessingListAction.setApplication(application);
		updatePriceReprocessingListAction.setActionCode(251);
		updatePriceReprocessingListAction.setNextAction(getPriceReprocessingListAction);
		map.put(UPDATE_REPROCESSING_LIST, updatePriceReprocessingListAction);
		
		// Left without a next action here; ReprocessIdocAction sets VIEW_IDOC_LIST itself once the
		// user confirms, reloading the list with the stored filter.
		ReprocessIdocAction reprocessIDoc = new ReprocessIdocAction("Повторная обработка IDoc");
		reprocessIDoc.setApplication(application);
		reprocessIDoc.setActionCode(200);
		map.put(REPROCESS_IDOC, reprocessIDoc);
	}	
}
