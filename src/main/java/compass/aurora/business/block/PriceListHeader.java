/*
 * Holds the header data of one price list: its price list type, currency, sales organization,
 * start date and last update date. The int-and-strings overloads build the referenced type or
 * currency object from an id, SAP code and name. The Date overloads wrap a plain java.util.Date in
 * an AuDate before storing it.
 */
package compass.aurora.business.block;

import compass.aurora.business.PriceListType;
import compass.aurora.business.SalesOrganization;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Date;

public class PriceListHeader extends SingleBusinessObject {

    private PriceListType priceListType;

    private Currency currency;

    private AuDate startDate;

    private AuDate lastUpdateDate;

    private SalesOrganization salesOrganization;

    public PriceListHeader(OID oid) {
        super(oid);
    }

    /**
     * Wraps the int id in an OID, so new PriceListHeader(7) gets the same identifier as new
     * PriceListHeader(new OID(Integer.valueOf(7))).
     */
    public PriceListHeader(int id) {
        this(new OID(Integer.valueOf(id)));
    }

    public SalesOrganization getSalesOrganization() {
        return salesOrganization;
    }

    public void setSalesOrganization(SalesOrganization organization) {
        this.salesOrganization = organization;
    }

    public PriceListType getPriceListType() {
        return priceListType;
    }

    public void setPriceListType(PriceListType priceListType) {
        this.priceListType = priceListType;
    }

    /**
     * Builds a new PriceListType whose OID comes from the int id, fills in its SAP code and name,
     * and stores it through the object setter, replacing any earlier type.
     */
    public void setPriceListType(
        int oid, String sapCode, String name) {
        PriceListType temp =
            new PriceListType(new OID(Integer.valueOf(oid)));
        temp.setSapCode(sapCode);
        temp.setName(name);
        setPriceListType(temp);
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Works like the price list type overload: a new Currency is built from the id, SAP code and
     * name, and it replaces the stored currency.
     */
    public void setCurrency(int oid, String sapCode, String name) {
        Currency temp =
            new Currency(new OID(Integer.valueOf(oid)));
        temp.setSapCode(sapCode);
        temp.setName(name);
        setCurrency(temp);
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate newStartDate) {
        this.startDate = newStartDate;
    }

    public void setStartDate(Date newStartDate) {
        setStartDate(new AuDate(newStartDate));
    }

    public void setLastUpdateDate(AuDate newLastUpdateDate) {
        this.lastUpdateDate = newLastUpdateDate;
    }

    public void setLastUpdateDate(Date newLastUpdateDate) {
        setLastUpdateDate(new AuDate(newLastUpdateDate));
    }
}
