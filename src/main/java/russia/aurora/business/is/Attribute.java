/*
 * Holds one attribute definition: an int id kept as the inherited OID, a name, a description and
 * the collection of AttributeValue objects given at construction.
 */
package russia.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.util.Collection;

public class Attribute extends SingleBusinessObject {
    private String name;
    private String description;
    private Collection<AttributeValue> values;

    /**
     * The id is wrapped into an OID, and getId unwraps it with toInt, so the two round-trip;
     * values is stored as the given reference.
     */
    public Attribute(int id, String name, String description, Collection<AttributeValue> values) {
        super(new OID(new Integer(id)));
        this.name = name;
        this.description = description;
        this.values = values;
    }

    public int getId() {
        return getOid().toInt();
    }

    public String getName() {
        return name;
    }

    public String getAttributeDescription() {
        return description;
    }

    public Collection<AttributeValue> getValues() {
        return values;
    }

    public void setName(final String name) {
        this.name = name;
    }

}
