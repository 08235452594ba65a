/*
 * Paged business-object list type that declares no members of its own.
 */
package compass.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

public class NewsList extends PagedBusinessObjectList  {
}
