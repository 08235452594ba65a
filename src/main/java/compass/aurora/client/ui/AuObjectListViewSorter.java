/*
 * Sorts an AuObjectListView's list by the table's selected column and reloads the view. The
 * direction for each column switches between true and false on each call, starting with true.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;

public class AuObjectListViewSorter {

	public static void sort(AuObjectListView view) {

		int colIndex = view.getTable().getSelectedColumn();

		BusinessObjectList bol = (BusinessObjectList)view.getBusinessObject();
		if (bol.isEmpty()) {
			return;
		}

		AuTableColumn selectedColumn = (AuTableColumn)view.getDescriptor().getColumn(colIndex);

		boolean direction;
		if (view.sortDirections[colIndex]) {
			direction = false;
		} else {
			direction = true;
		}
		bol.resort(selectedColumn.getObjectAccessor(), direction);

		view.sortDirections[colIndex] = !view.sortDirections[colIndex];

		view.setBusinessObjectList(bol);
		return;
	}

}
