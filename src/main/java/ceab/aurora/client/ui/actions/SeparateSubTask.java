/*
 * Runs one action on its own thread. The action runs inside a monitor on a shared object, between
 * the start and stop of the application's progress watcher. On an exception, the watcher is
 * stopped and the thread waits until it reports stopped; only then does the action report the
 * error. In every case the watcher is then marked unused, the finish time is recorded, and
 * finished is set.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.AuToolkit;

import core.aurora.service.Condition;
import core.aurora.service.ObjectUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class SeparateSubTask extends Thread {
    private ActionEvent event;
    private AuAction action;
    /**
     * Tasks given the same object run their actions one at a time, because each holds this monitor
     * for the whole run.
     */
    private final Object semaphore;
    private boolean finished = false;


    public SeparateSubTask(ActionEvent event, AuAction action, Object semaphore) {
        this.event = event;
        this.action = action;
        this.semaphore = semaphore;
    }

    public void run() {
        try {
            // An exception leaves this block and so releases the monitor; the waiting in the catch
            // block therefore runs without holding it.
            synchronized (semaphore) {
                action.getApplication().getProgressWatcher().setUsed(true);
                action.getApplication().getProgressWatcher().start(action.getProgressStepList());
                action.actionPerformed(event);
                action.getApplication().getProgressWatcher().stop();
            }
        } catch (Exception e) {
            LoggerContainer.warning(e);
            action.getApplication().getProgressWatcher().stop();
            LoggerContainer.debug("waiting for stopped progress");
            // Blocks until the watcher reports stopped, so the error report comes only after the
            // progress display has ended.
            ObjectUtil.waitQuiet(new Condition() {
                public boolean proper(Object obj) {
                    return action.getApplication().getProgressWatcher().isStopped();
                }
            });
            action.reportException(e);
        } finally {
            action.getApplication().getProgressWatcher().setUsed(false);
            AuToolkit.setLastActionFinishTime(System.currentTimeMillis());
            // Set last, after cleanup, so isFinished turns true only when the whole run is over.
            finished = true;
        }
    }

    public void setEvent(ActionEvent event) {
        this.event = event;
    }

    public ActionEvent getEvent() {
        return event;
    }

    public void setAction(AuAction action) {
        this.action = action;
    }

    public AuAction getAction() {
        return action;
    }

    public boolean isFinished() {
        return finished;
    }
}
