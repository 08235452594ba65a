/*
 * Checked exception that carries only a message, with no cause.
 */
package compass.aurora.client.newui.data.impl;

public class DirectorException extends Exception {

    public DirectorException(String message) {
        super(message);
    }
}
