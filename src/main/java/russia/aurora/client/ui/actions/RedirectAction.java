/*
 * EnterInfoSupportAction with a glossary label and WelcomeForm as its form. Only after the
 * inherited step returns does it set the application property IS.ready to true.
 */
package russia.aurora.client.ui.actions;

import java.awt.event.ActionEvent;

import russia.aurora.client.service.Glossary;
import russia.aurora.client.ui.is.EnterInfoSupportAction;

public class RedirectAction extends EnterInfoSupportAction
{
	public RedirectAction()
	{
		super(Glossary.get("glossary.button.info_support"));
		setFormClassName("russia.aurora.client.ui.intro.WelcomeForm");
	}

	protected void doSomething(ActionEvent e) throws Exception
	{
		super.doSomething(e);
		getApplication().putProperty("IS.ready", "true");
	}
}
