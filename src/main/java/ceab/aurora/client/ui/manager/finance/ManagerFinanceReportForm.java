/*
 * Finance report form for managers that adds a refresh button and always reports by bill-to.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.finance.FinanceReportForm;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;

public class ManagerFinanceReportForm extends FinanceReportForm {

    private final boolean filterByBillTo = true;

    public ManagerFinanceReportForm(AuPane pane) {
        super(pane);
    }

    @Override
    public void prepare() throws Exception {

        super.prepare();

        createToolBarButton("Обновить", FinanceActions.GET_FINANCE_REPORT);
    }

    @Override
    public void resume() throws Exception {

        super.resume();
        // Set after super.resume(), so each resume ends with the report in bill-to mode.
        getReport().setBillToReport(filterByBillTo);
    }
}
