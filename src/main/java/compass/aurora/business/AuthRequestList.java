/*
 * Paged business object list type with no members of its own.
 */
package compass.aurora.business;

import core.aurora.business.PagedBusinessObjectList;

public class AuthRequestList extends PagedBusinessObjectList {
}
