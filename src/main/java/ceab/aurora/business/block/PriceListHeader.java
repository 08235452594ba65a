/*
 * Describes one price list by its type, currency, sales organization, start date and last update
 * date. The overloads that take an id, a SAP code and a name build a new PriceListType or Currency
 * from those values and store it, replacing any earlier one. The java.util.Date overloads wrap the
 * date in an AuDate. PriceListHeaderList reads the organization, type and currency of each header,
 * so a header missing any of them makes those lookups throw NullPointerException.
 */
package ceab.aurora.business.block;

import ceab.aurora.business.PriceListType;
import ceab.aurora.business.SalesOrganization;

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
     * Wraps the int in an OID, the same way as the OID constructor's callers do elsewhere.
     */
    public PriceListHeader(int id) {
        this(new OID(Integer.valueOf(id)));
    }

    public SalesOrganization getSalesOrganization() {
        return salesOrganization;
    }

    public void setSalesOrganization(SalesOrganization sa) {
        salesOrganization = sa;
    }

    public PriceListType getPriceListType() {
        return priceListType;
    }

    public void setPriceListType(PriceListType priceListType) {
        this.priceListType = priceListType;
    }

    public void setPriceListType(int priceListTypeId, String sapCode, String name) {
        // The new type has only its OID, SAP code and name set; its other fields keep their
        // defaults.
        PriceListType plt = new PriceListType(new OID(Integer.valueOf(priceListTypeId)));
        plt.setSapCode(sapCode);
        plt.setName(name);

        setPriceListType(plt);
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCurrency(int currencyId, String sapCode, String name) {
        // Built the same way as the price list type above: new object, SAP code and name, then
        // stored through the plain setter.
        Currency curr = new Currency(new OID(Integer.valueOf(currencyId)));
        curr.setSapCode(sapCode);
        curr.setName(name);
        setCurrency(curr);
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    /**
     * Wraps the date in a new AuDate on each call.
     */
    public void setStartDate(Date date) {
        setStartDate(new AuDate(date));
    }

    public void setLastUpdateDate(AuDate lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdateDate(Date date) {
        setLastUpdateDate(new AuDate(date));
    }
}
