/*
 * Prints the payment schedule for the active form of the active pane. It sends a "print" command
 * carrying the form's printable twin name to the print manager. If the form has no such name, an
 * AuErrorException is thrown instead.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.AuForm;
import compass.aurora.service.print.actions.PrintAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.Command;

import java.awt.event.ActionEvent;

/**
 * Печать графика платежей
 */
public class PrintScheduleAction extends PrintAction {
    /**
     * Constructor
     *
     * @param name action name
     */
    public PrintScheduleAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

        // The null test comes first so that equals is never called on a null name; a null or empty
        // name both abort printing.
        if (null == form.getPrintableTwinName() || form.getPrintableTwinName().equals("")) {
            throw new AuErrorException("Не удается построить график платежей");
        }
        Command command = new Command("print", form.getPrintableTwinName());
        getApplication().getPrintManager().handle(command);
    }
}
