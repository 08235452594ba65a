/*
 * Print button action for the preview dialog. It takes the PrintableForm stored as the option
 * pane's message and builds a page format from the printer's default page, using fixed margins and
 * the form's orientation. The user may edit that format, then either the form itself or, for one
 * form class, a paged Book from AuFormPrinter is printed. A completed print closes the dialog and
 * clears the pane's message.
 */
package compass.aurora.service.print;

import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.service.print.printer.AuFormPrinter;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

public class PrintFormAction extends SimpleAction
{
    private JOptionPane pane;

    public PrintFormAction(String name, JOptionPane pane)
    {
        super(name);
        this.checkActionType = 2;
        this.pane = pane;
    }

    protected void doSomething(ActionEvent e) throws Exception
    {
        // Anything but a PrintableForm, including null, is rejected before a printer job is
        // touched.
        if (!(pane.getMessage() instanceof PrintableForm))
        {
            throw new AuErrorException("Wrong type of dialog message. Message is not printable.");
        }
        PrinterJob printJob = PrinterJob.getPrinterJob();
        PrintableForm form = (PrintableForm)pane.getMessage();
        PageFormat defaultPage = printJob.defaultPage();
        defaultPage.setOrientation(form.getDefaultOrientation());
        Paper paper = defaultPage.getPaper();
        double width = paper.getWidth();
        double height = paper.getHeight();
        double marginLeft = 28.35203780271707;
        double marginTop = 56.70407560543414;
        // Margins are symmetric: the imageable width is the paper width less twice marginLeft, and
        // the height less twice marginTop.
        paper.setImageableArea(marginLeft, marginTop, width - 2*marginLeft, height - 2*marginTop);
        defaultPage.setPaper(paper);
        PageFormat pf;
        if (form.getShowPageDialog())
        {
            pf = printJob.pageDialog(defaultPage);
        }
        else
        {
            pf = defaultPage;
        }
        //счет на перевозку печатается постранично через AuFormPrinter
        if (form.getClass().getName().equals("compass.aurora.client.ui.transport.purchase.TransportBillPrintableForm")) {
           printTransportBill(form, pf, printJob);   
        } else {
            printJob.setPrintable(form, pf);
        }
        // With the print dialog disabled, the short-circuit skips it and prints at once; a
        // cancelled dialog prints nothing and leaves the preview open.
        if (!form.getShowPrintDialog() || printJob.printDialog())
        {
            printJob.print();
            pane.setValue(JOptionPane.CLOSED_OPTION);
            pane.setMessage(null);
        }
    }

    private static void printTransportBill(PrintableForm form, PageFormat pf, PrinterJob printJob) {
        // The steps must run in this order: setPageFormat fixes the scale, analyse splits the
        // preview into lines, and configPages fills the Book.
        AuFormPrinter formPrinter = new AuFormPrinter(form.getPreview());
        formPrinter.setPageFormat(pf);
        formPrinter.analyse();
        formPrinter.configPages();
        printJob.setPageable(formPrinter.getBook());
    }

    public boolean checkRights()
    {
        return true;
    }
}
