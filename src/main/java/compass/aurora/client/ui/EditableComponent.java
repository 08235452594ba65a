/*
 * Contract for an editable input: its value, emptiness and validity check.
 */
package compass.aurora.client.ui;

public interface EditableComponent {
    Object getValue();
    boolean isEmpty();
    boolean check();
}
