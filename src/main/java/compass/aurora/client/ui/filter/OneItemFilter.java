package compass.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;

/**
 * Filter that select some element from bulkBO group element
 */
public abstract class OneItemFilter extends Filter {
   
    /**
     * function that select element from business part of some element of  group
     *
     * @param item - element of group
     * @return - true if element of group must be selected, else false
     */
    public abstract boolean match(BusinessObject item);


}
