/*
 * Runs an action's work on a SwingWorker thread while the FormDirector shows progress. The checks
 * and beforeDoing run on the calling thread first. The worker's done callback then releases the
 * semaphore, hides progress and passes the outcome to afterDoing. In synchronized mode one permit
 * is taken before the worker starts, and a second acquire blocks the caller until done gives it
 * back.
 */
package russia.aurora.client.newui.widget.commands;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.concurrent.Semaphore;

import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;

public abstract class BackgroundAction extends BaseAction {

    public BackgroundAction(String command, String label, Icon icon, String tooltip, KeyStroke accellerator, Integer mnemonic, Director director) {
        super(command, label, icon, tooltip, accellerator, mnemonic, director);
    }

    public BackgroundAction(String command, Director director) {
        super(command, director);
    }
    private boolean synchronizedAction = false;
    private Semaphore semaphore = new Semaphore(1);
    protected ActionEvent e;

    public void actionPerformed(ActionEvent e) {
        this.e = e;
        // Only a real event is accepted; code that calls the action directly must use
        // invokeManually, which builds one.
        if (e == null) {
            LoggerContainer.error("Invoking 'actionPerformed()' method allowed only to swing!\n" + "Please use 'invokeManually' method instead!");
            return;
        }
        final FormDirector formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {

            private Exception exception = null;

            @Override
            protected Boolean doInBackground() throws Exception {
                doIt();
                return Boolean.TRUE;
            }

            @Override
            protected void done() {
                Boolean result = null;
                try {
                    // get rethrows any exception from doIt wrapped in ExecutionException, which
                    // the error handlers in BaseAction unwrap.
                    result = get();
                } catch (Exception e) {
                    exception = e;
                } finally {
                    semaphore.release();
                    formDirector.hideProgress();
                }
                afterDoing(exception, result);
            }
        };

        try {
            // A failure here is reported and no worker is started.
            checkActionEnabling();
            if (checkBeforeDoing)
                beforeDoing();
            if (!isDoAnyway()) {
                return;
            }
        } catch (Exception e1) {
            doOnErrorSafely(true, e1);
            return;
        }
        //в асинхронных операциях здесь изначальная точка их синхронности:
        acquireSemaphore();
        //Коммит изменений, сделанных в виджетах:
        if (!commitWidgetsDataSaving()) {
            // The permit taken just above is returned so that the next run is not blocked.
            if (synchronizedAction) {
                semaphore.release();
            }
            return;
        }
        worker.execute();
        formDirector.showProgress(worker);
        //Ждём, пока воркер не отпустит семафор (только для синхронных команд):
        acquireSemaphore();
        semaphore.release();
    }

    private void acquireSemaphore() {
        if (!synchronizedAction) {
            return;
        }
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            doOnErrorSafely(true, e);
        }
    }

    /**
     * Any widget that fails to commit its pending edits is reported as an error and stops the
     * action.
     */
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
