/*
 * Business-object list type adding nothing to BusinessObjectList.
 */
package russia.aurora.business.vmi;

import core.aurora.business.BusinessObjectList;

public class SocratBatchGroupList extends BusinessObjectList {

}
