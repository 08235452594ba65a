/*
 * Print button action for the preview dialog. It takes the printable form from the option pane's
 * message and sets up a page with fixed margins. The page setup dialog is shown if the form asks
 * for it. The print job gets either the form itself as a Printable or, for the transport bill
 * form, a paginated Book from AuFormPrinter. After printing it clears the pane, which closes the
 * preview.
 */
package ceab.aurora.service.print;

import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.service.print.printer.AuFormPrinter;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

public class PrintFormAction extends SimpleAction {

    private JOptionPane pane;

    /**
     * @param name
     */
    public PrintFormAction(String name, JOptionPane pane) {
        super(name);
        checkActionType = 2;
        this.pane = pane;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        if (!(pane.getMessage() instanceof PrintableForm)) {
            throw new AuErrorException("Wrong type of dialog message. Message is not printable.");
        }

        PrinterJob printJob = PrinterJob.getPrinterJob();
        PrintableForm form = (PrintableForm) pane.getMessage();
		PageFormat defaultPage = printJob.defaultPage();
		// The orientation is set before the margins, and the margins are applied to the paper's
		// own width and height.
		defaultPage.setOrientation(form.getDefaultOrientation());
		Paper paper = defaultPage.getPaper();
		double width = paper.getWidth();
		double height = paper.getHeight();
		double marginLeft = 28.35203780271707; //1cm
		double marginTop = 56.70407560543414; //2cm
		// For a 595 by 842 point sheet, the imageable area becomes about 538.3 by 728.6 points.
		paper.setImageableArea(
				marginLeft, marginTop, //x, y
				width - marginLeft * 2, //width
				height - marginTop * 2); //height
		defaultPage.setPaper(paper);
        PageFormat pf = null;
        if (form.getShowPageDialog()) {
            // If the user cancels, pageDialog returns the page that was passed in, so printing
            // continues with the default margins.
            pf = printJob.pageDialog(defaultPage);
        } else {
            pf = defaultPage;
        }
		if (form.getClass().getName().
				equals("ceab.aurora.client.ui.transport.purchase.TransportBillPrintableForm")) {
			// This form is paged as a Book: AuFormPrinter splits the preview into lines and pages,
			// and each page is printed separately.
			printTransportBill(form, pf, printJob);
		} else {
			printJob.setPrintable(form, pf);
		}
        // Printing starts only when the form skips the print dialog or the user confirms it; a
        // cancelled dialog leaves the preview open.
        if (!form.getShowPrintDialog() || printJob.printDialog()) {
            printJob.print();
            // Changing the value hides the dialog made by JOptionPane.createDialog, and clearing
            // the message releases the form.
            pane.setValue(-1);
            pane.setMessage(null);
        }
    }

	/**
	 * @param form
	 * @param pf
	 * @param printJob
	 */
	private static void printTransportBill(PrintableForm form, PageFormat pf,
			PrinterJob printJob) {
		AuFormPrinter formPrinter = new AuFormPrinter(form.getPreview());
		formPrinter.setPageFormat(pf);
		formPrinter.analyse();
		// analyse must run before configPages, because configPages distributes the lines collected
		// by analyse.
		formPrinter.configPages();
		printJob.setPageable(formPrinter.getBook());
	}

    public boolean checkRights() {
        return true;
    }
}
