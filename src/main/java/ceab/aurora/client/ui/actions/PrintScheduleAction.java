/*
 * Prints the active form's payment schedule by sending a "print" command that names the form's
 * printable twin to the print manager. A form whose twin name is null or empty gets an error
 * instead.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.service.print.actions.PrintAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.Command;

import java.awt.event.ActionEvent;

public class PrintScheduleAction extends PrintAction {

    public PrintScheduleAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent event) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        // Null is checked first, so equals is never called on null.
        if(null != form.getPrintableTwinName() && !form.getPrintableTwinName().equals("")) {
            Command command = new Command("print", form.getPrintableTwinName());
            getApplication().getPrintManager().handle(command);
        } else {
            throw new AuErrorException("Не удается построить график платежей");
        }
    }
}
