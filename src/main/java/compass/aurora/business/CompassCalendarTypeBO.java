/*
 * Holds one calendar type record as a plain data object on top of SingleBusinessObject: a code, a
 * display name, a deleted flag, an owning sales organization id and a version number. Its identity
 * comes from the inherited OID. Values go in and out only through the setters and getters, and
 * nothing here validates or derives a value.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class CompassCalendarTypeBO extends SingleBusinessObject {

    String calendarTypeCode;
    String calendarTypeName;
    /**
     * Read back through isDeleted; setDeleted only stores the flag and touches nothing else.
     */
    boolean deleted;
    int salesorganizationId;
    /**
     * A plain int that changes only through setVersion; this class never increments or compares
     * it.
     */
    int version;

    public CompassCalendarTypeBO() {
    }

    /**
     * Wraps the raw int in a new OID, so new CompassCalendarTypeBO(7) and new
     * CompassCalendarTypeBO(new OID(7)) carry the same id value.
     */
    public CompassCalendarTypeBO(int id) {
        super(new OID(id));
    }

    public CompassCalendarTypeBO(OID id) {
        super(id);
    }

    public int getSalesorganizationId() {
        return salesorganizationId;
    }

    public void setSalesorganizationId(int salesorganizationId) {
        this.salesorganizationId = salesorganizationId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getCalendarTypeCode() {
        return calendarTypeCode;
    }

    public void setCalendarTypeCode(String calendarTypeCode) {
        this.calendarTypeCode = calendarTypeCode;
    }

    public String getCalendarTypeName() {
        return calendarTypeName;
    }

    public void setCalendarTypeName(String calendarTypeName) {
        this.calendarTypeName = calendarTypeName;
    }

    /**
     * Equality rests only on the int form of the two OIDs. Two objects with id 7 are equal even if
     * their codes or names differ, and null or any other type gives false through the instanceof
     * check.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassCalendarTypeBO) {
            CompassCalendarTypeBO sample = (CompassCalendarTypeBO) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
