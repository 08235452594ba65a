/*
 * Read-only report form: clears the inherited isEditable flag after the parent constructor and
 * replaces the parent's toolbar with only back, print and export buttons.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;

/**
 * Форма просмотра отчета без возможности редактирования
 */
public class ViewSocratReportForm extends SocratReportForm {

    public ViewSocratReportForm(AuPane pane) {
        super(pane);
        isEditable = false;
    }

    protected void makeToolBar() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
        createToolBarButton(SystemActions.EXPORT);
    }
}
