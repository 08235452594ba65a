/*
 * A single-method contract through which an item reports whether it is active.
 */
package russia.aurora.client.newui.data.model;

public interface ActiveItem {

    boolean isActive();

}
