/*
 * Logs the user off through the application's form director, first letting the last opened form
 * veto it.
 */
package russia.aurora.client.newui.widget.commands.impl;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.widget.AbstractForm;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.commands.BaseAction;

/**
 * Команда выхода из приложения
 */
public class CommandLogoff extends BaseAction {

    public static final String LOGOFF = "logoff";

    public CommandLogoff(Director director) {
        super(LOGOFF, "Log off", UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT), "Выйти из системы", null, null, director);
    }

    @Override
    public void beforeDoing() throws Exception {
        FormDirector appDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
        AbstractForm lastForm = appDirector.getLastOpenedForm();
        // With no open form the logoff goes ahead; otherwise it goes ahead only if that form's
        // askWhenClosing returns true.
        setDoAnyway(lastForm == null || lastForm.askWhenClosing());
    }

    @Override
    protected void doIt() throws Exception {
        ((FormDirector) ((MainApplet) appNode).getFormDirector()).logoff();
        // The action is disabled after logoff, so it cannot be fired again until something
        // re-enables it.
        setEnabled(false);
    }
}
