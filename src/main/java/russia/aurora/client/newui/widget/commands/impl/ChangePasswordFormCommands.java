/*
 * Holds the two buttons of the change-password dialog as nested actions keyed by the names OK and
 * CANCEL. Ok sends the dialog's data source through the widget director's transformer, closes the
 * modal, and reports success or an error; on error it also re-runs the director's afterLoading.
 * Cancel closes the modal and, unless setEnableLogoff cleared its flag, logs the user off through
 * the application's form director.
 */
package russia.aurora.client.newui.widget.commands.impl;

import core.aurora.service.AuErrorException;
import core.aurora.service.security.AuthorizationException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.impl.DialogForm;
import russia.aurora.client.newui.widget.impl.NotifyDialogForm;
import russia.aurora.client.service.Glossary;

/**
 * Команды формы смены пароля
 */
public class ChangePasswordFormCommands {

    public static final String OK = "OK";

    public static final String CANCEL = "CANCEL";

    public static class Ok extends BaseAction {
        public Ok(Director director) {
            super(OK, Glossary.get("glossary.button.save"), UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11f, UIManager.getColor("Widget.headerTextColor")), "Сохранить новый пароль", null, null, director);
        }

        /**
         * Sending comes first: if send throws, destroyModal is not reached and the dialog stays
         * open so the user can correct the input.
         */
        @Override
        protected void doIt() throws Exception {
            ((WidgetDirector) director).getTransformer().send("CHANGEPASSWORDMODEL_MODEL_DS");
            ((DialogForm) formNode).destroyModal(DialogForm.OK_BUTTON_NAME);
        }

        @Override
        protected void onError(Exception e) {
            // An AuthorizationException whose error is -2 is wrapped in an AuErrorException with a
            // readable message and the original as cause; any other exception is passed on
            // unchanged.
            Exception ex;
            // код ошибки -2: неверный старый пароль
            if (e instanceof AuthorizationException && ((AuthorizationException) e).getError() == -2) {
                ex = new AuErrorException("Не верно введен старый пароль", e);
            } else {
                ex = e;
            }
            super.onError(ex);
            // After the error is shown, the director's afterLoading is called; if that also fails,
            // the second exception goes to doOnErrorSafely instead of escaping from onError.
            try {
                ((WidgetDirector) director).afterLoading();
            } catch (Exception e1) {
                doOnErrorSafely(true, e1);
            }
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Пароль успешно изменен", formNode, NotifyDialogForm.Type.SUCCESS);
        }
    }

    public static class Cancel extends BackgroundAction {

        /**
         * True by default, so Cancel logs off unless a caller turns this off.
         */
        private boolean enableLogoff = true;

        public Cancel(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11f, UIManager.getColor("Widget.headerTextColor")), "Отменить изменение пароля и сменить пользователя", null, null, director);
        }

        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(DialogForm.CANCEL_BUTTON_NAME);
            // The modal is destroyed before logoff, so the logoff never runs with the dialog still
            // open.
            checkAndLogoff();
        }

        private void checkAndLogoff() {
            if (enableLogoff) {
                ((FormDirector) ((MainApplet) appNode).getFormDirector()).logoff();
            }
        }

        public void setEnableLogoff(boolean enableLogoff) {
            this.enableLogoff = enableLogoff;
        }
    }
}
