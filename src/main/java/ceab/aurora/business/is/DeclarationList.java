/*
 * Empty subtype of PagedBusinessObjectList; all behaviour is inherited.
 */
package ceab.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

public class DeclarationList extends PagedBusinessObjectList {
}
