/*
 * Event holding the source widget and an optional parameter, with getters only; the one-argument
 * constructor leaves the parameter null, which getParam then returns.
 */
package russia.aurora.client.newui.widget.events;

import russia.aurora.client.newui.widget.Widget;

public class WidgetEvent {
    private Widget widget;
    private Object param;

    public WidgetEvent(Widget widget, Object param) {
        this.widget = widget;
        this.param = param;
    }

    public WidgetEvent(Widget widget) {
        this.widget = widget;
    }

    public Object getParam() {
        return param;
    }

    public Widget getWidget() {
        return widget;
    }
}
