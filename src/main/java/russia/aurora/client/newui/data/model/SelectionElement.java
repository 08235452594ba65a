/*
 * Contract for selectable items; the defaults give no compat value, drop compat updates and report
 * enabled.
 */
package russia.aurora.client.newui.data.model;

public interface SelectionElement {
    boolean isSelection();

    void setSelection(boolean selection);

    default Boolean isSelectionCompat() {
        return null;
    }

    default void setSelectionCompat(Boolean selectionCompat) {
    }

    default boolean isEnabled() {
        return true;
    }
}
