/*
 * Contract for widgets that can select several given objects at once.
 */
package compass.aurora.client.newui.widget;

import java.util.List;

public interface MultipleSelectionWidget {

	public boolean selectObjects(List objects) throws Exception;

}
