/*
 * Callback contract for a widget's observers; each method receives the WidgetEvent and may throw
 * any checked exception back to whoever dispatches it.
 */
package compass.aurora.client.newui.widget.events;

public interface WidgetListener {
	public void onUpdate(WidgetEvent e) throws Exception;
	
	public void onSelection(WidgetEvent e) throws Exception;
	
	public void onMultipleSelection(WidgetEvent e) throws Exception;
	
	public void onDoubleClick(WidgetEvent e) throws Exception;
}
