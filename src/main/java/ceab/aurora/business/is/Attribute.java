/*
 * Represents an attribute with a name, a description and its AttributeValue entries. The int id is
 * boxed into the OID held by SingleBusinessObject, and getId reads it back with getOid().toInt(),
 * so an Attribute built with id 5 reports 5.
 */
package ceab.aurora.business.is;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.util.Collection;

public class Attribute extends SingleBusinessObject {
    private String name;
    private String description;
    private Collection<AttributeValue> values;

    public Attribute(int id, String name, String description, Collection<AttributeValue> values) {
        super(new OID(Integer.valueOf(id)));
        this.name = name;
        this.description = description;
        // The collection reference is kept as passed, so later changes the caller makes to it show
        // through getValues.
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

    /**
     * Name is the only field with a setter; description and values are fixed at construction.
     */
    public void setName(String name) {
        this.name = name;
    }
}
