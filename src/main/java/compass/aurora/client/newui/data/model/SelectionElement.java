package compass.aurora.client.newui.data.model;

/**
 * Checkbox state for a list element. The compat pair adds a third, indeterminate state.
 */
public interface SelectionElement {
    /**
     * return value of selection field
     * @return true if element is checked, false otherwise
     */
    boolean isSelection();

    /**
     * Set selection field value
     * @param selection true if checked, false otherwise
     */
    void setSelection(boolean selection);

    /**
     * Get selection field compat value
     * @return true if checked, false if unchecked, null if indeterminate state
     */
    default Boolean isSelectionCompat(){
        // The default reports indeterminate; implementers that track a tri-state must override
        // both compat methods.
        return null;
    }

    /**
     * Set selection field compat value
     * @param selectionCompat true if checked, false if unchecked, null if indeterminate state
     */
    default void setSelectionCompat(Boolean selectionCompat){
        // nothing to do here
    }

    /**
     * Affects drawing only if implemented
     * @return true if and only if element can be selected
     */
    default boolean isEnabled(){
        // By default every element is selectable.
        return true;
    }
}
