package ceab.aurora.client.newui.data.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The application's one background executor for tasks. After shutdown a new one is made on the
 * next getInstance, so a director built after a logoff gets a working executor.
 */
public class ThreadExecutor {

    private static ThreadExecutor instance;

    /**
     * A cached pool starts a thread whenever no idle one is free, so tasks submitted together each
     * run at once.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private ThreadExecutor() {
    }

    /**
     * Synchronized so concurrent callers cannot each replace the instance and end up with
     * different executors.
     */
    public static synchronized ThreadExecutor getInstance() {
        if (instance == null || instance.executorService.isShutdown()) {
            instance = new ThreadExecutor();
        }
        return instance;
    }

    /**
     * Runs the task in the background; its failures go to its callback.
     */
    public Future<?> submit(Task task) {
        // A reference kept from before shutdown rejects new tasks, so callers should fetch the
        // executor through getInstance each time.
        return executorService.submit(task);
    }

    /**
     * Lets the running tasks end and takes no new ones.
     */
    public void shutdown() {
        executorService.shutdown();
    }
}
