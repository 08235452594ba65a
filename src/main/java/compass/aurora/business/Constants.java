/*
 * Holds one named system setting as two strings, a name and a value, with no parsing or checks, so
 * callers convert the value to the type they need.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Именованная константа системы (например, MaxLinkedDistributorsForSalesman) и ее значение.
 */
public class Constants extends SingleBusinessObject {

    private String name;
    /**
     * Null until set.
     */
    private String value;

    public Constants() {
    }

    public Constants(OID oid) {
        super(oid);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
