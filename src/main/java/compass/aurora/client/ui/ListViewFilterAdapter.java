/*
 * Builds a UnionTableModel from only the business objects that the subclass's isItemMustBeShowing
 * accepts, keeping their original order.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.NoSuchAccessorException;

public abstract class ListViewFilterAdapter {

    public UnionTableModel createUnionTableModel(
                   BusinessObjectList bolist, TableModelDescriptor descriptor) 
                   throws NoSuchAccessorException {
        BusinessObjectList showList = new BusinessObjectList();
        
        BusinessObject[] bos = bolist.getItems();
        for (int i = 0; i < bos.length; i++) {
            if (isItemMustBeShowing(bos[i])) {
                showList.addBO(bos[i]);
            }
        }

        return new UnionTableModel(showList, descriptor);
    }
    
    /**
     * Called once for each item of the source list; true keeps the item in the model.
     */
    protected abstract boolean isItemMustBeShowing(BusinessObject item);
}
