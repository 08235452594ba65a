/*
 * Opens the password change dialog from within a running session. The form is built and
 * initialized, and then setEnableLogoff(false) is called on its ChangePasswordFormDirector before
 * the form is shown.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.ChangePasswordForm;
import compass.aurora.client.newui.widget.impl.ChangePasswordFormDirector;

import jiconfont.icons.FontAwesome;

public class CommandChangePassword extends BaseAction
{
    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    public CommandChangePassword(Director director)
    {
        super(CHANGE_PASSWORD, "Change password", UiUtils.createDefaultIcon(FontAwesome.KEY), "Change password", null, null, director);
    }

    @Override
    protected void doIt() throws Exception
    {
        ChangePasswordForm changePasswordForm = new ChangePasswordForm("", appNode, null, "");
        changePasswordForm.createUi();
        // The director setting is applied after createUi and initialize but before show, so it is
        // already in place when the user can first press Cancel.
        changePasswordForm.initialize();
        ((ChangePasswordFormDirector)changePasswordForm.getWidgetDirector()).setEnableLogoff(false);
        changePasswordForm.show();
    }
}
