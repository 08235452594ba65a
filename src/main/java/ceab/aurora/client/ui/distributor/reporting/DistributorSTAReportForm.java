/*
 * STA report form for distributors: it swaps in an STAReportView built with false, and its toolbar
 * holds only a refresh button for the get-STA-report action.
 */
package ceab.aurora.client.ui.distributor.reporting;

import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.distributor.reporting.actions.ReportingActions;
import ceab.aurora.client.ui.reporting.STAReportForm;
import ceab.aurora.client.ui.reporting.STAReportView;

public class DistributorSTAReportForm extends STAReportForm 
{
	public DistributorSTAReportForm(AuPane pane){
		super(pane);
		// Assigned after super(pane) has run, so it replaces any view the superclass constructor
		// set.
		view = new STAReportView(false);
	}
	
	@Override
	protected void makeToolBar() throws Exception {
		AuButton bRefresh = new AuButton(getPane().getApplication().getActionContainer().get(ReportingActions.GET_STA_REPORT));
		bRefresh.setText("Обновить");
		getToolBar().add(bRefresh);
	}
}
