/*
 * Moves the pane container back one step when the switch runs; the constructor that takes an
 * Application also binds the action to it.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;

public class BackSwitchAction extends SwitchAction {

	public BackSwitchAction() {
		super(Glossary.get("glossary.button.back"));
		setActionCode(0);
	}

	public BackSwitchAction(Application app) {
		this();
		setApplication(app);
	}

	@Override
	protected void switchIt() {
		getApplication().getPaneContainer().back();
	}

}
