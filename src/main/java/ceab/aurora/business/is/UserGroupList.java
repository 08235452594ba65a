/*
 * Adds nothing to PagedBusinessObjectList; it only gives the list a distinct type.
 */
package ceab.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

public class UserGroupList  extends PagedBusinessObjectList
{

}
