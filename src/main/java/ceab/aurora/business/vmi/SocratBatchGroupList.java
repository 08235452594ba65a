/*
 * Declares a business-object list type that adds nothing to BusinessObjectList.
 */
package ceab.aurora.business.vmi;

import core.aurora.business.BusinessObjectList;

public class SocratBatchGroupList extends BusinessObjectList {
}
