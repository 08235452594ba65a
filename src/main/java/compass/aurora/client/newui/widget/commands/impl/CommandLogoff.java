/*
 * Logs the user off. beforeDoing lets the action go ahead only when no form is open or when the
 * last opened form agrees to close. doIt then asks the form director to log off and disables this
 * command.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;

import jiconfont.icons.FontAwesome;

public class CommandLogoff extends BaseAction
{
    public static final String LOGOFF = "logoff";

    public CommandLogoff(Director director)
    {
        super(LOGOFF, "Log off", UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT), "Выйти из системы", null, null, director);
    }

    @Override
    public void beforeDoing() throws Exception
    {
        FormDirector appDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
        AbstractForm lastOpenedForm = appDirector.getLastOpenedForm();
        
        // askWhenClosing is consulted only when a last opened form exists; with no such form,
        // logoff proceeds without asking.
        setDoAnyway(lastOpenedForm == null || lastOpenedForm.askWhenClosing());
    }
    
    @Override
    protected void doIt() throws Exception
    {
            //отлогиниваем
            ((FormDirector)((MainApplet)appNode).getFormDirector()).logoff();
            // The command is disabled only after logoff returns normally; if logoff throws, the
            // command stays enabled.
            setEnabled(false);
    }
}
