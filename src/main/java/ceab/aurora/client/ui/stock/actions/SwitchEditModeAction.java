/*
 * Toggles the display mode of the stock report view, then lays out the active form again.
 */
package ceab.aurora.client.ui.stock.actions;

import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.stock.StockReportView;

import java.awt.event.ActionEvent;

public class SwitchEditModeAction extends AuAction {
    /**
     * @param name
     */
    public SwitchEditModeAction(String name) {
        super(name);
    }

    /**
     * Переключает режим представления отчета и обновляет форму.
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // Failures, including a main view that is not a StockReportView, go to reportException
        // instead of propagating out of doSomething.
        try {
            StockReportView view = (StockReportView) getMainView();
            view.switchMode();
            getActiveForm().revalidate();
        } catch (Exception ex) {
            reportException(ex);
        }
    }
}
