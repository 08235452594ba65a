/*
 * Swaps the active stock report between its full and partial lists, then resumes the active form
 * so it shows the result.
 */
package ceab.aurora.client.ui.stock.actions;

import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SimpleAction;

import java.awt.event.ActionEvent;

/**
 * Переключает полный / неполный список отчета.
 */
public class SwitchStockReportFullListAction extends SimpleAction {

    /**
     * @param name
     */
    public SwitchStockReportFullListAction(String name) {
        super(name);
        checkActionType = 2;
        setActionCode(17);
    }

    /*
     * (non-Javadoc)
     * 
     * @see ceab.aurora.client.ui.actions.AuAction#doSomething(java.awt.event.ActionEvent)
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        StockReport report = (StockReport)form.getMainView().getBusinessObject();
        // Change notification is off only while switchList runs and is turned back on before
        // form.resume refreshes the form.
        report.setFireOnChange(false);
        report.switchList();
        report.setFireOnChange(true);
        form.resume();
    }

}
