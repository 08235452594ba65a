/*
 * Pairs a named system constant, whose name is its identifier, with a value held as a plain
 * string. Nothing here parses or checks the value.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Системная константа: идентификатор - имя константы (например
 * "MaxLinkedDistributorsForSalesman"), значение - строка.
 */
public class Constants extends SingleBusinessObject {

    private String value;

    public Constants() {
        super();
    }

    public Constants(OID oid) {
        super(oid);
    }

    public String getValue() {
        return value;
    }

    /**
     * Stores any string as given, including null.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
