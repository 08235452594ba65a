/*
 * Widget that can select a given list of objects and report a boolean result.
 */
package ceab.aurora.client.newui.widget;

import java.util.List;

public interface MultipleSelectionWidget {
	public boolean selectObjects(List objects) throws Exception;
}
