/*
 * Contract for a widget that selects one given object and returns a boolean.
 */
package russia.aurora.client.newui.widget;

public interface SingleSelectionWidget {
    boolean selectObject(Object object) throws Exception;
}
