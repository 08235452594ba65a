package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.widget.events.WidgetEvent;

/**
 * Implemented by widgets that publish grid selection events to their listeners.
 */
public interface GridSelectionNotifier {
	/**
	 * Implementations may throw any exception, so callers must handle it.
	 */
	public void fireOnSelection(WidgetEvent e, boolean notifyParentListeners) throws Exception;
}
