package compass.aurora.business;

import core.aurora.service.OID;

/**
 * Краткая запись представителя (тип пользователя 5); поля - из UserLight.
 */
public class SalesManLight extends UserLight {

    /**
     * Each constructor only passes its argument to UserLight; this class adds no fields.
     */
    public SalesManLight() {
        super();
    }

    public SalesManLight(int oid) {
        super(oid);
    }

    public SalesManLight(OID oid) {
        super(oid);
    }
}
