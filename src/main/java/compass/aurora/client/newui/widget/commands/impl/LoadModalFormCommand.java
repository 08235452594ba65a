/*
 * Background action that loads a dialog form's data through its widget director, then runs the
 * director's post-load step on success, or stores the failure for callers to inspect. doIt fetches
 * the director again and keeps it for onSuccess, so onSuccess depends on doIt having run first.
 */
package compass.aurora.client.newui.widget.commands.impl;

import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.impl.DialogForm;

import core.aurora.service.log.LoggerContainer;

import javax.swing.SwingUtilities;

public class LoadModalFormCommand extends BackgroundAction {
    public static final String OPEN_MODAL_FORM = "OPEN_MODAL_FORM";

    public static final String PARAM_FORM_NAME = "param_form_name";
    public static final String PARAM_FILTER = "param_filter";
    public static final String PARAM_ROOT_LEVEL_NAME = "param_root_level_name";

    private DialogForm form;
    private WidgetDirector widgetDirector;

    /**
     * Holds the failure passed to onError; it stays null after a successful run, which isError
     * reports as false.
     */
    private Exception exception;

    public LoadModalFormCommand(DialogForm form) {
        super(OPEN_MODAL_FORM, form.getWidgetDirector());
        this.form = form;
    }

    @Override
    protected void doIt() throws Exception {
        // Thread diagnostics are logged at error level.
        LoggerContainer.error("THREAD ID="+Thread.currentThread().getId());
        LoggerContainer.error("IS EDT="+SwingUtilities.isEventDispatchThread());

        // Reassigned on every run, after the constructor has already passed the director to the
        // superclass.
        widgetDirector = form.getWidgetDirector();
        widgetDirector.loadData();
    }

    @Override
    protected void onSuccess(Object result) throws Exception {
        widgetDirector.afterLoading();
    }

    @Override
    protected void onError(Exception e) {
        this.exception = e;
    }

    public boolean isError() {
        return (this.exception != null);
    }

    public Exception getException() {
        return this.exception;
    }

    /**
     * Overridden as a no-op, so this action does not wait for data committing.
     */
    @Override
    protected void waitForDataCommittingEnd() {
        // nothing to wait for
    }
}
