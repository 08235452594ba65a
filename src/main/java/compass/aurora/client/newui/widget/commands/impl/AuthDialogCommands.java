/*
 * Supplies the login and cancel buttons of the authorization dialog. Login is a BackgroundAction:
 * its doIt refreshes the named destination widget and closes the dialog with true, and its onError
 * turns a failure into an error message box. Its onSuccess reads the signed-in account from the
 * director's transformer, warns about password expiry, and opens the password change form when the
 * user chooses it or when it is forced, storing that form's result on the dialog. Cancel closes
 * with false, so the caller gets a boolean telling a login from a cancel.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.business.UserAccount;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.data.impl.AuthDialogTransformer;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.AuthDialogForm;
import compass.aurora.client.newui.widget.impl.ChangePasswordForm;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.ObjectUtil;
import core.aurora.service.security.AuthorizationException;

import java.util.concurrent.ExecutionException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AuthDialogCommands
{
    public static final String LOGIN = "login";
    public static final String CANCEL = "cancel";

    public static class Login extends BackgroundAction
    {
        /**
         * Key of the child widget in the dialog's children map that doIt refreshes; the
         * constructor always replaces this initial value.
         */
        String dstWidgetName = "empty";
        public Login(Director director, String dstWidgetName)
        {
            super(LOGIN, Glossary.get("glossary.button.login"), UiUtils.createDefaultIcon(FontAwesome.SIGN_IN, 14, UIManager.getColor("Widget.headerTextColor")), "Login", null, null, director);
            this.dstWidgetName = dstWidgetName;
        }

        @Override
        protected void doIt() throws Exception
        {
            // refresh the destination widget before closing the dialog
            GenericWidget dstWidget = (GenericWidget)formNode.getChildrens().get(dstWidgetName);
            // A child must be registered under dstWidgetName, or refresh is called on null before
            // the dialog is closed.
            dstWidget.refresh("");
            ((DialogForm)formNode).destroyModal(true);
        }

        @Override
        protected void onError(Exception e)
        {
            String mess;
            // ae holds an AuthorizationException that ObjectUtil.findThrowable located in e, or
            // null. When it is present, it alone decides the message, however e is wrapped.
            AuthorizationException ae = ObjectUtil.findThrowable(e, AuthorizationException.class);
            // Server errors and warnings wrapped in an ExecutionException are handed to the
            // default handler, and any other cause of an ExecutionException is shown with its
            // text. Any other failure without an authorization cause is dropped with no message.
            if (ae == null
                    && e instanceof ExecutionException &&
                    (e.getCause() instanceof AuErrorException || e.getCause() instanceof AuWarningException))
            {
                super.onError(e);
            }

            if (ae != null)
            {
                // Each listed negative code maps to a fixed text, and -12 shows the exception's
                // own text. Any other code, for example -7, gives "Error!\n(-7).\nContact your
                // Administrator.".
                switch (ae.getError())
                {
                case -12:
                    mess = ae.toString();
                    break;
                case -11:
                    mess = "Enter password.";
                    break;
                case -10:
                    mess = "Enter login.";
                    break;
                case -4:
                    mess = "Test account is not linked to a distributor.";
                    break;
                case -3:
                    mess = "System access is blocked.\nContact your Administrator.";
                    break;
                case -2:
                    mess = "Login or password is incorrect.";
                    break;
                case -1:
                    mess = "Too many failed login attempts.\nAccess to sign in will be available for you in 10 minutes.";
                    break;
                default:
                    mess = "Error!\n(" + ae.getError() + ").\nContact your Administrator.";
                }
            }
            else if (e instanceof ExecutionException &&
                    !(e.getCause() instanceof AuErrorException || e.getCause() instanceof AuWarningException))
                mess = String.valueOf(e.getCause() != null ? e.getCause() : e);
            else
                return;

            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox(mess, formNode, NotifyDialogForm.Type.ERROR);
        }

        @Override
        protected void onSuccess(Object result) throws Exception
        {
            // action becomes true only when the user presses OK on one of the expiry reminders
            // below.
            boolean action = false;
            UserAccount us = ((AuthDialogTransformer)((WidgetDirector) director).getTransformer()).getAccount();
            // Days left before the password must change. Only the values 14, 7, 1 and 0 show a
            // reminder; any other value skips the switch.
            int daysBeforeChange = us.getPasswordChangeRemind();
            switch (daysBeforeChange)
            {
                case 1:
                case 7:
                case 14:
                    // On 14, 7 or 1 days left, the reminder offers both Cancel and OK. With 7 the
                    // text reads "Your password expires in 7 days.".
                    action = ((FormDirector)((MainApplet) appNode).getFormDirector())
                    .showMessageBox("Your password expires in " + daysBeforeChange + " days.\nChange your password.",
                            formNode, NotifyDialogForm.Type.INFO, new NotifyDialogForm.OnCancelAction(Glossary.get("glossary.button.cancel"), null),
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)) == NotifyDialogForm.DialogActions.RESULT_OK;
                    break;
                case 0:
                    // On the last day the reminder offers only an OK button.
                    action = ((FormDirector)((MainApplet) appNode).getFormDirector())
                    .showMessageBox("Your password expires today.\nChange your password.",
                            formNode, NotifyDialogForm.Type.INFO, null,
                            new NotifyDialogForm.OnOkAction(Glossary.get("glossary.button.ok"), null)) == NotifyDialogForm.DialogActions.RESULT_OK;
            }
            // With zero days left and the account's expire alert flag set, the change form opens
            // even if OK was not chosen. By contrast, 7 days left with Cancel pressed leaves
            // action false and opens nothing.
            if(action || (us.isExpireAlert() && daysBeforeChange == 0))
            {
                // The value returned by openIt becomes the authorization dialog's result, so the
                // dialog's caller sees the outcome of the password change.
                ChangePasswordForm changePasswordForm = new ChangePasswordForm("", appNode, null, "");
                ((AuthDialogForm)formNode).setAuthorizationFormResult(changePasswordForm.openIt());
            }
        }
    }

    public static class Cancel extends BaseAction
    {
        public Cancel(Director director)
        {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")), "Отмена", null, null, director);
        }

        /**
         * Closing with false is the counterpart of Login's true.
         */
        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm)formNode).destroyModal(false);
        }
    }
}
