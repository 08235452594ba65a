/*
 * Asks the user to confirm, clears the data cache through the application's form director, and
 * reports success unless the clearing reports it was interrupted. The interrupted field carries
 * the result of doIt to onSuccess, so both must run on the same instance in that order.
 */
package russia.aurora.client.newui.widget.commands.impl;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.impl.NotifyDialogForm;

/**
 * Очистить кэш данных
 */
public class CommandClearCache extends BackgroundAction {

    public static final String CLEAR_CACHE = "CLEAR_CACHE";

    private boolean interrupted;

    public CommandClearCache(Director director) {
        super(CLEAR_CACHE, "Очистить кэш данных", UiUtils.createDefaultIcon(FontAwesome.TRASH), "Очистить кэш данных", null, null, director);
    }

    @Override
    protected void beforeDoing() {
        // setDoAnyway gets true only when the question box returns RESULT_OK; Cancel or any other
        // answer gives false.
        setDoAnyway(((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Очистить кэш данных?", formNode, NotifyDialogForm.Type.QUESTION, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
    }

    @Override
    protected void doIt() throws Exception {
        interrupted = ((FormDirector)((MainApplet) appNode).getFormDirector()).clearCache();
    }

    @Override
    protected void onSuccess(Object o) {
        // When clearCache returned true, no message is shown.
        if (!interrupted) {
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Кэш данных очищен.", formNode, NotifyDialogForm.Type.SUCCESS, NotifyDialogForm.DialogActions.RESULT_OK);
        }
    }
}
