/*
 * Push-events form for distributors. Its toolbar holds a refresh button and a save button, both
 * built from actions fetched by the distributor ReportingActions keys.
 */
package compass.aurora.client.ui.distributor.reporting;

import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.distributor.reporting.actions.ReportingActions;
import compass.aurora.client.ui.reporting.PushEventsForm;

public class DistributorPushEventsForm extends PushEventsForm {

	public DistributorPushEventsForm(AuPane pane) {
		super(pane);
	}

	@Override
	protected void makeToolBar() throws Exception {
		AuButton bRefresh = new AuButton(getPane().getApplication().getActionContainer().get(ReportingActions.GET_PUSH_EVENTS));
		// Only the refresh button gets its label set here; the save button is left as its
		// constructor built it.
		bRefresh.setText("Обновить");
		AuButton bSave = new AuButton(getPane().getApplication().getActionContainer().get(ReportingActions.SAVE_PUSH_EVENTS));
		getToolBar().add(bRefresh);
		getToolBar().add(bSave);
	}

}
