package ceab.aurora.service.print.actions;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.service.AuErrorException;
import core.aurora.service.Command;

import java.awt.event.ActionEvent;

/**
 * Standard action for printing reports.
 * The action takes the printable form name from the active form of the 
 * active pane. If the name is empty, it throws an exception. If the name is non-empty, 
 * a print command is created and handled by the PrintManager.
 */
public class PrintAction extends SimpleAction {

	/**
	 * Constructor
	 */
	public PrintAction() {
		this(Glossary.get("glossary.button.print"));
        checkActionType = 2;
	}
	
	/**
	 * Constructor
	 */
	public PrintAction(String name) {
		super(name);
		// Both constructors set checkActionType to 2, so the default constructor's second
		// assignment changes nothing.
		setActionCode(0);
		checkActionType = 2;
	}
	
	protected void doSomething(ActionEvent e) throws Exception {
		AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
		// The object id is passed as a form parameter before the twin name is checked, so a form
		// with no business object fails here first.
		addFormParameter("OID", form.getMainView().getBusinessObject().getOid().toString());
		// A form with an empty printable twin name cannot be printed, and no command is sent.
		if (form.getPrintableTwinName().equals("")) {
			throw new AuErrorException("Не удается найти печатаемую форму");
		}
		Command command = new Command ("print", form.getPrintableTwinName());
		application.getPrintManager().handle(command);
	}

	public boolean checkRights() throws Exception {
		return true;
	}

}
