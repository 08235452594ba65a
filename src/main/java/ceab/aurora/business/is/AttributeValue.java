/*
 * Pairs a value id, kept as the OID, with an attrId and a display string. Document.getType matches
 * on attrId, and toString returns the raw value text.
 */
package ceab.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class AttributeValue extends SingleBusinessObject {
    private int attrId;
    private String value;

    public AttributeValue(int id, int attrId, String value) {
        super(new OID(Integer.valueOf(id)));
        this.attrId = attrId;
        this.value = value;
    }

    /**
     * This constructor leaves attrId at 0 and value null, so toString returns null for such
     * instances.
     */
    public AttributeValue(OID oid) {
        super(oid);
    }

    public int getId() {
        return getOid().toInt();
    }

    public int getAttrId() {
        return attrId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Equality and hashCode both use the value id only.
     */
    public boolean equals(Object object) {
        return object instanceof AttributeValue && getId() == ((AttributeValue) object).getId();
    }

    /**
     * Returning the id directly matches equals, so two values with the same id land in the same
     * hash bucket regardless of their text.
     */
    public int hashCode() {
        return getId();
    }

    public String toString() {
        return value;
    }
}
