/*
 * Runs the overridable whatsToRun hook as a Runnable and passes any Exception it throws to the
 * non-null callback given at construction.
 */
package ceab.aurora.client.newui.data.threads;

public class Task implements Runnable {

    private TaskCallback taskCallback;

    public Task(TaskCallback taskCallback) {
        this.taskCallback = taskCallback;
        if(taskCallback == null) {
            throw new IllegalArgumentException("Empty task callback!");
        }
    }

    public void whatsToRun() throws Exception { }

    @Override
    public void run() {
        try {
            whatsToRun();
        }
        catch(Exception ex) {
            taskCallback.onError(ex);
        }
    }

}
