/*
 * Empty paged list subclass giving declarations their own collection type; paging comes from
 * PagedBusinessObjectList.
 */
package russia.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

public class DeclarationList extends PagedBusinessObjectList {
}
