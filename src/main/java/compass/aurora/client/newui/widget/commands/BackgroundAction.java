/*
 * Runs a subclass's doIt on a SwingWorker thread while the form director shows progress, then
 * reports the outcome through BaseAction's afterDoing from done(). The rights, data and
 * beforeDoing checks and the widget data commit happen first on the calling thread, and any
 * failure there is reported without the worker ever starting. An optional semaphore makes
 * actionPerformed wait until done() has released its permit.
 */
package compass.aurora.client.newui.widget.commands;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.concurrent.Semaphore;

import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

/**
 * BackgroundAction is an abstract class which performs {@link #doIt()}
 * in a background <code>SwingWorker</code> while the progress is shown,
 * and handles the result in the event dispatcher thread.
 */
public abstract class BackgroundAction extends BaseAction{

    /**
     * When false, acquireSemaphore does nothing, so actionPerformed returns right after starting
     * the worker.
     */
    private boolean syncronizedAction=false;
    private Semaphore semaphore;

    /**
     * Event of the latest run, kept for subclasses; it is stored before the null check.
     */
    protected ActionEvent e;


    public BackgroundAction(String command,String label,Icon icon,String tooltip,KeyStroke accellerator,Integer mnemonic,Director director){
        super(command,label,icon,tooltip,accellerator,mnemonic,director);
        semaphore = new Semaphore(1);
    }

    public BackgroundAction(String command,Director director){
        super(command,director);
        semaphore = new Semaphore(1);
    }

    public void actionPerformed(ActionEvent e) {
        this.e=e;

        //a null event means the method was called directly instead of through Swing
        if(e==null){
            LoggerContainer.error("Invoking 'actionPerformed()' method allowed only to swing!\nPlease use 'invokeManually' method instead!");
            return;
        }

        final FormDirector director=(FormDirector)((MainApplet)appNode).getFormDirector();
        final SwingWorker<Boolean,Void> worker = new SwingWorker<Boolean,Void>(){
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
                    // get() rethrows a doIt failure wrapped in ExecutionException; BaseAction
                    // unwraps that cause, so a wrapped AuWarningException is shown as a warning
                    // and onSuccess still runs.
                    result = get();
                } catch (Exception e) {
                    exception = e;
                }finally{
                    // The permit and the progress display are released before afterDoing, so a
                    // failing handler cannot leave them held.
                    semaphore.release();
                    director.hideProgress();
                }
                afterDoing(exception, result);
            }
        };

        try {
           checkActionEnabling();

           if(checkBeforeDoing)
                beforeDoing();

            if(!isDoAnyway()){
                return;
            }
        } catch (Exception catchedException){
            doOnErrorSafely(true, catchedException);
            return;
        }

        // Takes the permit that done() releases once the worker finishes.
        acquireSemaphore();
        // Unlike BaseAction, widget data is committed regardless of isUpdateFields; a failure is
        // reported and the worker does not run.
        if(!commitWidgetsDataSaving()){
            // The worker will not run, so its done() cannot release the permit taken above.
            if(syncronizedAction)
                semaphore.release();
            return;
        }

        worker.execute();
        director.showProgress(worker);
        // Waits until done() gives back the first permit, then returns it at once so the next run
        // can acquire it.
        acquireSemaphore();
        semaphore.release();
    }

    private void acquireSemaphore() {
        if(!syncronizedAction)
            return;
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
        this.syncronizedAction = synchronizedAction;
    }

}
