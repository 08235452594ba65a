/*
 * Starts the form director when invoked, under the logon command name with a sign-in icon.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;

import jiconfont.icons.FontAwesome;

public class CommandLogon extends BaseAction
{
	public static final String LOGON = "logon";

	/**
	 * The accelerator and mnemonic are passed as null, and there is no confirmation step before
	 * doIt.
	 */
	public CommandLogon(Director director)
	{
		super(LOGON, "Log on...", UiUtils.createDefaultIcon(FontAwesome.SIGN_IN), "Выполнить вход в систему",
				null,
				null,
				director);
	}

	@Override
	protected void doIt() throws Exception
	{
		((FormDirector)((MainApplet)appNode).getFormDirector()).start();
	}
}
