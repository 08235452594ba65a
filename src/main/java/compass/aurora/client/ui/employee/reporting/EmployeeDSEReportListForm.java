/*
 * Report and dashboard list form for an employee that adds a BACK toolbar button before the
 * buttons the parent form creates.
 */
package compass.aurora.client.ui.employee.reporting;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.reporting.DSEReportListForm;

/**
 * <p>Description: Форма списка отчетов/дашбордов для представителя</p>
 */

public class EmployeeDSEReportListForm
    extends DSEReportListForm {

    public EmployeeDSEReportListForm(AuPane pane) {
        super(pane);
    }

    protected void createButtons() throws Exception {
        // Called before super.createButtons(), so BACK is added ahead of the parent's buttons.
        createToolBarButton(SystemActions.BACK);
        super.createButtons();
    }
}
