/*
 * BusinessObjectList subtype with only a no-argument constructor and no added members.
 */
package ceab.aurora.business.is;

import core.aurora.business.BusinessObjectList;

public class AttributeList extends BusinessObjectList {
    public AttributeList() {
        super();
    }

}
