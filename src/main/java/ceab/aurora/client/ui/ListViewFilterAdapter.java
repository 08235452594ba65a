/*
 * Builds a UnionTableModel over only the items of a business object list that the subclass's
 * isItemMustBeShowing accepts, keeping their original order. Accepted items go into a new list,
 * and the source list is not modified.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.NoSuchAccessorException;

public abstract class ListViewFilterAdapter {

    public UnionTableModel createUnionTableModel(BusinessObjectList bolist, TableModelDescriptor descriptor) throws NoSuchAccessorException {
        BusinessObjectList showList = new BusinessObjectList();
        BusinessObject items[] = bolist.getItems();
        for (BusinessObject item : items) {
            if (isItemMustBeShowing(item)) {
                showList.addBO(item);
            }
        }
        return new UnionTableModel (showList, descriptor);
    }

    protected abstract boolean isItemMustBeShowing(BusinessObject businessObject);
}
