package core.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

/**
 * An exchange rate from currency to otherCurrency on rateDate.
 */
public class CurrencyRate extends SingleBusinessObject {
    
    private Currency currency;
    private Currency otherCurrency;
    /**
     * None of the setters here fire a change event, unlike the Currency setters.
     */
    private AuDate rateDate;
    private AuDouble exchRate;
    private AuDouble fromFactor;
    private AuDouble toFactor;
    private AuDouble rate;
    
    public CurrencyRate(int i) {
        this(new OID(i));
    }

    public CurrencyRate(OID oid) {
        super(oid);
    }

    /** Gets currency
     * @return Currency currency
     */
    public Currency getCurrency () {
        return currency;
    }

    /** Sets currency
     * @param currency Currency
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /** Gets other currency
     * @return Currency other currency
     */
    public Currency getOtherCurrency() {
        return otherCurrency;
    }

    /** Sets other currency
     * @param currency Currency
     */
    public void setOtherCurrency(Currency currency) {
        this.otherCurrency = currency;
    }

    /** Sets rate date
     * @param date AuDate
     */
    public void setRateDate(AuDate date) {
        this.rateDate = date;
    }

    /** Gets rate date
     * @return AuDate rate date
     */
    public AuDate getRateDate() {
        return rateDate;
    }

    /** Sets rate
     * @param rate double rate
     */    
    public void setRate(double rate) {
        setRate(new AuDouble(rate));
    }

    /** Sets rate
     * @param rate Double rate
     */
    public void setRate(Double rate) {
        setRate(new AuDouble(rate));
    }

    /** Sets rate
     * @param rate AuDouble rate
     */
    public void setRate(AuDouble rate) {
        this.rate = rate;
    }

    /** Get rate
     * @return AuDouble rate
     */
    public AuDouble getRate() {
        return rate;
    }

    /** Gets ExchRate
     * @return exchRate
     */
    public AuDouble getExchRate() {
        return exchRate;
    }

    /** Sets ExchRate
     * @param exchRate ExchRate
     */
    public void setExchRate(AuDouble exchRate) {
        this.exchRate = exchRate;
    }

    /** Gets FromFactor
     * @return fromFactor
     */
    public AuDouble getFromFactor() {
        return fromFactor;
    }

    /** Sets FromFactor
     * @param fromFactor 
     */
    public void setFromFactor(AuDouble fromFactor) {
        this.fromFactor = fromFactor;
    }

    /** Get ToFactor
     * @return toFactor
     */
    public AuDouble getToFactor() {
        return toFactor;
    }

    /** Sets ToFactor
     * @param toFactor
     */
    public void setToFactor(AuDouble toFactor) {
        this.toFactor = toFactor;
    }

    /**
     * Throws NullPointerException if no rate has been set.
     */
    public String toString() {
        return getRate().toString();
    }
}
