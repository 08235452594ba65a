/*
 * Business object list for addresses; newInstance creates another AddressList that carries this
 * list's oid.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class AddressList extends BusinessObjectList {
    public AddressList() {
    }

    public AddressList(int id) {
        super(new OID(id));
    }

    public AddressList(OID id) {
        super(id);
    }

    public BusinessObjectList newInstance() {
        return new AddressList(getOid());
    }
}
