/*
 * Contract for any item that can report whether it is active through one boolean query.
 */
package ceab.aurora.client.newui.data.model;

public interface ActiveItem {
    boolean isActive();
}
