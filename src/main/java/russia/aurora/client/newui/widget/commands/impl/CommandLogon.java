/*
 * Starts a session by calling start on the application's form director; nothing is checked
 * beforehand and no result is handled.
 */
package russia.aurora.client.newui.widget.commands.impl;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.commands.BaseAction;

/**
 * Команда начала сеанса работы (логина)
 */
public class CommandLogon extends BaseAction {

    /**
     * The command name is lowercase logon, unlike the upper-case names of the change-password
     * commands, so lookups by name must match it exactly.
     */
    public static final String LOGON = "logon";

    public CommandLogon(Director director) {
        super(LOGON, "Log on...", UiUtils.createDefaultIcon(FontAwesome.SIGN_IN), "Выполнить вход в систему", null, null, director);
    }

    @Override
    protected void doIt() throws Exception {
        ((FormDirector) ((MainApplet) appNode).getFormDirector()).start();
    }
}
