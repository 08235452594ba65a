/*
 * Loads a modal DialogForm's data through its widget director in the background and runs
 * afterLoading on success. Errors are not shown here: onError only records the exception, and the
 * caller checks isError and getException once the command ends.
 */
package russia.aurora.client.newui.widget.commands.impl;

import core.aurora.service.log.LoggerContainer;

import javax.swing.SwingUtilities;

import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.impl.DialogForm;

/**
 * Фоновая загрузка данных модальной формы.
 */
public class LoadModalFormCommand extends BackgroundAction {

    public static final String OPEN_MODAL_FORM = "OPEN_MODAL_FORM";

    public static final String PARAM_FORM_NAME = "param_form_name";

    public static final String PARAM_FILTER = "param_filter";

    public static final String PARAM_ROOT_LEVEL_NAME = "param_root_level_name";

    private DialogForm form;

    private WidgetDirector widgetDirector;

    private Exception exception;

    public LoadModalFormCommand(DialogForm form) {
        super(OPEN_MODAL_FORM, form.getWidgetDirector());
        this.form = form;
    }

    @Override
    protected void doIt() throws Exception {
        LoggerContainer.error("THREAD ID=" + Thread.currentThread().getId());
        LoggerContainer.error("IS EDT=" + SwingUtilities.isEventDispatchThread());
        // The director is read again here and kept in a field because onSuccess needs it after
        // doIt finishes.
        widgetDirector = form.getWidgetDirector();
        widgetDirector.loadData();
    }

    @Override
    protected void waitForDataCommittingEnd() {
    }

    @Override
    protected void onSuccess(Object result) throws Exception {
        widgetDirector.afterLoading();
    }

    @Override
    protected void onError(Exception e) {
        // No call to super, so the base error handling is skipped; the exception is never cleared,
        // so once set, isError stays true for this instance.
        this.exception = e;
    }

    public boolean isError() {
        return exception != null;
    }

    public Exception getException() {
        return exception;
    }
}
