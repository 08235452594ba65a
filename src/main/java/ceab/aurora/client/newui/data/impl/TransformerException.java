/*
 * Checked exception that wraps another throwable as its cause.
 */
package ceab.aurora.client.newui.data.impl;

public class TransformerException extends Exception {

	public TransformerException (Throwable t) {
		super(t);
	}
}
