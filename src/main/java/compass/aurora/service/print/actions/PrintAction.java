/*
 * Action that asks the print manager to preview the active form's printable twin, passing the
 * form's business-object OID as a parameter.
 */
package compass.aurora.service.print.actions;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.Command;

import java.awt.event.ActionEvent;

public class PrintAction extends SimpleAction
{

    public PrintAction()
    {
        this(Glossary.get("glossary.button.print"));
        checkActionType = 2;
    }

    public PrintAction(String name)
    {
        super(name);
        this.setActionCode(0);
        this.checkActionType = 2;
    }

    protected void doSomething(ActionEvent e) throws Exception
    {
        // The OID parameter is added before the twin name is checked, so it is set even when the
        // action then fails.
        AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
        this.addFormParameter("OID", form.getMainView().getBusinessObject().getOid().toString());
        if (form.getPrintableTwinName().equals(""))
            throw new AuErrorException("Не удается найти печатаемую форму");
        // The command carries the action and class name that AuPrintManager.handle reads.
        Command command =
                new Command("print", form.getPrintableTwinName());
        application.getPrintManager().handle(command);
    }

    public boolean checkRights() throws Exception
    {
        return true;
    }
}
