/*
 * Report form whose toolbar is built from three buttons: back, print and export.
 */
package compass.aurora.client.ui.employee.reporting;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.reporting.IntransitForm;

/**
 * <p>Форма для отображения отчета "В процессе"</p>
 */

public class EmployeeIntransitForm
    extends IntransitForm {

    public EmployeeIntransitForm(AuPane pane) {
        super(pane);
    }

    /**
     * Overrides makeToolBar without calling super, so these three buttons are the only ones this
     * method adds.
     */
    public void makeToolBar() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
        createToolBarButton(SystemActions.EXPORT);
    }
}
