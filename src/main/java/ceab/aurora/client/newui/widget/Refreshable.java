package ceab.aurora.client.newui.widget;

/**
 * Describes a widget that can be refreshed with an optional attachment object
 */
public interface Refreshable {

    /**
     * Reloads the widget's content; the attachment may be null.
     */
    public void refresh(Object attachment) throws Exception;
    
}
