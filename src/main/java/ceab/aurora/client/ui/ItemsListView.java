/*
 * Exposes the selected items of a list view, either as a list or as a single object.
 */
package ceab.aurora.client.ui;

import java.util.List;

public interface ItemsListView  {

    public List getSelectedItems();

	public Object getSelectedItem();
	
}
