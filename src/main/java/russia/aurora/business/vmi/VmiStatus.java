/*
 * Fixed set of four statuses with ids 0 to 3 and display names. Lookups by id or OID scan a shared
 * list of these constants and return the matching constant, or null for any other id.
 */
package russia.aurora.business.vmi;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class VmiStatus extends SingleBusinessObject {

    public static final VmiStatus NON = new VmiStatus(0, "не отправлять\\не принимать");
    public static final VmiStatus SEND = new VmiStatus(1, "отправлять\\не принимать");
    public static final VmiStatus SEND_GET_NOREC = new VmiStatus(2, "отправлять\\принимать все, кроме рек.заказов");
    public static final VmiStatus SEND_GET = new VmiStatus(3, "отправлять\\принимать");

    /**
     * Filled on the first call to getPossibleVmiStatusList and reused afterwards.
     */
    private static BusinessObjectList possibleStatuses;

    private String name;

    public VmiStatus(OID oid) {
        super(oid);
    }

    public VmiStatus(int id) {
        this(new OID(id));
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
     * Linear scan using OID equals, so id 2 returns SEND_GET_NOREC and id 5 returns null.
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
        return getVmiStatus(new OID(id));
    }


    /**
     * Built in id order, so each index equals its id. The shared list itself is returned, so
     * changing it changes later lookups.
     */
    public static BusinessObjectList getPossibleVmiStatusList() {
        if (possibleStatuses == null) {
            possibleStatuses = new BusinessObjectList();
            possibleStatuses.add(NON);
            possibleStatuses.add(SEND);
            possibleStatuses.add(SEND_GET_NOREC);
            possibleStatuses.add(SEND_GET);
        }
        return possibleStatuses;
    }
}
