/*
 * Wraps a failed server connection as an AuErrorException carrying the message and the exception
 * that caused it.
 */
package core.aurora.service;

public class ServerConnectionException extends AuErrorException {
    private Exception exception;
    
    public ServerConnectionException(String message, Exception ex) {
        super(message);
        exception = ex;
    }    
}
