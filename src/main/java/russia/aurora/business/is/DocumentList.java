/*
 * Empty paged list subclass giving documents their own collection type.
 */
package russia.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

public class DocumentList extends PagedBusinessObjectList {
}
