package compass.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;

/**
 * Filter that select some element group from bulkBO element
 *
 */
public abstract class GroupItemFilter extends Filter{

    /**
     * function that select element from business part of  element of filter
     *
     * @param group - group from bulkBO element
     * @return - select or not element of group depend of its business part
     */
    public abstract boolean match(BusinessObject[] group);

    /**
     * retunt items count in group
     *
     * @return - group items count
     */
    public abstract int getItemsInGroupCount();

}
