/*
 * Empty subclass of BusinessObjectList that adds no members or constructors.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;

public class PayableDocumentList extends BusinessObjectList {
}
