/*
 * A single operation, handle, that processes a Command and may throw any exception.
 */
package core.aurora.service;

public interface PrintManager {

    public void handle(Command cmd) throws Exception;
}
