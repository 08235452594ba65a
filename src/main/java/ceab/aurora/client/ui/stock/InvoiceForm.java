/*
 * Reuses the invoice details form, but in prepare swaps its toolbar for just back and print
 * buttons.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.finance.InvoiceDetailsForm;

public class InvoiceForm extends InvoiceDetailsForm
{

    public InvoiceForm(AuPane pane)
    {
        super(pane);        
    }

    public void prepare() throws Exception
    {
        // Clearing first removes whatever the toolbar already holds, so only the two buttons below
        // remain.
        getToolBar().removeAll();
        
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
        
    }   
    
}
