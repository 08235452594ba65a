/*
 * Event object that carries the widget an event came from and an optional parameter to
 * WidgetListener callbacks; neither value can change after construction.
 */
package compass.aurora.client.newui.widget.events;

import compass.aurora.client.newui.widget.Widget;

public class WidgetEvent {

	private Widget widget;
	private Object param;

	public WidgetEvent(Widget widget, Object param) {
		super();
		this.widget = widget;
		this.param = param;
	}

	/**
	 * Leaves param null, so getParam returns null for events built this way.
	 */
	public WidgetEvent(Widget widget) {
		super();
		this.widget = widget;
	}

	public Object getParam() {
		return param;
	}

	public Widget getWidget() {
		return widget;
	}
}
