/*
 * Error raised for progress watcher failures; it carries only a message.
 */
package ceab.aurora.client.service.progress;

import core.aurora.service.AuErrorException;

public class ProgressWatcherException extends AuErrorException {
	public ProgressWatcherException(String errorMessage) {
		super(errorMessage);
	}
}
