/*
 * Prints the form currently shown in the preview pane. It sets up a page with the form's
 * orientation and fixed margins and optionally lets the user edit it. It then prints either
 * through the form's own Printable or, for the transport bill form, through an AuFormPrinter book.
 * A completed print closes the preview and clears its message.
 */
package russia.aurora.service.print;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

import russia.aurora.client.ui.actions.SimpleAction;
import russia.aurora.service.print.printer.AuFormPrinter;

public class PrintFormAction extends SimpleAction {

    public PrintFormAction(String name, JOptionPane pane) {
        super(name);
        checkActionType = 2;
        this.pane = pane;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        // The pane's message is the form set by AuPrintManager; anything else, including null
        // after a previous print cleared it, is refused.
        if (!(pane.getMessage() instanceof PrintableForm)) {
            throw new AuErrorException("Wrong type of dialog message. Message is not printable.");
        }
        PrinterJob printJob = PrinterJob.getPrinterJob();
        PrintableForm form = (PrintableForm) pane.getMessage();

        PageFormat defaultPage = printJob.defaultPage();
        defaultPage.setOrientation(form.getDefaultOrientation());
        Paper paper = defaultPage.getPaper();
        double width = paper.getWidth();
        double height = paper.getHeight();
        double marginLeft = 28.35203780271707; // margin = 1 cm
        double marginTop = 56.70407560543414; // margin = 2 cm
        // Each margin is taken off both sides, so the bottom and right margins match the top and
        // left ones; e.g. a 595-point-wide sheet keeps 595 − 2·28.35 ≈ 538.3 points of width.
        paper.setImageableArea(marginLeft, marginTop,
                width - 2 * marginLeft,
                height - 2 * marginTop);
        defaultPage.setPaper(paper);
        // PrinterJob.pageDialog returns the page it was given if the user cancels, so pf always
        // holds a usable format.
        PageFormat pf = (form.getShowPageDialog() ? printJob
                .pageDialog(defaultPage) : defaultPage);

        // Only this form class is paginated by AuFormPrinter from its preview panel; every other
        // form is printed as a Printable with one page format.
        if (form.getClass().getName().equals("russia.aurora.client.ui.transport.purchase.TransportBillPrintableForm")) {
            printTransportBill(form, pf, printJob);
        } else {
            printJob.setPrintable(form, pf);
        }

        // When the print dialog is shown and cancelled, nothing prints and the preview stays open
        // with its form.
        if (!form.getShowPrintDialog() || printJob.printDialog()) {
            printJob.print();
            // Setting a value makes the option pane's dialog close; clearing the message makes a
            // later click fail the type check until a new form is set.
            pane.setValue(JOptionPane.CLOSED_OPTION);
            pane.setMessage(null);
        }
    }

    /**
     * The AuFormPrinter calls must run in this order: the page format sets the scale, analyse
     * splits the panel into lines, and configPages fills the book from them.
     */
    private static void printTransportBill(PrintableForm form, PageFormat pf, PrinterJob printJob) {
        AuFormPrinter formPrinter = new AuFormPrinter(form.getPreview());
        formPrinter.setPageFormat(pf);
        formPrinter.analyse();
        formPrinter.configPages();
        printJob.setPageable(formPrinter.getBook());
    }

    public boolean checkRights() {
        return true;
    }

    private JOptionPane pane;
}
