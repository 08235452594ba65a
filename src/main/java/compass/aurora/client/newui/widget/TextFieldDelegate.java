/*
 * Callback through which a text field hands its changed value to a listener.
 */
package compass.aurora.client.newui.widget;

public interface TextFieldDelegate {
    void onValueUpdate(Object value);
}
