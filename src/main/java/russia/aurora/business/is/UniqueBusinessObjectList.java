/*
 * List that skips an element whose OID and class both match one it already holds.
 */
package russia.aurora.business.is;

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
        // The same OID with a different class still counts as new, so an OID can appear once per
        // class.
        if (unique == null || !unique.getClass().equals(element.getClass())) {
            // An index past the end appends instead of failing.
            if (index <= size()) {
                super.add(index, element);
            } else {
                super.add(element);
            }
        }
    }

}
