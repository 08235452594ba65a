/*
 * Signals a queue failure with a plain message through AuErrorException.
 */
package core.aurora.server.connector.queue;

import core.aurora.service.AuErrorException;

@SuppressWarnings("serial")
public class AuQueueException extends AuErrorException {
  public AuQueueException(String message) {
    super(message);
  }
}
