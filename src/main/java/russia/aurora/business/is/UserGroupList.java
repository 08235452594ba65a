/*
 * Paged business-object list type adding nothing to PagedBusinessObjectList.
 */
package russia.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

public class UserGroupList extends PagedBusinessObjectList {
}
