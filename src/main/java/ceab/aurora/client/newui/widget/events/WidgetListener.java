/*
 * Callbacks for a widget's update, single selection, multiple selection and double click, each
 * given a WidgetEvent and each allowed to throw.
 */
package ceab.aurora.client.newui.widget.events;

public interface WidgetListener
{
    public void onUpdate(WidgetEvent event) throws Exception;
    public void onSelection(WidgetEvent event) throws Exception;
    public void onMultipleSelection(WidgetEvent event) throws Exception;
    public void onDoubleClick(WidgetEvent event) throws Exception;
}
