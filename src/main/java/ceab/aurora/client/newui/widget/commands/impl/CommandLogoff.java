/*
 * Logs the user off through the form director and then disables itself, but only once the last
 * opened form, if there is one, agrees to close.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;

import jiconfont.icons.FontAwesome;

public class CommandLogoff extends BaseAction
{
	public static final String LOGOFF = "logoff";

	public CommandLogoff(Director director)
	{
		super(LOGOFF, "Log off", UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT), "Выйти из системы",
				null,
				null,
				director);
	}

	@Override
	public void beforeDoing() throws Exception
	{
		FormDirector appDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
		AbstractForm lastOpenedForm = appDirector.getLastOpenedForm();
		// With no open form the logoff goes ahead; otherwise the form's askWhenClosing answer
		// decides.
		setDoAnyway(lastOpenedForm == null || lastOpenedForm.askWhenClosing());
	}
	
	@Override
	protected void doIt() throws Exception
	{
		((FormDirector)((MainApplet)appNode).getFormDirector()).logoff();
		
		// Disabling happens only after logoff returns without throwing.
		setEnabled(false);
	}
}
