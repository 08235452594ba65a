/*
 * Allows an action only when a widget was supplied; the widget's data is not examined.
 */
package ceab.aurora.client.newui.widget.commands;

import ceab.aurora.client.newui.widget.AbstractWidget;

public class WidgetDataChecker implements ActionChecker {
	protected AbstractWidget widget;

	public WidgetDataChecker(AbstractWidget widget) {
		this.widget = widget;
	}

	@Override
	public boolean check() throws Exception {
		return widget != null;
	}
}
