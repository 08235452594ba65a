/*
 * Print preview form for an invoice: resume() reads the Invoice from object storage by its class
 * name and hands it to the view. placeComponents() puts that view in the centre of the preview
 * pane.
 */
package compass.aurora.client.ui.finance.print;

import compass.aurora.business.Invoice;
import compass.aurora.client.ui.AuPane;
import compass.aurora.service.print.AuPrintableForm;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

public class InvoicePrintableForm extends AuPrintableForm
{
    InvoicePrintableView view = new InvoicePrintableView();

    public InvoicePrintableForm(AuPane pane)
    {
		super(pane);
    }

    public void resume() throws Exception
    {
        BusinessObject invoice = getPane().getApplication().getObjectStorage().get(Invoice.class.getName());
        view.setBusinessObject(invoice);
        // Recomputes the layout after the view's sections have received new data.
        view.revalidate();
    }

    protected void placeComponents() throws Exception
    {
        getPreviewPane().add(view, BorderLayout.CENTER);
    }

}
