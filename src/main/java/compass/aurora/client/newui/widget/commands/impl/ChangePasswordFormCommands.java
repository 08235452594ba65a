/*
 * Defines the save and cancel buttons of the password change dialog. Ok asks the director's
 * transformer to send the CHANGEPASSWORDMODEL_MODEL_DS data set and then closes the dialog with
 * the OK button name. It reports success in a message box and rewrites a wrong old password into a
 * readable error. Cancel is a BackgroundAction that closes the dialog with the cancel button name
 * and then logs the user off, unless setEnableLogoff(false) was called beforehand.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuErrorException;
import core.aurora.service.security.AuthorizationException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ChangePasswordFormCommands
{
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    public static class Ok extends BaseAction
    {
        public Ok(Director director)
        {
            super(OK, Glossary.get("glossary.button.save"), UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")), "Save new password", null, null, director);
        }

        @Override
        protected void doIt() throws Exception
        {
            ((WidgetDirector)director).getTransformer().send("CHANGEPASSWORDMODEL_MODEL_DS");
            ((DialogForm)formNode).destroyModal(DialogForm.OK_BUTTON_NAME); 
        }

        @Override
        protected void onError(Exception e)
        {
            // Authorization error -2 is wrapped in an AuErrorException that carries an
            // old-password message and keeps the original exception as its cause. Every other
            // error goes to the base handler unchanged.
            Exception ex = e;
            if (e instanceof AuthorizationException && ((AuthorizationException)e).getError() == -2)
                ex = new AuErrorException("Old password entered incorrectly", e);
            super.onError(ex);
            // afterLoading is called on the director after each error has been handled. If
            // afterLoading itself fails, that failure goes to doOnErrorSafely with true instead of
            // escaping onError.
            try
            {
                ((WidgetDirector)director).afterLoading();
            }
            catch (Exception e1)
            {
                doOnErrorSafely(true, e1);
            }
        }

        @Override
        protected void onSuccess(Object result) throws Exception
        {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Password changed successfully", formNode, NotifyDialogForm.Type.SUCCESS);
        }
    }

    public static class Cancel extends BackgroundAction
    {
        /**
         * True by default, so cancelling the dialog ends the session unless setEnableLogoff(false)
         * is called first.
         */
        private boolean enableLogoff = true;
        public Cancel(Director director)
        {
            super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 11, UIManager.getColor("Widget.headerTextColor")), "Cancel password change and change user account", null, null, director);
        }

        @Override
        protected void doIt() throws Exception
        {
            ((DialogForm)formNode).destroyModal(DialogForm.CANCEL_BUTTON_NAME); 
            // Logoff happens only after the modal dialog has been destroyed.
            checkAndLogoff();
        }
        
        private void checkAndLogoff()
        {
            if(enableLogoff)
            {
                ((FormDirector)((MainApplet)appNode).getFormDirector()).logoff();
            }
        }

        public void setEnableLogoff(boolean enableLogoff)
        {
            this.enableLogoff = enableLogoff;
        }
    }
}
