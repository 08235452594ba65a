package ceab.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;

/**
 * Фильтр для группы записей. 
 */
public abstract class GroupItemFilter extends Filter {
    /**
     * Receives exactly getItemsInGroupCount() records, in the order they stand in the group.
     */
    public abstract boolean match(BusinessObject[] items);
    
    /**
     * @return количество записей в группе, по которым идет выбор записи
     */
    public abstract int getItemsInGroupCount();
}
