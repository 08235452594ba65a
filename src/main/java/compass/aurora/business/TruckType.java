/*
 * Holds a truck type's name on top of the business-object identity; the int constructor wraps the
 * id in an OID before passing it up.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Тип транспорта отгрузки: идентификатор и название.
 */
public class TruckType extends SingleBusinessObject {

    private String name;

    public TruckType() {
    }

    public TruckType(int oid) {
        super(new OID(oid));
    }

    public TruckType(OID oid) {
        super(oid);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
