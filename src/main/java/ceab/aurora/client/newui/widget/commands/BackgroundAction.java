/*
 * Runs an action's doIt() on a SwingWorker thread while the form director shows progress, then
 * feeds the outcome to BaseAction's afterDoing handling. Before the worker starts, it runs the
 * same rights, data, beforeDoing and doAnyway steps as the synchronous action and waits for the
 * widgets to commit their edits. With the synchronized flag set, a one-permit semaphore makes
 * actionPerformed return only after the worker's done() has run.
 */
package ceab.aurora.client.newui.widget.commands;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.concurrent.Semaphore;

import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

public abstract class BackgroundAction extends BaseAction {

    /**
     * Last event passed to actionPerformed, kept for subclasses.
     */
    protected ActionEvent e;
    private boolean synchronizedAction = false;
    /**
     * Single permit, taken before the worker starts and released by done(), so a second acquire
     * waits until the worker has completed.
     */
    private Semaphore semaphore = new Semaphore(1);

    /**
     * Creates action with specified parameters
     *
     * @param command
     * @param label
     * @param icon
     * @param tooltip
     * @param accellerator
     * @param mnemonic
     * @param director
     */
    public BackgroundAction(String command, String label, Icon icon, String tooltip, KeyStroke accellerator, Integer mnemonic, Director director) {
        super(command, label, icon, tooltip, accellerator, mnemonic, director);
    }


    /**
     * Creates action without parameters
     */
    public BackgroundAction(String command, Director director) {
        super(command, director);

    }

    /**
     * Action performing method.
     * Runs doIt() in a SwingWorker while the progress is shown.
     * Result processing in overriding methods: onSuccess(Object result) / onError(Exception e)
     *
     * @param e action event, must not be null
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        this.e = e;
        // A null event is rejected; programmatic runs go through invokeManually, which always
        // supplies a real event.
        if (e == null) {
            LoggerContainer.error("Invoking 'actionPerformed()' method allowed only to swing!\nPlease use 'invokeManually' method instead!");
            return;
        }
        final FormDirector formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();


        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
            private Exception exception = null;

            @Override
            protected Boolean doInBackground() throws Exception {
                doIt();
                return true;

            }


            @Override
            protected void done() {

                Boolean result = null;
                try {
                    // get() rethrows a failure from doIt() wrapped in an ExecutionException;
                    // BaseAction unwraps it when it detects session errors and builds messages.
                    result = get();
                } catch (Exception e) {
                    exception = e;
                } finally {
                    // Done in finally so that a waiting caller is freed and the progress is hidden
                    // even when doIt() failed.
                    semaphore.release();
                    formDirector.hideProgress();
                }
                afterDoing(exception, result);

            }
        };


        try {

            checkActionEnabling();
            if (checkBeforeDoing) {
                beforeDoing();
            }
            // When beforeDoing has cleared doAnyway, the action ends quietly before any permit is
            // taken.
            if (!isDoAnyway())
                return;
        } catch (Exception e1) {
            doOnErrorSafely(true, e1);
            return;
        }
        acquireSemaphore();
        // A failed commit check is reported as an error, and the permit taken just above is given
        // back so that later runs are not blocked.
        if (!commitWidgetsDataSaving()) {
            if (synchronizedAction) {
                semaphore.release();
            }
            return;
        }
        worker.execute();
        formDirector.showProgress(worker);
        // This second acquire blocks until done() releases the permit, and the permit is then
        // handed straight back for the next run.
        acquireSemaphore();
        semaphore.release();

    }

    private void acquireSemaphore() {
        if (!synchronizedAction) return;
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            doOnErrorSafely(true, e);
        }

    }

    private boolean commitWidgetsDataSaving() {
        try {
            waitForDataCommittingEnd();
            return true;
        } catch (Exception e) {
            doOnErrorSafely(true, e);
            return false;
        }
    }

    public void setSynchronizedAction(boolean synchronizedAction) {
        this.synchronizedAction = synchronizedAction;
    }
}
