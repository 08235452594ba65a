/*
 * Closes the active pane's active dialog; the no-argument constructor takes its label from the
 * glossary's close button entry.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.Glossary;

import java.awt.event.ActionEvent;

/**
 * Закрывает диалоговое окно
 * 
 */
public class CloseDialogAction extends SimpleAction {

	public CloseDialogAction() {
		this(Glossary.get("glossary.button.close"));
	}

	public CloseDialogAction(String name) {
		super(name);
		setActionCode(0);
		// Both constructors end here, so each instance gets the same action code and check type
		// whatever its label.
		checkActionType = 2;
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		getPaneContainer().getActivePane().closeActiveDialog();
	}

}
