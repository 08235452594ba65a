/*
 * Thrown by the progress watcher when start is given a null step list.
 */
package russia.aurora.client.service.progress;

import core.aurora.service.AuErrorException;

public class ProgressWatcherException extends AuErrorException {

    public ProgressWatcherException(String msg) {
        super(msg);
    }
}
