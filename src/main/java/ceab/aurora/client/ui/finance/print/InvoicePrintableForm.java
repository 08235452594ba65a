/*
 * A print-preview form for an invoice. placeComponents puts the invoice view into the preview
 * pane, and resume loads the invoice stored under Invoice's class name into that view. Any storage
 * error propagates to the caller.
 */
package ceab.aurora.client.ui.finance.print;

import ceab.aurora.business.Invoice;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;

public class InvoicePrintableForm extends AuPrintableForm {

    InvoicePrintableView view = new InvoicePrintableView();

    public InvoicePrintableForm(AuPane pane) {
        super(pane);
    }

    public void resume() throws Exception {
        // Инициализируем данные
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        BusinessObject invoice = storage.get(Invoice.class.getName());
        view.setBusinessObject(invoice);
        view.revalidate();

    }
    protected void placeComponents() throws Exception {
        getPreviewPane().add(view, BorderLayout.CENTER);
    }
}
