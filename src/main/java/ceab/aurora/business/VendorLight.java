package ceab.aurora.business;

import core.aurora.service.OID;

/**
 * Краткая запись транспортной компании (тип пользователя 3); поля - из UserLight.
 */
public class VendorLight extends UserLight {

    /**
     * Adds no fields or behaviour to UserLight; everything is inherited.
     */
    public VendorLight() {
        super();
    }

    public VendorLight(int oid) {
        super(oid);
    }

    public VendorLight(OID oid) {
        super(oid);
    }
}
