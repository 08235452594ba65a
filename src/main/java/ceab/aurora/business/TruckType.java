/*
 * Names a truck type that is identified by an OID. It can only be built with an id.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Тип грузовика для заказа на отгрузку.
 */
public class TruckType extends SingleBusinessObject {

    private String name;

    public TruckType(OID oid) {
        super(oid);
    }

    /**
     * Wraps the int in an Integer to build the OID.
     */
    public TruckType(int id) {
        this(new OID(Integer.valueOf(id)));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns null until setName is called.
        return getName();
    }
}
