/*
 * Starts sign-in by calling start on the main applet's form director, which carries the rest of
 * the flow.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;

import jiconfont.icons.FontAwesome;

public class CommandLogon extends BaseAction
{
    public static final String LOGON = "logon";

    public CommandLogon (Director director)
    {
        super(LOGON, "Log on...", UiUtils.createDefaultIcon(FontAwesome.SIGN_IN), "Выполнить вход в систему", null, null, director);
    }

    /**
     * appNode must be a MainApplet, or the cast in doIt fails.
     */
    @Override
    protected void doIt() throws Exception
    {
        ((FormDirector)((MainApplet)appNode).getFormDirector()).start();
    }
}
