/*
 * A value object that pairs an OID-based id with an attribute id and a string value. equals and
 * hashCode rest on the id alone, so two values with the same id but different text are equal.
 */
package compass.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * <br><br>Ответственность:
 * <li> Класс-обертка ("value object") для значения атрибута документа
 */
public class AttributeValue extends SingleBusinessObject {

    private int attrId;
    private String value;

    public AttributeValue(int id, int attrId, String value) {
        super (new OID(id));
        this.attrId = attrId;
        this.value = value;
    }

    /**
     * attrId stays 0 and value stays null; getValue and toString then return null.
     */
    public AttributeValue(OID oid) {
        super(oid);
    }

    public int getId () {
        return getOid().toInt();
    }

    public int getAttrId () {
        return attrId;
    }

    public String getValue () {
        return value;
    }

    public boolean equals(Object obj) {

        if (!(obj instanceof AttributeValue)) {
            return false;
        }

        // Compares ids only; attrId and value are ignored.
        return getId()==((AttributeValue)obj).getId();
    }

    /**
     * Hash uses the OID-based id, the same field that equals compares.
     */
    public int hashCode() {
        return getId();
    }

    /**
     * Returns the raw value, so display text carries no id.
     */
    public String toString() {
        return value;
    }

}
