/*
 * Opens the change-password dialog from a menu command, building a fresh ChangePasswordForm each
 * time with empty name strings and no parameter.
 */
package russia.aurora.client.newui.widget.commands.impl;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.impl.ChangePasswordForm;
import russia.aurora.client.newui.widget.impl.ChangePasswordFormDirector;

/**
 * Команда, открывающая форму смены пароля.
 */
public class CommandChangePassword extends BaseAction{

    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";

    public CommandChangePassword(Director director) {
        super(CHANGE_PASSWORD, "Изменить пароль", UiUtils.createDefaultIcon(FontAwesome.KEY), "Изменить пароль", null, null, director);
    }

    @Override
    protected void doIt() throws Exception {
        ChangePasswordForm form = new ChangePasswordForm("", appNode, null, "");
        form.createUi();
        form.initialize();
        ((ChangePasswordFormDirector) form.getWidgetDirector()).setEnableLogoff(false);
        form.show();
    }
}
