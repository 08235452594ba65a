/*
 * A BusinessObjectList subtype with no members or constructors of its own.
 */
package compass.aurora.business.is;

import core.aurora.business.BusinessObjectList;

public class AttributeList extends BusinessObjectList {

}
