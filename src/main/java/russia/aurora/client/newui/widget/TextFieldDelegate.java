/*
 * A callback that receives each updated value through onValueUpdate.
 */
package russia.aurora.client.newui.widget;

public interface TextFieldDelegate {
    void onValueUpdate(Object value);
}
