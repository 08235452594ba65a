/*
 * Toggles the active StockReportView between its modes and revalidates the active form.
 */
package compass.aurora.client.ui.stock.actions;

import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.stock.StockReportView;

import java.awt.event.ActionEvent;

public class SwitchEditModeAction extends AuAction {

public SwitchEditModeAction(String name) {
	super(name);
}

protected void doSomething(ActionEvent e) throws Exception {
	try {
		StockReportView view = (StockReportView)getMainView();
		view.switchMode();	
		getActiveForm().revalidate();
	} catch(Exception ex) {
		// Any failure, including a main view that is not a StockReportView, is reported here
		// instead of propagating.
		reportException(ex);
	}

}
}
