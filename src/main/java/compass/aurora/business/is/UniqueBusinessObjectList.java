/*
 * Business-object list whose positional add skips an element when an item with the same OID and
 * exactly the same class is already present, and appends when the index lies past the end.
 */
package compass.aurora.business.is;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.util.Collection;

public class UniqueBusinessObjectList extends BusinessObjectList {
    public UniqueBusinessObjectList(Collection selected) {
        addAll(selected);
    }

    protected boolean needIndex() {
        return true;
    }

    public void add(int index, Object element) {
        BusinessObject bob = (BusinessObject) element;
        BusinessObject unique = getBO(bob.getOid());
        // Objects of different classes sharing an OID, such as a Group and a User, may both stay.
        if (unique != null && unique.getClass().equals(element.getClass())) {
            return;
        }
        if (index <= size()) {
            super.add(index, element);
        }
        else {
            super.add(element);
        }
    }
}
