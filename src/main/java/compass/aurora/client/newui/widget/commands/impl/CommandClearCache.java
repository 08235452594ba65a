/*
 * Clears the client's data cache after the user confirms. beforeDoing asks a question and passes
 * the answer to setDoAnyway. doIt calls the form director's clearCache and keeps its result, and
 * onSuccess shows a confirmation only when that result was false.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;

import jiconfont.icons.FontAwesome;

public class CommandClearCache extends BackgroundAction
{
    public static final String CLEAR_CACHE = "CLEAR_CACHE";
    /**
     * Set by doIt from the return value of clearCache and read by onSuccess; a value of true
     * suppresses the success message.
     */
    private boolean interrupted;
    
    public CommandClearCache(Director director)
    {
        super(CLEAR_CACHE, "Clear data cache", UiUtils.createDefaultIcon(FontAwesome.TRASH), "Clear data cache", null, null, director);
    }
    
    @Override
    protected void beforeDoing()
    {
        // Only the RESULT_OK answer counts as consent; any other answer passes false to
        // setDoAnyway.
        setDoAnyway(((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Clear cache?", formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
    }
    
    @Override
    protected void doIt() throws Exception
    {
      interrupted = ((FormDirector)((MainApplet)appNode).getFormDirector()).clearCache();
    }

    @Override
    protected void onSuccess(Object o)
    {
        if(interrupted)
            return;
        
        ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("The data cache has been cleared.", formNode, NotifyDialogForm.Type.SUCCESS, NotifyDialogForm.DialogActions.RESULT_OK);
    }    
}
