/*
 * Reuses the finance invoice details form in the stock module. When prepared, it replaces that
 * form's toolbar with only Back and Print buttons.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.finance.InvoiceDetailsForm;

public class InvoiceForm extends InvoiceDetailsForm {

    public InvoiceForm(AuPane pane) {
        super(pane);
    }

    @Override
    public void prepare() throws Exception {
        // Clearing first drops the buttons the parent form placed, so only the two below remain.
        getToolBar().removeAll();

        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
    }
}
