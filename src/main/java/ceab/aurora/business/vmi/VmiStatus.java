/*
 * Defines four status constants with ids 0 to 3, each a business object carrying a display name
 * that toString returns. The lookups by OID or int scan a freshly built list of those four
 * constants and return the matching constant, or null when no id matches.
 */
package ceab.aurora.business.vmi;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class VmiStatus extends SingleBusinessObject {
    public final static VmiStatus NON = new VmiStatus(0, "не отправлять\\не принимать");

    public final static VmiStatus SEND = new VmiStatus(1, "отправлять\\не принимать");

    public final static VmiStatus SEND_GET_NOREC = new VmiStatus(2, "отправлять\\принимать все, кроме рек.заказов");

    public final static VmiStatus SEND_GET = new VmiStatus(3, "отправлять\\принимать");

    private String name;

    public VmiStatus(OID oid) {
        super(oid);
    }

    /**
     * Wraps the int in an Integer OID, the same form getVmiStatus(int) builds, so OID equality can
     * match the constants.
     */
    public VmiStatus(int id) {
        this(new OID(Integer.valueOf(id)));
    }

    public VmiStatus(int id, String name) {
        this(id);
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String toString() {
        return getName();
    }

    /**
     * Matches by OID equality, so getVmiStatus(2) returns SEND_GET_NOREC while getVmiStatus(7)
     * returns null.
     */
    public static VmiStatus getVmiStatus(OID oid) {
        BusinessObjectList list = getPossibleVmiStatusList();
        for (int i = 0; i < list.size(); i++) {
            if (list.getBO(i).getOid().equals(oid)) {
                return (VmiStatus) list.getBO(i);
            }
        }

        return null;
    }


    public static VmiStatus getVmiStatus(int id) {
        return getVmiStatus(new OID(Integer.valueOf(id)));
    }


    /**
     * Builds a new list on each call, so adding to or removing from the returned list leaves later
     * lookups unchanged; its elements are still the shared constants.
     */
    public static BusinessObjectList getPossibleVmiStatusList() {
        BusinessObjectList list = new BusinessObjectList();
        list.add(NON);
        list.add(SEND);
        list.add(SEND_GET_NOREC);
        list.add(SEND_GET);
        return list;
    }
}
