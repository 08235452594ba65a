/*
 * Provides the Login and Cancel actions of the authorization dialog. Login is a BackgroundAction
 * that refreshes a named widget of the form and closes the dialog with true. Its onError turns
 * authorization failures into messages chosen by error code. Its onSuccess checks the account's
 * password-change reminder and may open the change-password form, whose result becomes the
 * dialog's authorization result. Cancel closes the dialog with false.
 */
package russia.aurora.client.newui.widget.commands.impl;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.ObjectUtil;
import core.aurora.service.security.AuthorizationException;

import java.util.concurrent.ExecutionException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.business.UserAccount;
import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.data.impl.AuthDialogTransformer;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.impl.AuthDialogForm;
import russia.aurora.client.newui.widget.impl.ChangePasswordForm;
import russia.aurora.client.newui.widget.impl.DialogForm;
import russia.aurora.client.newui.widget.impl.GenericWidget;
import russia.aurora.client.newui.widget.impl.NotifyDialogForm;
import russia.aurora.client.service.Glossary;

public class AuthDialogCommands {

    public static final String LOGIN = "login";
    public static final String CANCEL = "cancel";

    public static class Login extends BackgroundAction {
        /**
         * Key under which the widget to refresh is looked up among the form's children.
         */
        String dstWidgetName = "empty";

        public Login(Director director, String dstWidgetName) {
            super(LOGIN, Glossary.get("glossary.button.login"), UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 14.0F, UIManager.getColor("Widget.headerTextColor")), "Войти в систему", null, null, director);
            this.dstWidgetName = dstWidgetName;
        }

        @Override
        protected void doIt() throws Exception {
            // If no child is stored under that name, get returns null and the refresh call throws
            // NullPointerException.
            GenericWidget dstWidget = (GenericWidget) formNode.getChildrens().get(dstWidgetName);
            dstWidget.refresh("");
            ((DialogForm) formNode).destroyModal(true);
        }

        @Override
        protected void onError(Exception e) {
            // Searches e with ObjectUtil.findThrowable for an AuthorizationException; only when
            // one is found does the error code below choose the message.
            AuthorizationException exception = ObjectUtil.findThrowable(e, AuthorizationException.class);
            if (exception == null) {
                // With no authorization error, an ExecutionException whose direct cause is an
                // AuErrorException or AuWarningException goes to the base handler, one with any
                // other cause is shown with that cause's text; every other failure is dropped
                // without a message.
                if (!(e instanceof ExecutionException)) {
                    return;
                }
                if (!((e.getCause() instanceof AuErrorException) || (e.getCause() instanceof AuWarningException))) {
                    ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(String.valueOf(e.getCause() != null ? e.getCause() : e), formNode, NotifyDialogForm.Type.ERROR);
                    return;
                }
                super.onError(e);
                return;
            }
            String errorMessage;

            // Known codes get fixed messages, and -12 shows the exception's own text. Any other
            // code is shown by number, so code -7 gives "Ошибка!\n(-7).\nСвяжитесь с
            // Администратором.".
            switch (exception.getError()) {
                case -12:
                    errorMessage = exception.toString();
                    break;
                case -11:
                    errorMessage = "Введите пароль.";
                    break;
                case -10:
                    errorMessage = "Введите логин.";
                    break;
                case -4:
                    errorMessage = "Тестовый аккаунт не привязан к дистрибьютору.";
                    break;
                case -3:
                    errorMessage = "Доступ в систему заблокирован.\nСвяжитесь с Администратором.";
                    break;
                case -2:
                    errorMessage = "Не верно введен логин или пароль.";
                    break;
                case -1:
                    errorMessage = "Слишком много неверных попыток входа.\nДоступ будет открыт через 10 минут.";
                    break;
                default:
                    errorMessage = "Ошибка!\n(" + exception.getError() + ").\nСвяжитесь с Администратором.";
                    break;
            }

            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(errorMessage, formNode, NotifyDialogForm.Type.ERROR);
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // The director's transformer must be an AuthDialogTransformer; it supplies the account
            // whose reminder is checked.
            UserAccount account = ((AuthDialogTransformer) ((WidgetDirector) director).getTransformer()).getAccount();
            // Days left before the password must change; a reminder message is shown only at 0, 1,
            // 7 and 14.
            int daysBeforeChange = account.getPasswordChangeRemind();
            // Becomes true only when the user confirms a reminder message with OK.
            boolean action = false;
            switch (daysBeforeChange) {
                case 0:
                    // On the last day only an OK button is offered, with no Cancel.
                    action = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Срок действия пароля истекает сегодня.\nНеобходимо изменить пароль.",
                            formNode, NotifyDialogForm.Type.INFO, null,
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)
                    ) == NotifyDialogForm.DialogActions.RESULT_OK;
                    break;
                case 7:
                    action = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Срок действия пароля истекает через " + daysBeforeChange
                            + " дней.\nНеобходимо изменить пароль.", formNode, NotifyDialogForm.Type.INFO,
                            new NotifyDialogForm.OnCancelAction(Glossary.get("glossary.button.cancel"), null),
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)
                    ) == NotifyDialogForm.DialogActions.RESULT_OK;
                    break;
                case 14:
                    action = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Срок действия пароля истекает через " + daysBeforeChange
                            + " дней.\nНеобходимо изменить пароль.", formNode, NotifyDialogForm.Type.INFO,
                            new NotifyDialogForm.OnCancelAction(Glossary.get("glossary.button.cancel"), null),
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)
                    ) == NotifyDialogForm.DialogActions.RESULT_OK;
                    break;
                case 1:
                    action = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Срок действия пароля истекает через " + daysBeforeChange
                            + " день.\nНеобходимо изменить пароль.", formNode, NotifyDialogForm.Type.INFO,
                            new NotifyDialogForm.OnCancelAction(Glossary.get("glossary.button.cancel"), null),
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)
                    ) == NotifyDialogForm.DialogActions.RESULT_OK;
                    break;
                default:
                    break;
            }

            // Without OK, the change-password form still opens when zero days remain and the
            // account's expire alert is set. With 7 days left and Cancel pressed, nothing opens.
            // With 3 days left, no message is shown and nothing opens.
            if (!action) {
                if (account.isExpireAlert()) {
                    if (daysBeforeChange == 0) {
                        ((AuthDialogForm) formNode).setAuthorizationFormResult(new ChangePasswordForm("", appNode, null, "").openIt());
                    }
                }
            } else {
                ((AuthDialogForm) formNode).setAuthorizationFormResult(new ChangePasswordForm("", appNode, null, "").openIt());
            }
        }
    }

    public static class Cancel extends BaseAction {

        public Cancel(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")),
                    "Отмена", null, null, director);
        }

        /**
         * Closes the dialog with false, as opposed to the true passed by a completed login.
         */
        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(false);
        }
    }

}
