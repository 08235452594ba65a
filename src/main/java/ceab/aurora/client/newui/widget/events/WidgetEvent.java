/*
 * Carries the widget that raised an event and an optional parameter to WidgetListener callbacks.
 */
package ceab.aurora.client.newui.widget.events;

import ceab.aurora.client.newui.widget.Widget;

public class WidgetEvent
{
    private Widget widget;
    private Object param;

    public WidgetEvent(Widget widget, Object param)
    {
        this.widget = widget;
        this.param = param;
    }

    /**
     * With this constructor the parameter stays null, so getParam returns null.
     */
    public WidgetEvent(Widget widget)
    {
        this.widget = widget;
    }

    public Object getParam()
    {
        return param;
    }

    public Widget getWidget()
    {
        return widget;
    }
}
