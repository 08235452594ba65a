/*
 * Login and cancel actions for the authorization dialog. Login runs as a BackgroundAction: its
 * doIt refreshes a named child widget of the dialog and closes the modal with TRUE, onError turns
 * authorization failures into message boxes, and onSuccess checks the logged-in account's password
 * reminder and may open a password change form. Cancel closes the same modal with FALSE, so the
 * code waiting on the dialog tells the two outcomes apart by that Boolean.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.AuthDialogTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.AuthDialogForm;
import ceab.aurora.client.newui.widget.impl.ChangePasswordForm;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.ObjectUtil;
import core.aurora.service.security.AuthorizationException;

import java.util.concurrent.ExecutionException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AuthDialogCommands {

    public static final String LOGIN = "login";
    public static final String CANCEL = "cancel";

    @SuppressWarnings("serial")
    public static class Login extends BackgroundAction {

        /**
         * Name of the child widget that doIt looks up among the form's children; the default value
         * is replaced by the constructor argument.
         */
        String dstWidgetName = "empty";

        public Login(Director director, String dstWidgetName) {
            super(
                LOGIN,
                Glossary.get("glossary.button.login"),
                UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                "Войти в систему",
                null,
                null,
                director);
            this.dstWidgetName = dstWidgetName;
        }

        protected void doIt() throws Exception {
            GenericWidget dstWidget = (GenericWidget) formNode.getChildrens().get(dstWidgetName);
            // The modal is closed with TRUE only after refresh returns; if refresh throws,
            // destroyModal is not reached.
            dstWidget.refresh("");
            ((DialogForm) formNode).destroyModal(Boolean.TRUE);
        }

        @Override
        protected void onError(Exception e) {
            // Errors are handled in three ways: an authorization code gets a message box, an
            // ExecutionException is passed up for AuErrorException or AuWarningException
            // causes and shown in a message box with its cause's text for any other cause, and
            // anything else is dropped with no message.
            String errMsg = "";
            AuthorizationException autExcp = ObjectUtil.findThrowable(e, AuthorizationException.class);
            if(autExcp != null) {
                // Each known negative error code maps to its own fixed text. For example, -2 gives
                // the wrong login or password message, and -12 shows the exception's own toString.
                switch(autExcp.getError()) {
                    case -1:errMsg = "Слишком много неверных попыток входа.\n" +
                    "Доступ будет открыт через 10 минут.";
                    break;
                    
                    case -2:errMsg = "Не верно введен логин или пароль.";
                    break;
                
                    case -3:errMsg = "Доступ в систему заблокирован.\n" +
                    "Свяжитесь с Администратором.";
                    break;
                    
                    case -4:errMsg = "Тестовый аккаунт не привязан к дистрибьютору.";
                    break;
                    
                    case -10:errMsg = "Введите логин.";
                    break;
                    
                    case -11:errMsg = "Введите пароль.";
                    break;

                    case -12:errMsg = autExcp.toString();
                    break;

                    // Any other code, such as -5, falls here, and the number itself is put into
                    // the message so the user can report it.
                    default:
                        errMsg = "Ошибка!\n(" + autExcp.getError() + ").\n" +
                        "Свяжитесь с Администратором.";
                }
            }
            else if(e instanceof ExecutionException) {
                Throwable t = e.getCause();
                if(t instanceof AuErrorException
                        || t instanceof AuWarningException) {
                    super.onError(e);
                    // This return skips the message box below, because the error is passed up.
                    return;
                }
                // For other causes the message is the cause's string form; if getCause returned
                // null, the ExecutionException itself is shown instead.
                errMsg = String.valueOf(t != null ? t : e);
            }
            else return;

            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                    errMsg,
                    formNode,
                    NotifyDialogForm.Type.ERROR);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The account comes from the director's AuthDialogTransformer, so this relies on the
            // login having filled it before onSuccess runs.
            UserAccount account = ((AuthDialogTransformer)((WidgetDirector)director).getTransformer()).getAccount();
            // The reminder value is treated as days left: only 14, 7, 1 and 0 show a reminder, and
            // any other value skips the switch and leaves the flag false.
            int remind = account.getPasswordChangeRemind();
            boolean moreMustToChangePasswordDialog = false;

            switch (remind) {
                // For 14, 7 and 1 the box offers Cancel and OK, and the flag is true only when OK
                // is chosen; for example, remind 7 with OK leads on to the change password form.
                case 14:
                    moreMustToChangePasswordDialog = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Срок действия пароля истекает через " + (remind) + " дней.\nНеобходимо изменить пароль.",
                            formNode, NotifyDialogForm.Type.INFO,
                            new NotifyDialogForm.OnCancelAction(Glossary.get("glossary.button.cancel"), null),
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)) == NotifyDialogForm.DialogActions.RESULT_OK;
                    break;
                case 7:
                    moreMustToChangePasswordDialog = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Срок действия пароля истекает через " + (remind) + " дней.\nНеобходимо изменить пароль.",
                            formNode, NotifyDialogForm.Type.INFO,
                            new NotifyDialogForm.OnCancelAction(Glossary.get("glossary.button.cancel"), null),
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)) == NotifyDialogForm.DialogActions.RESULT_OK;
                    break;
                case 1:
                    moreMustToChangePasswordDialog = ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Срок действия пароля истекает через " + (remind)+" день.\nНеобходимо изменить пароль.",
                            formNode, NotifyDialogForm.Type.INFO,
                            new NotifyDialogForm.OnCancelAction(Glossary.get("glossary.button.cancel"), null),
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)) == NotifyDialogForm.DialogActions.RESULT_OK;
                    break;

                case 0:
                    // On the last day no cancel action is passed, so OK is the only button the box
                    // is given.
                    moreMustToChangePasswordDialog = ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Срок действия пароля истекает сегодня.\nНеобходимо изменить пароль.",
                            formNode, NotifyDialogForm.Type.INFO,
                            null,
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)) == NotifyDialogForm.DialogActions.RESULT_OK;

                    break;

            }
            // The change password form opens when OK was chosen in a reminder, or when the account
            // has an expire alert and remind is 0, whatever the box returned; with remind 3 and no
            // alert nothing opens. The openIt result is handed to the AuthDialogForm as its
            // authorization result.
            if(moreMustToChangePasswordDialog || (account.isExpireAlert() && remind == 0)) ((AuthDialogForm)formNode).setAuthorizationFormResult(new ChangePasswordForm("",appNode,null,"").openIt());

        }
    }

    @SuppressWarnings("serial")
    public static class Cancel extends BaseAction{

        public Cancel(Director director) {
            super(
                CANCEL,
                Glossary.get("glossary.button.cancel"),
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                "Отмена",
                null,
                null,
                director
            );
        }

        /**
         * FALSE is the counterpart of the TRUE that Login passes, telling the dialog's caller that
         * the login was abandoned.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(Boolean.FALSE);
        }
    }

}
