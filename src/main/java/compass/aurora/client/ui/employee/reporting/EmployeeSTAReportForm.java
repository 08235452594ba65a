/*
 * Report form that installs a view built with a true flag. Its toolbar gets a back button and a
 * save button under the SAVE_STA_REPORT key.
 */
package compass.aurora.client.ui.employee.reporting;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.employee.reporting.actions.EmployeeReportingActions;
import compass.aurora.client.ui.reporting.STAReportForm;
import compass.aurora.client.ui.reporting.STAReportView;

/**
 * <p>Description: Форма по умолчанию для отчета "Выполнение плана отгрузки"</p>
 */

public class EmployeeSTAReportForm
    extends STAReportForm {

    public EmployeeSTAReportForm(AuPane pane) {
        super(pane);
        // Assigned after super(pane) returns, so this view replaces any value the parent
        // constructor stored in view.
        view = new STAReportView(true);
    }

    protected void makeToolBar() throws Exception {
        createToolBarButton(SystemActions.BACK);
        // Uses the SAVE_STA_REPORT key, under which EmployeeReportingActions.init registers a
        // SaveAction.
        createToolBarButton(EmployeeReportingActions.SAVE_STA_REPORT);
    }
}
