/*
 * Action that brings up a form in the active pane. When it runs, it first halts any progress the
 * application's watcher has started and waits until that progress has stopped. It then switches
 * the active pane to the form class named by dialogClassName.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.AuPane;

import core.aurora.service.AuException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class ShowDialogAction extends AuAction {
    protected String paneClassName = "";
    protected String dialogClassName = "";

    public ShowDialogAction(String text) {
        super(text);
        checkActionType = 2;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Only a watcher that has started is stopped; otherwise the form switch follows at once.
        if (getApplication().getProgressWatcher().isStarted()) {
            stopProgress();
        }
        showDialog();
    }

    public String getDialogClassName() {
        return dialogClassName;
    }

    public String getPaneClassName() {
        return paneClassName;
    }

    /**
     * Stores the fully qualified class name, which is the form that showDialog switches to.
     */
    public void setDialogClass(Class aClass) {
        this.dialogClassName = aClass.getName();
    }

    public void setDialogClassName(String dialogClassName) {
        this.dialogClassName = dialogClassName;
    }

    public void setPaneClassName(String paneClassName) {
        this.paneClassName = paneClassName;
    }

    protected void showDialog() {
        AuPane currPane = getApplication().getPaneContainer().getActivePane();
        try {
            currPane.switchForm(getDialogClassName());
        } catch (AuException e) {
            e.printStackTrace();
        }
    }

    private void stopProgress() throws Exception {
        getApplication().getProgressWatcher().stop();
        // Polls every millisecond until the watcher reports that it has stopped. An interrupt is
        // only logged and polling goes on, so this returns only once the watcher is stopped.
        while (!getApplication().getProgressWatcher().isStopped()) {
            try {
                LoggerContainer.debug("stopping progress from action");
                Thread.sleep(1);
            } catch (InterruptedException e) {
                LoggerContainer.debug("InterruptedException in progress " + e);
            }
        }
        // The watcher is marked as not used only after it has fully stopped.
        getApplication().getProgressWatcher().setUsed(false);
    }
}
