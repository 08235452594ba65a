/*
 * Finance report form for managers that adds a Refresh button to the inherited toolbar and
 * switches the report to bill-to mode each time it resumes.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.finance.FinanceReportForm;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;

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
        // Applied after super.resume, so the report leaves resume with bill-to set to the constant
        // true.
        this.getReport().setBillToReport(filterByBillTo);
    }
}
