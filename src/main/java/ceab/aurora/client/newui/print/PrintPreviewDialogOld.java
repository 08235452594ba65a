/*
 * Previews and prints a form chosen through a BusinessObjectDelegate. createUi builds a
 * PrintPreviewWidgetOld from the delegate, shows the form, passes the resulting PrintableForm to
 * the delegate's callback and binds the print and close actions. Printing prepares a page in the
 * form's default orientation with narrower margins and can let the user adjust it. It then prints
 * either the form itself or, for the transport bill form, a Book of pages built by AuFormPrinter.
 * Unlike the close action, printing leaves the dialog open, and printing errors only go to the
 * standard error stream.
 */
package ceab.aurora.client.newui.print;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.service.print.PrintableForm;
import ceab.aurora.service.print.printer.AuFormPrinter;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.DialogTypeSelection;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class PrintPreviewDialogOld extends DialogForm {

    private PrintPreviewDialogOld instance = this;

    private PrintableForm printableForm;

    public PrintPreviewDialogOld(String title, UiNode parent, Object param) throws Exception {
        super(title, parent, param, "", true, true);
    }

    @Override
    public void createUi() throws Exception {
        // The dialog parameter must be a BusinessObjectDelegate. The two Side values are passed on
        // to the preview widget.
        PrintPreviewWidgetOld printPreviewWidget = new PrintPreviewWidgetOld("", this,
                (BusinessObjectDelegate) paramToDirector, GenericWidget.Side.BOTTOM, GenericWidget.Side.TOP);
        printPreviewWidget.enableHeader(false);
        addChildNode(printPreviewWidget);
        mainPanel.add(printPreviewWidget.getComponent());
        // The form returned here is kept for the print action. The delegate callback runs only
        // after the form has been loaded.
        printableForm = printPreviewWidget.showForm();
        ((BusinessObjectDelegate) paramToDirector).afterFormLoadingCallback(printableForm);

        initButtonOk(
                Glossary.get("glossary.button.print"),
                UiUtils.createDefaultIcon(FontAwesome.PRINT, 11f, UIManager.getColor("Widget.headerTextColor"))
        );
        initButtonCancel(
                Glossary.get("glossary.button.close"),
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 11f, UIManager.getColor("Widget.headerTextColor"))
        );

        bindActionToButton(OK_BUTTON_NAME,
                new OnButtonPrintAction(
                        Glossary.get("glossary.button.print"),
                        UiUtils.createDefaultIcon(FontAwesome.PRINT, 11f, UIManager.getColor("Widget.headerTextColor"))
                ));
        bindActionToButton(CANCEL_BUTTON_NAME,
                new OnButtonCloseAction(
                        Glossary.get("glossary.button.close"),
                        UiUtils.createDefaultIcon(FontAwesome.TIMES, 11f,
                                UIManager.getColor("Widget.headerTextColor"))
                ));

        isUiCreated = true;
    }

    @Override
    public void destroy() {
        super.destroy();
        UiNode appNode = AppTreeHelper.getTreeRoot(this);
        appNode.getChildrens().remove(getNodeName());
    }

    private class OnButtonPrintAction extends AbstractAction {

        public OnButtonPrintAction(String name, Icon icon) {
            super(name, icon);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                if (printableForm instanceof PrintableForm) {
                    // Получаем задание на печать
                    PrinterJob printJob = PrinterJob.getPrinterJob();
                    PageFormat defaultPage = printJob.defaultPage();
                    // Orientation comes from the form itself, not from a dialog field.
                    defaultPage.setOrientation(printableForm.getDefaultOrientation());
                    Paper paper = defaultPage.getPaper();

                    //Заменяем поля страницы по умолчанию (1 дюйм) на более короткие
                    double width = paper.getWidth();
                    double height = paper.getHeight();
                    // Each margin is applied on both sides. On a page 595 units wide, the
                    // imageable width is 595 − 2 × 28.352 ≈ 538.30, and the top margin reduces the
                    // height by 2 × 56.704 in the same way.
                    double marginLeft = 28.35203780271707;
                    double marginTop = 56.70407560543414;
                    paper.setImageableArea(marginLeft, marginTop, width - 2 * marginLeft, height - 2 * marginTop);
                    // getPaper returns a copy, so the changed paper must be set back or the new
                    // margins would be lost.
                    defaultPage.setPaper(paper);

                    //pf - задание в котором содержится информация о размерах и ориентации листа, стиле печати и области печатания
                    PageFormat pf;
                    if (printableForm.getShowPageDialog()) {
                        // If the user cancels the page dialog, pageDialog returns the page it was
                        // given, so printing goes on with the prepared defaults.
                        pf = printJob.pageDialog(defaultPage);
                    } else {
                        pf = defaultPage;
                    }
                    // An exact class name match selects the paged path. Every other form is
                    // printed as a single Printable.
                    if (printableForm.getClass().getName().equals(
                            "ceab.aurora.client.ui.transport.purchase.TransportBillPrintableForm")) {
                        printTransportBill(printableForm, pf, printJob);
                    } else {
                        printJob.setPrintable(printableForm, pf);
                    }
                    // Asks for the platform's native print dialog.
                    PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
                    aset.add(DialogTypeSelection.NATIVE);

                    // Prints at once when the form does not ask for a print dialog. Otherwise it
                    // prints only if the user confirms the dialog.
                    if (!printableForm.getShowPrintDialog() || printJob.printDialog(aset)) {
                        printJob.print();
                    }
                } else
                    throw new AuErrorException("Wrong type of dialog message. Message is not printable.");
            } catch (Exception e1) {
                // Any failure is only printed to standard error, and the dialog stays open.
                e1.printStackTrace();
            }
        }

    }

    private class OnButtonCloseAction extends AbstractAction {

        public OnButtonCloseAction(String name, Icon icon) {
            super(name, icon);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            instance.onButtonClose();
        }

    }

    @Override
    protected WidgetDirector makeDirector() {
        return new WidgetDirector(this) {
            @Override
            protected void setupWidgets() throws Exception {

            }

            @Override
            public void stopWidgetsEdition() {

            }

            @Override
            public boolean beforeLoading(Object param) throws Exception {
                return true;
            }

            @Override
            public void afterLoading() {

            }

            @Override
            public void destroy() {

            }
        };
    }

    //Функция печати извещения на оплату контейнерной перевозки с автоматически выбранной ориентацией
    private static void printTransportBill(PrintableForm form, PageFormat pf, PrinterJob printJob) {
        // Builds the pages from the form's preview rather than from the form. The printer is given
        // the chosen page format, then analysed and configured in that order before its Book is
        // read.
        AuFormPrinter formPrinter = new AuFormPrinter(form.getPreview());
        formPrinter.setPageFormat(pf);
        formPrinter.analyse();
        formPrinter.configPages();
        // setPageable hands the job the printer's Book instead of the single Printable used for
        // other forms.
        printJob.setPageable(formPrinter.getBook());
    }
}
