/*
 * Builds the account editor's four commands, each reaching the same EditUserAccountFormTransformer
 * through the widget director. GeneratePassword and Save change the account the transformer holds,
 * then refresh the centre widget so the form shows it. LoginHistory and RightsSettings open modal
 * dialogs, and only a Rights result from the rights dialog is written back. Save runs as a
 * BackgroundAction and does its refresh and message in onSuccess.
 */
package ceab.aurora.client.newui.admin.users.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.EditUserAccountFormTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.ParametersToEditUserRightsModalForm;
import ceab.aurora.client.newui.admin.users.widget.impl.EditUserAccountForm;
import ceab.aurora.client.newui.admin.users.widget.impl.RightsSettingsForm;
import ceab.aurora.client.newui.admin.users.widget.impl.UserAccountLoginHistoryForm;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.Rights;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Commands of the account editor: generate a password, save the account, show its login history
 * and set its rights.
 */
public class EditUserAccountFormCommands {
    public static final String GENERATE_PASSWORD = "GENERATE_PASSWORD";
    public static final String SAVE = "SAVE";
    public static final String LOGIN_HISTORY = "LOGIN_HISTORY";
    public static final String RIGHTS_SETTINGS = "RIGHTS_SETTINGS";

    /**
     * Same cast as in the other command groups: the director must be a WidgetDirector holding this
     * editor's transformer.
     */
    private static EditUserAccountFormTransformer transformerOf(Director director) {
        return (EditUserAccountFormTransformer) ((WidgetDirector) director).getTransformer();
    }

    /**
     * Shows the account again, as the transformer holds it now.
     */
    private static void refreshAccount(UiNode formNode) throws Exception {
        ((GenericWidget) formNode.getChildrens().get(EditUserAccountForm.CENTER_WIDGET_NAME))
                .refresh(new EmptyFilterStub());
    }

    /**
     * Gives three of the four commands one constructor, in which the label doubles as the tooltip
     * and the icon is drawn at 11 points in the header text colour. Save extends BackgroundAction
     * instead, so it builds the same icon itself.
     */
    private abstract static class AccountAction extends BaseAction {
        AccountAction(String command, String label, FontAwesome icon, Director director) {
            super(command, label, UiUtils.createDefaultIcon(icon, 11f, UIManager.getColor("Widget.headerTextColor")),
                    label, null, null, director);
        }
    }

    /**
     * Makes a new password for the account (the transformer also puts it on the clipboard) and
     * shows it in the account.
     */
    public static class GeneratePassword extends AccountAction {
        public GeneratePassword(Director director) {
            super(GENERATE_PASSWORD, "Генерация пароля", FontAwesome.KEY, director);
            // GeneratePassword and Save carry codes 10 and 11, while LoginHistory has only 9 and
            // RightsSettings only 11.
            setActionCode(10, 11);
        }

        @Override
        protected void doIt() throws Exception {
            transformerOf(director).generatePassword();
            // Refreshing with an empty filter redraws the account from the transformer, so the new
            // password shows in the form.
            refreshAccount(formNode);
        }
    }

    /**
     * Saves the account (and a password the administrator set) and shows it as saved.
     */
    public static class Save extends BackgroundAction {
        public Save(Director director) {
            super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f,
                    UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
            setActionCode(10, 11);
        }

        @Override
        protected void doIt() throws Exception {
            // Only the save runs here. The refresh and the message wait for onSuccess.
            transformerOf(director).save("EDITABLE_USER_ACCOUNT_MODEL_DS");
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The refresh comes before the message box, so the form already shows the saved
            // account when the message appears.
            refreshAccount(formNode);
            FormDirector formDirector = (FormDirector) ((AbstractForm) formNode).getMainApplet().getFormDirector();
            formDirector.showMessageBox("Учетная запись сохранена!", formNode, NotifyDialogForm.Type.SUCCESS);
        }
    }

    /**
     * Shows the login history of the account.
     */
    public static class LoginHistory extends AccountAction {
        public LoginHistory(Director director) {
            super(LOGIN_HISTORY, "История входов", FontAwesome.HISTORY, director);
            setActionCode(9);
        }

        @Override
        protected void doIt() throws Exception {
            // The history dialog gets the account model the transformer holds and an empty string
            // as its third argument.
            UserAccountLoginHistoryForm form = new UserAccountLoginHistoryForm(formNode,
                    transformerOf(director).getUserAccountModel(), "");
            form.createUi();
            form.initialize();
            form.showModal();
        }
    }

    /**
     * Opens the rights of the account on a copy; the rights the dialog returns replace the account's.
     */
    public static class RightsSettings extends AccountAction {
        public RightsSettings(Director director) {
            super(RIGHTS_SETTINGS, "Права пользователя", FontAwesome.LOCK, director);
            setActionCode(11);
        }

        @Override
        protected void doIt() throws Exception {
            EditUserAccountFormTransformer transformer = transformerOf(director);
            // Besides the account copy, the dialog gets the template name chosen last, the
            // new-without-rights flag and the user type code whose rights are offered.
            RightsSettingsForm form = new RightsSettingsForm(formNode, new ParametersToEditUserRightsModalForm(
                    transformer.getUserAccountCopy(), transformer.getSavedTemplateName(),
                    transformer.isNewAccountWithoutRights(), transformer.getUserTypeCodeForRightsSettings()));
            // Both dialogs are prepared in the same order, createUi then initialize, before
            // showModal is called.
            form.createUi();
            form.initialize();
            Object result = form.showModal();
            // Any other result, null included, leaves the rights unchanged. A Rights value is
            // reloaded into "USERS_RIGHTS_MODEL_DS", and the account then no longer counts as new
            // without rights.
            if (result instanceof Rights) {
                transformer.reload("USERS_RIGHTS_MODEL_DS", result);
                transformer.setNewAccountWithoutRights(false);
            }
        }
    }
}
