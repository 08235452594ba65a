/*
 * Report form that installs its own view, built with a false flag, and gives its toolbar only a
 * back button.
 */
package compass.aurora.client.ui.employee.reporting;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.reporting.PushEventsForm;
import compass.aurora.client.ui.reporting.PushEventsView;

/**
 * <p>Description: Форма по умолчанию для отчета "Информация плана отгрузки"</p>
 */

public class EmployeePushEventsForm
    extends PushEventsForm {

    public EmployeePushEventsForm(AuPane pane) {
        super(pane);
        // Assigned after super(pane) returns, so this view replaces any value the parent
        // constructor stored in view.
        view = new PushEventsView(false);
    }

    /**
     * Does not call super, so BACK is the only button this method adds.
     */
    protected void makeToolBar() throws Exception {
        createToolBarButton(SystemActions.BACK);
    }
}
