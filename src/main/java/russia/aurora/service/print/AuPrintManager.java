/*
 * Handles "print" commands by building the named printable form for the active pane, preparing it,
 * and showing it in a preview dialog whose Print button prints it. The preview pane and dialog are
 * built on the first call and kept for the life of the manager, so later commands only swap the
 * form shown in them. A failure while preparing or showing the form is rethrown as an
 * AuSystemException carrying the cause's message.
 */
package russia.aurora.service.print;

import core.aurora.service.AuSystemException;
import core.aurora.service.Command;
import core.aurora.service.PrintManager;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import russia.aurora.client.service.Glossary;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.AuButton;
import russia.aurora.client.ui.AuPane;

public class AuPrintManager implements PrintManager {
    public AuPrintManager(Application application) {
        this.application = application;
    }

    /**
     * Only the "print" action is accepted; any other throws before a form is built. Errors from
     * building the form are not wrapped, unlike those from preparing and showing it.
     */
    public void handle(Command command) throws Exception {
        if (!command.getAction().equals("print")) {
            throw new AuSystemException("Unsupported command");
        }
        PrintableForm form = instantiatePrintableForm(command.getClassName());
        try {
            // prepare and resume both run before the preview is built, so the form is complete
            // when it becomes the pane's message.
            form.prepare();
            form.resume();
            JDialog dialog = getPreviewDialog(form);
            dialog.setSize(700, 500);
            dialog.setLocation(150, 100);
            dialog.setResizable(true);
            // A dialog from JOptionPane.createDialog is modal, so this call blocks until the
            // preview closes, either by an option or by the Print action after printing. Size and
            // location are reset on every call.
            dialog.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AuSystemException("Can not prepare PrintableForm: " + e.getMessage());
        }
    }

    private JDialog getPreviewDialog(PrintableForm form) {
        // Built once: the Print action holds this same pane, so it reads whichever form is the
        // current message when clicked.
        if (previewDialog == null) {
            previewPane = new JOptionPane(null, JOptionPane.PLAIN_MESSAGE);
            PrintFormAction action =
                    new PrintFormAction(Glossary.get("glossary.button.print"),
                            previewPane);
            action.setApplication(application);
            previewPane.setOptions(new Object[]{
                    new AuButton(action),
                    Glossary.get("glossary.button.close")
            });
            previewDialog = previewPane.createDialog(application.getComponent(),
                    Glossary.get("glossary.title.preview"));
        }
        // Replacing the message is what points the reused dialog and its Print action at the new
        // form.
        previewPane.setMessage(form);
        return previewDialog;
    }

    private PrintableForm instantiatePrintableForm(String className) throws Exception {
        // The active pane's class name is used as the key to fetch the AuPane passed to the form.
        String paneName = application.getPaneContainer().getActivePane().getClass().getName();
        // The form class must declare a constructor taking exactly one AuPane; otherwise
        // reflection throws and the error reaches the caller unwrapped.
        Object oForm = Class.forName(className).getDeclaredConstructor(
                new Class[]{Class.forName(AuPane.class.getName())}).newInstance(
                new Object[]{application.getPaneContainer().getAuPane(paneName)}
        );
        // Rejects a class that can be built but does not implement PrintableForm.
        if (!(oForm instanceof PrintableForm)) {
            throw new AuSystemException("Requested form is not printable: " + oForm.getClass().getName());
        }
        return (PrintableForm) oForm;
    }


    private JOptionPane previewPane;
    private JDialog previewDialog;
    private Application application;
}
