/*
 * Turns a "print" command into a preview dialog. The command's class name is instantiated by
 * reflection with the active pane as its only constructor argument, then prepared, resumed and
 * shown in one reused option-pane dialog. The dialog and its pane are built on first use and kept.
 * Later commands only swap the pane's message, which is where PrintFormAction looks for the form
 * to print.
 */
package compass.aurora.service.print;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;

import core.aurora.service.AuSystemException;
import core.aurora.service.Command;
import core.aurora.service.PrintManager;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class AuPrintManager implements PrintManager
{
    private Application application;
    private JOptionPane previewPane;
    private JDialog previewDialog;

    public AuPrintManager(Application application)
    {
        this.application = application;
    }

    public void handle(Command command) throws Exception {
        if (!command.getAction().equals("print")) throw new AuSystemException("Unsupported command");
        // Called outside the try, so reflection failures propagate as thrown instead of being
        // wrapped below.
        PrintableForm form = instantiatePrintableForm(command.getClassName());
        try
        {
            form.prepare();
            form.resume();
            JDialog dialog = getPreviewDialog(form);           
            dialog.setSize(700,500);
            dialog.setLocation(150,100);          
            dialog.setResizable(true);           
            dialog.setVisible(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AuSystemException("Can not prepare PrintableForm: " + e.getMessage());
        }
    }

    private JDialog getPreviewDialog(PrintableForm form)
    {
        // Built once: the print button's action holds this same pane, so replacing the message
        // below is enough to retarget it.
        if (previewDialog == null)
        {
            previewPane = new JOptionPane(null, JOptionPane.PLAIN_MESSAGE);
            PrintFormAction action = new PrintFormAction(Glossary.get("glossary.button.print"), previewPane);
            action.setApplication(application);
            previewPane.setOptions(new Object[] {new AuButton(action), Glossary.get("glossary.button.close")});
            previewDialog = previewPane.createDialog(application.getComponent(), Glossary.get("glossary.title.preview"));
        }
        previewPane.setMessage(form);
        return previewDialog;
    }


    private PrintableForm instantiatePrintableForm(String className) throws Exception
    {
        Object oForm;
        // The pane is looked up by the active pane's class name. The constructor must declare
        // exactly one AuPane parameter, and an object that is not a PrintableForm is constructed
        // before being rejected.
        String paneName = application.getPaneContainer().getActivePane().getClass().getName();
        Class[] parameterTypes = new Class[1];
        parameterTypes[0] = Class.forName(AuPane.class.getName());
        Object[] args = new Object[1];
        args[0] = application.getPaneContainer().getAuPane(paneName);
        oForm = Class.forName(className).getDeclaredConstructor(parameterTypes).newInstance(args);
        if (!(oForm instanceof PrintableForm)) throw new AuSystemException("Requested form is not printable: " + oForm.getClass().getName());

        return (PrintableForm)oForm;
    }
}
