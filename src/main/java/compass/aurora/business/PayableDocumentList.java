/*
 * Holds payable documents as a plain BusinessObjectList with no members of its own.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;

public class PayableDocumentList extends BusinessObjectList {

}
