/*
 * Holds a loading mapping made of four fields: a SAP code, the Plant it points to, and a country
 * given both as a code and as a display name. Each field has its own setter with no checks, so the
 * plant may stay null.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Склад отгрузки (loading mapping): SAP-код группы отгрузки, завод и страна.
 */
public class LoadingMapping extends SingleBusinessObject {

    private String sapCode;
    private Plant plant;
    /**
     * Nothing keeps the code and countryName in step. Setting one leaves the other as it was.
     */
    private String countryCode;
    private String countryName;

    public LoadingMapping() {
        super();
    }

    public LoadingMapping(OID oid) {
        super(oid);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
