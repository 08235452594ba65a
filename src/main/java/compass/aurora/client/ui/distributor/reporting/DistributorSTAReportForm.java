/*
 * STA report form for distributors. It swaps in its own report view and offers only a refresh
 * button bound to the GET_STA_REPORT action.
 */
package compass.aurora.client.ui.distributor.reporting;

import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.distributor.reporting.actions.ReportingActions;
import compass.aurora.client.ui.reporting.STAReportForm;
import compass.aurora.client.ui.reporting.STAReportView;

public class DistributorSTAReportForm extends STAReportForm {

	public DistributorSTAReportForm(AuPane pane) {
		super(pane);
		// Replaces the view field with an STAReportView built with false. This runs after
		// super(pane).
		view = new STAReportView(false);
	}

	@Override
	protected void makeToolBar() throws Exception {
		
		AuButton bRefresh = new AuButton(getPane().getApplication().getActionContainer().get(ReportingActions.GET_STA_REPORT));
		bRefresh.setText("Обновить");
		getToolBar().add(bRefresh);
		
	}

}
