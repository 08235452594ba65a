/*
 * Unchecked exception that carries a message and a cause.
 */
package core.aurora.client.newui;

public class VerifyingException extends RuntimeException {
    public VerifyingException(String message, Throwable cause) {
        super(message, cause);
    }

}
