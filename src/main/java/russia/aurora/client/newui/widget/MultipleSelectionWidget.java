/*
 * Contract for a widget that selects the objects of a given list and returns a boolean.
 */
package russia.aurora.client.newui.widget;

import java.util.List;

public interface MultipleSelectionWidget {
    boolean selectObjects(List data) throws Exception;
}
