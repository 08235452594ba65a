/*
 * Paged business object list type with only a no-argument constructor.
 */
package russia.aurora.business;

import core.aurora.business.PagedBusinessObjectList;

public class AuthRequestList extends PagedBusinessObjectList {

	public AuthRequestList() {
	}
}
