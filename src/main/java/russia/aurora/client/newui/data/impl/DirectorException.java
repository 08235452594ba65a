/*
 * Checked exception that carries only a message string.
 */
package russia.aurora.client.newui.data.impl;

public class DirectorException extends Exception {
    public DirectorException(String message) {
        super(message);
    }
}
