/*
 * Toggles the StockReport of the active form between its full and partial list and refreshes the
 * form.
 */
package compass.aurora.client.ui.stock.actions;

import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SimpleAction;

import java.awt.event.ActionEvent;

/**
 * Класс для переключения полного/неполного списка
 *
 */
public class SwitchStockReportFullListAction extends SimpleAction {
	public SwitchStockReportFullListAction(String name) {
		super(name);
		checkActionType = 2;
		setActionCode(17);
	}
	
	protected void doSomething(ActionEvent e) throws Exception {
		AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
		StockReport report = (StockReport)form.getMainView().getBusinessObject();
		// Change notification is off only during switchList. form.resume then refreshes the form
		// once after the switch.
		report.setFireOnChange(false);
		report.switchList();
		report.setFireOnChange(true);
		form.resume();
	}
}
