/*
 * Push events form for a signed-in distributor. Its toolbar holds a refresh button relabelled
 * "Обновить", bound to the get-push-events action, and a save button bound to the save-push-events
 * action; both actions come from the application's action container.
 */
package ceab.aurora.client.ui.distributor.reporting;

import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.distributor.reporting.actions.ReportingActions;
import ceab.aurora.client.ui.reporting.PushEventsForm;

public class DistributorPushEventsForm extends PushEventsForm 
{
	public DistributorPushEventsForm(AuPane pane){
		super(pane);
	}
	
	@Override
	protected void makeToolBar() throws Exception {
		AuButton bRefresh = new AuButton(getPane().getApplication().getActionContainer().get(ReportingActions.GET_PUSH_EVENTS));
		bRefresh.setText("Обновить");
		AuButton bSave = new AuButton(getPane().getApplication().getActionContainer().get(ReportingActions.SAVE_PUSH_EVENTS));
		getToolBar().add(bRefresh);
		getToolBar().add(bSave);
	}
}
