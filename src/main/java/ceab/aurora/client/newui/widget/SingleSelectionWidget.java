package ceab.aurora.client.newui.widget;

/**
 * Describes a widget that accepts single selection
 *
 */
public interface SingleSelectionWidget {

    /**
     * Selects the given object in the widget and returns whether the selection succeeded.
     */
    public boolean selectObject(Object selection) throws Exception;
}
