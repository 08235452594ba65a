/*
 * Error raised by AuProgressWatcher.start when it is given a null step list.
 */
package compass.aurora.client.service.progress;

import core.aurora.service.AuErrorException;

public class ProgressWatcherException extends AuErrorException {
    public ProgressWatcherException(String errorMessage) {
        super(errorMessage);
    }
}
