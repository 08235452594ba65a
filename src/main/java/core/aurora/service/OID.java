/*
 * Wraps an int identifier that alone decides equality, hashing and ordering, so OIDs work as map
 * keys and sort ascending by id. It can be built from an Integer, a decimal string or another OID.
 * A null OID yields -1, the same id as NEGATIVE.
 */
package core.aurora.service;

import java.io.Serializable;

/**
 * Объектный идентификатор
 *
 */
public class OID implements Serializable, Comparable<OID> {
    public static final OID POSITIVE = new OID(1);
    public static final OID NEGATIVE = new OID(-1);

    private final int id;

    public OID(Integer iid) {
        this.id = iid;
    }

    public OID(String sid) {
        this.id = new Integer(sid);
    }

    public OID(OID iid) {
        if (iid == null) {
            this.id = -1;
        } else {
            this.id = iid.toInt();
        }
    }

    public String toString() {
        return StringUtil.toString(Integer.valueOf(id));
    }

    public int toInt() {
        return this.id;
    }

    public int toInteger() {
        return this.id;
    }

    public boolean equals(Object obj) {
        return obj != null && (obj == this || obj instanceof OID && ((OID) obj).toInt() == id);
    }

    public int hashCode() {
        return id + 1919120515;
    }

    @Override
    public int compareTo(OID o) {
        int objectID = o.toInt();
        if (objectID == this.id) {
            return 0;
        } else if (objectID < this.id) {
            return 1;
        } else {
            return -1;
        }
    }
}
