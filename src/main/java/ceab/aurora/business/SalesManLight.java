/*
 * Extends UserLight with one extra field, an int division, which can be read by its property name.
 */
package ceab.aurora.business;

import core.aurora.service.OID;

/**
 * Краткая запись регионального представителя (тип пользователя 5).
 */
public class SalesManLight extends UserLight {

    /**
     * Gives callers that address properties by string the name of the division property.
     */
    public static final String PROPERTY_DIVISION = "division";

    /**
     * Stays 0 until setDivision is called. No range is checked.
     */
    private int division;

    public SalesManLight() {
        super();
    }

    public SalesManLight(int oid) {
        super(oid);
    }

    public SalesManLight(OID oid) {
        super(oid);
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }
}
