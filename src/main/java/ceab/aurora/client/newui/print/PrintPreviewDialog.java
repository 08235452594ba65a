/*
 * Previews any Printable passed as the dialog parameter and prints it. createUi wraps the
 * Printable in a PrintPreviewWidget and binds print and close actions to the OK and Cancel
 * buttons. Printing sends that same Printable to a PrinterJob using the dialog's orientation. The
 * dialog then closes whether printing succeeded, was cancelled or failed. On destroy, the dialog
 * also removes itself from the children of the application tree root.
 */
package ceab.aurora.client.newui.print;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.log.LoggerContainer;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class PrintPreviewDialog extends DialogForm {

    /**
     * The inner action classes use this reference to close the outer dialog.
     */
    private PrintPreviewDialog instance = this;
    private Printable printable;
    /**
     * Nothing shown here changes this value, so pages go out in portrait.
     */
    private int orientation = PageFormat.PORTRAIT;

    public PrintPreviewDialog(String title, UiNode parent, Object param) throws Exception {
        super(title, parent, param, "", true, true);
    }

    @Override
    public void createUi() throws Exception {
        // The dialog parameter must be a Printable, otherwise this cast throws and the UI is not
        // built.
        printable = (Printable) paramToDirector;
        PrintPreviewWidget printPreviewWidget = new PrintPreviewWidget("", this, (Printable) paramToDirector);
        printPreviewWidget.enableHeader(true);
        addChildNode(printPreviewWidget);
        mainPanel.add(printPreviewWidget.getComponent());

        initButtonOk(
                Glossary.get("glossary.button.print"),
                UiUtils.createDefaultIcon(FontAwesome.PRINT, 11f, UIManager.getColor("Widget.headerTextColor"))
        );
        initButtonCancel(
                Glossary.get("glossary.button.close"),
                UiUtils.createDefaultIcon(FontAwesome.WINDOW_CLOSE, 11f, UIManager.getColor("Widget.headerTextColor"))
        );

        bindActionToButton(OK_BUTTON_NAME,
                new OnButtonPrintAction(
                        Glossary.get("glossary.button.print"),
                        UiUtils.createDefaultIcon(FontAwesome.PRINT, 11f, UIManager.getColor("Widget.headerTextColor"))
                ));
        bindActionToButton(CANCEL_BUTTON_NAME,
                new OnButtonCloseAction(
                        Glossary.get("glossary.button.close"),
                        UiUtils.createDefaultIcon(FontAwesome.WINDOW_CLOSE_O, 11f,
                                UIManager.getColor("Widget.headerTextColor"))
                ));

        // Set only after the widget, buttons and actions are all in place.
        isUiCreated = true;
    }

    @Override
    public void destroy() {
        super.destroy();
        UiNode appNode = AppTreeHelper.getTreeRoot(this);
        // The dialog is removed from the root's children by its node name once it has been
        // destroyed.
        appNode.getChildrens().remove(getNodeName());
    }

    private class OnButtonPrintAction extends AbstractAction {

        public OnButtonPrintAction(String name, Icon icon) {
            super(name, icon);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                PrinterJob prnJob = PrinterJob.getPrinterJob();
                // The printer's default page is used, with only its orientation overridden.
                PageFormat pageFormat = prnJob.defaultPage();
                pageFormat.setOrientation(orientation);
                prnJob.setPrintable(printable, pageFormat);
                // If the user cancels the print dialog the method returns here, and the finally
                // block still closes the preview.
                if (!prnJob.printDialog()) return;
                // The wait cursor is shown while the blocking print call runs.
                jDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                prnJob.print();
                jDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } catch (PrinterException ex) {
                ex.printStackTrace();
                LoggerContainer.error("Ошибка печати: " + ex.toString());
            } finally {
                // Runs after printing, after cancelling and after a PrinterException, so the
                // preview always closes after the button is pressed.
                instance.onButtonClose();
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
        // The director has no widgets and loads nothing. beforeLoading always returns true, so it
        // never blocks loading.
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

}
