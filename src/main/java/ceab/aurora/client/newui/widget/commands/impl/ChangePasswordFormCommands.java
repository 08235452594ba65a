/*
 * Save and cancel actions for the password change dialog. Ok sends the dialog's model through the
 * director's transformer, then closes the modal with the OK button name, and reports success in a
 * message box or the error through the base handler. Cancel closes the modal with the cancel
 * button name and, unless turned off through setEnableLogoff, logs the user off.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuErrorException;
import core.aurora.service.security.AuthorizationException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ChangePasswordFormCommands {

    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    @SuppressWarnings("serial")
    public static class Ok extends BaseAction {

        public Ok(Director director) {
            super(
                    OK,
                    Glossary.get("glossary.button.save"),
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11.0F, UIManager
                            .getColor("Widget.headerTextColor")),
                    "Сохранить новый пароль",
                    null,
                    null,
                    director
            );
        }

        /**
         * The send must return without throwing before the modal is closed, so a failed save never
         * reaches destroyModal.
         */
        protected void doIt() throws Exception {

            ((WidgetDirector) director).getTransformer().send(
                    "CHANGEPASSWORDMODEL_MODEL_DS");

            ((DialogForm) formNode)
                    .destroyModal(DialogForm.OK_BUTTON_NAME);
        }

        @Override
        protected void onError(Exception e) {
            Throwable exception = e;

            // Only the exception itself is tested, not its causes. Code -2 is rewrapped as an
            // AuErrorException whose text says the old password was entered wrong, while any other
            // code reaches the base handler unchanged.
            if (e instanceof AuthorizationException) {
                AuthorizationException authorizationException = (AuthorizationException) e;

                if (authorizationException.getError() == -2) exception = new AuErrorException("Не верно введен старый пароль", e);
            }

            super.onError((Exception) exception);

            // afterLoading is called after the error has been reported, and a failure there is
            // routed to doOnErrorSafely instead of escaping onError.
            try {
                ((WidgetDirector) director).afterLoading();
            } catch (Exception exp) {
                doOnErrorSafely(true, exp);
            }
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                    "Пароль успешно изменен",
                    formNode,
                    NotifyDialogForm.Type.SUCCESS);
        }
    }


    @SuppressWarnings("serial")
    public static class Cancel extends BackgroundAction {
        /**
         * True by default, so a plain Cancel ends the session; setEnableLogoff(false) keeps the
         * user logged in after the dialog closes.
         */
        private boolean enableLogoff = true;

        public Cancel(Director director) {
            super(
                    CANCEL,
                    Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11.0F, UIManager
                            .getColor("Widget.headerTextColor")),
                    "Отменить изменение пароля и сменить пользователя",
                    null,
                    null,
                    director
            );
        }

        protected void doIt() throws Exception {
            ((DialogForm) formNode)
                    .destroyModal(DialogForm.CANCEL_BUTTON_NAME);
            // Logoff runs after the modal is closed, so the dialog is gone before the session
            // ends.
            checkAndLogoff();
        }

        private void checkAndLogoff() {
            if (enableLogoff) {
                ((FormDirector) ((MainApplet) appNode).getFormDirector())
                        .logoff();

            }
        }

        public void setEnableLogoff(boolean enableLogoff) {
            this.enableLogoff = enableLogoff;
        }
    }



}
