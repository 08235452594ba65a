/*
 * Empty BusinessObjectList subclass that gives attribute collections a distinct type; all
 * behaviour is inherited.
 */
package russia.aurora.business.is;

import core.aurora.business.BusinessObjectList;

public class AttributeList extends BusinessObjectList {
}
