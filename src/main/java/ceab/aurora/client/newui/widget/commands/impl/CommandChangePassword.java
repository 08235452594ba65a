/*
 * Opens the password change form from a menu action. The form is built, its UI is created and
 * initialized, the logoff flag on its ChangePasswordFormDirector is cleared, and only then is the
 * form shown.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.ChangePasswordForm;
import ceab.aurora.client.newui.widget.impl.ChangePasswordFormDirector;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("serial")
public class CommandChangePassword extends BaseAction {

    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";

    public CommandChangePassword(Director director) {
        super(
            CHANGE_PASSWORD,
            "Изменить пароль",
            UiUtils.createDefaultIcon(FontAwesome.KEY),
            "Изменить пароль",
            null,
            null,
            director
        );
    }


    protected void doIt() throws Exception {
        ChangePasswordForm changePasswordForm;
        changePasswordForm = new ChangePasswordForm("",appNode,null,"");
        changePasswordForm.createUi();
        changePasswordForm.initialize();
        ((ChangePasswordFormDirector)changePasswordForm.getWidgetDirector()).setEnableLogoff(false);
        changePasswordForm.show();
    }
}
