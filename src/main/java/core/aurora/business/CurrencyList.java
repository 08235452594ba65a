/*
 * Currency list whose default oid is OID.POSITIVE (FULL_LIST). It also holds a separate, unindexed
 * list of CurrencyRate objects that are looked up by currency pair.
 */
package core.aurora.business;

import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.List;

public class CurrencyList extends BusinessObjectList {

    public static final int FULL_LIST = OID.POSITIVE.toInt();
    private List<CurrencyRate> rates = new ArrayList<CurrencyRate>();
    public CurrencyList() {
        this(OID.POSITIVE);
    }
    
    public CurrencyList(OID oid) {
        super(oid);
    }

    public void setRates(List<CurrencyRate> rates) {
        // Keeps the given list itself, so later addRate calls append to the caller's list.
        this.rates = rates;
    }

    public List<CurrencyRate> getRates() {
        return rates;
    }

    public void addRate(CurrencyRate rate) {
        rates.add(rate);
    }

    public Currency getCurrency(OID oid) {
        // Linear scan comparing oids with equals, instead of the oid index that getBO(OID) uses.
        for (int i = 0; i < size(); i++) {
            if (getBO(i).getOid().equals(oid))
                return (Currency)getBO(i);
        }
        return null;
    }

    public CurrencyRate getRate(Currency currency, Currency otherCurrency) {
        // Returns the first rate in stored direction only; a rate from A to B is not found when
        // asking for B to A.
        for (Object r : rates) {
            if (((CurrencyRate)r).getCurrency().getOid().equals(currency.getOid()) 
                && ((CurrencyRate)r).getOtherCurrency().getOid().equals(otherCurrency.getOid()))
                return (CurrencyRate)r;
        }
        return null;
    }

    public CurrencyRate getRate(int i, int j) {
        // i and j are positions in this list.
        return getRate((Currency)get(i), (Currency)get(j));
    }
}
