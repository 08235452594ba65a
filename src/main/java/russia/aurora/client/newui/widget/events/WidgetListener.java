/*
 * Callbacks a widget listener receives for update, selection, multiple-selection and double-click
 * events; each may throw any exception.
 */
package russia.aurora.client.newui.widget.events;

public interface WidgetListener {

    public void onUpdate(WidgetEvent event) throws Exception;

    public void onSelection(WidgetEvent event) throws Exception;

    public void onMultipleSelection(WidgetEvent event) throws Exception;

    public void onDoubleClick(WidgetEvent event) throws Exception;
}
