/*
 * Reversible sort for an AuObjectListFixedView: resorts its list by the selected column's
 * accessor, flips that column's flag in sortDirections, and rebuilds the view through
 * setBusinessObjectList.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;

/**
 * Простенький обратимый сортировщик.
 */
public class AuObjectListViewFixedSorter {


	public AuObjectListViewFixedSorter() {
	}
		
	public static void sort(AuObjectListFixedView view) {
		int colIndex = view.getTable().getSelectedColumn();

		BusinessObjectList bol = (BusinessObjectList) view.getBusinessObject();
		if(bol.isEmpty()){
			return;
		}
		
		AuTableColumn selectedColumn = (AuTableColumn) view.getDescriptor()
				.getColumn(colIndex);

		boolean direction;
		// A false flag gives direction true, so the first sort passes true and the second passes
		// false.
		if (view.sortDirections[colIndex])
			direction = false;
		else
			direction = true;
		bol.resort(selectedColumn.getObjectAccessor(), direction);
		view.sortDirections[colIndex] = !view.sortDirections[colIndex];
		view.setBusinessObjectList(bol);
		
	}

}
