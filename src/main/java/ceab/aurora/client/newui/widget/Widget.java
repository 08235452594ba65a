package ceab.aurora.client.newui.widget;

import java.awt.Component;

/**
 * Describes the extra functionality a widget should have
 *
 */
public interface Widget {

    /**
     * Reloads the widget from the given object, which may be null.
     */
    public void refresh(Object object) throws Exception;

    /**
     * Stops all editing on the current widget
     */
    public void stopEdition();

    /**
     * Saves the widget's pending state; it may throw on failure.
     */
    public void save() throws Exception;

    /**
     * @return the underlying component attached to the layout
     */
    public Component getComponent();
}
