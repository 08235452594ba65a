package compass.aurora.client.newui.data.threads;

/**
 * Receives any failure thrown from a Task's work. Success is not reported through this interface.
 */
public interface TaskCallback {

    /**
     * Called on the thread that runs the task, not on the thread that submitted it.
     */
    void onError(Throwable e);
}
