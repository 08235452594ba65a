/*
 * Represents one value of an attribute: its own id held as the OID, the owning attribute id and
 * the text. Identity for equals and hashing is the id alone, and toString yields the bare text.
 */
package russia.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class AttributeValue extends SingleBusinessObject {
    private int attrId;
    private String value;

    public AttributeValue(int id, int attrId, String value) {
        super(new OID(new Integer(id)));
        this.attrId = attrId;
        this.value = value;
    }

    /**
     * Built from an OID alone, attrId stays 0 and value stays null, so toString returns null; the
     * class has no setters to fill them in later.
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
    public boolean equals(Object obj) {
        return obj instanceof AttributeValue && getId() == ((AttributeValue) obj).getId();
    }

    public int hashCode() {
        return getId();
    }

    public String toString() {
        return value;
    }
}
