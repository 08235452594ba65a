/*
 * Exposes one foreign key value, typed as Object.
 */
package ceab.aurora.client.newui;

public interface Dependent {
	public Object getForeignKey();
}
