/*
 * Callback through which a text field reports its newly updated value.
 */
package ceab.aurora.client.newui.widget;

public interface TextFieldDelegate {
    public void onValueUpdate(Object value);
}
