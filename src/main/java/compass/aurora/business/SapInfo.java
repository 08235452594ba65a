/*
 * Holds SAP account figures: balance, credit limit, ordered, stock, credit exposure and relevant
 * specials as AuMoney amounts, plus a currency. Each amount has setters taking a String, double,
 * Double or AuDouble, and these convert to AuMoney and funnel into the AuMoney setter. That setter
 * marks the amount delimited, stores it and fires a business-object change event.
 * getUnusedCreditLimit derives the remaining credit from the limit and the exposure.
 */
package compass.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

/**
 * An SAP Info Container.
 */
public class SapInfo extends SingleBusinessObject {


    /**
     * Each amount starts as its own zero AuMoney, so getters never return null before a setter
     * runs; these initial values are not passed through setDelimited.
     */
    private AuMoney balance = new AuMoney(AuMoney.ZERO);
    private AuMoney limit = new AuMoney(AuMoney.ZERO);
    private AuMoney ordered = new AuMoney(AuMoney.ZERO);
    private AuMoney stock = new AuMoney(AuMoney.ZERO);
    private AuMoney creditExposure = new AuMoney(AuMoney.ZERO);
    private AuMoney relevantSpecials = new AuMoney(AuMoney.ZERO);
    /**
     * Stays null until setCurrency is called, and getUnusedCreditLimit passes it along as it is.
     */
    private Currency currency;

    /**
     * All four converting overloads end in the AuMoney overload, so the delimited flag and the
     * change event are applied in one place for every input type.
     */
    public void setBalance(String sum) {
        setBalance(new AuMoney(sum));
    }

    public void setBalance(double sum) {
        setBalance(new AuMoney(sum));
    }

    public void setBalance(Double sum) {
        setBalance(new AuMoney(sum));
    }

    public void setBalance(AuDouble sum) {
        setBalance(new AuMoney(sum));
    }

    /**
     * Mutates and keeps the caller's AuMoney object itself rather than a copy, so later changes to
     * that object show up here; a null argument throws NullPointerException before anything is
     * stored.
     */
    public void setBalance(AuMoney sum) {
        sum.setDelimited(true);
        balance = sum;
        fireBOChanged();
    }

    public AuMoney getBalance() {
        return balance;
    }


    public void setLimit(String sum) {
        setLimit(new AuMoney(sum));
    }

    public void setLimit(double sum) {
        setLimit(new AuMoney(sum));
    }

    public void setLimit(Double sum) {
        setLimit(new AuMoney(sum));
    }

    public void setLimit(AuDouble sum) {
        setLimit(new AuMoney(sum));
    }

    public void setLimit(AuMoney sum) {
        sum.setDelimited(true);
        limit = sum;
        fireBOChanged();
    }

    public AuMoney getLimit() {
        return limit;
    }


    public void setOrdered(String sum) {
        setOrdered(new AuMoney(sum));
    }

    public void setOrdered(double sum) {
        setOrdered(new AuMoney(sum));
    }

    public void setOrdered(Double sum) {
        setOrdered(new AuMoney(sum));
    }

    public void setOrdered(AuDouble sum) {
        setOrdered(new AuMoney(sum));
    }


    public void setOrdered(AuMoney sum) {
        sum.setDelimited(true);
        ordered = sum;
        fireBOChanged();
    }


    public AuMoney getOrdered() {
        return ordered;
    }


    public void setStockSum(String sum) {
        setStockSum(new AuMoney(sum));
    }

    public void setStockSum(double sum) {
        setStockSum(new AuMoney(sum));
    }

    public void setStockSum(Double sum) {
        setStockSum(new AuMoney(sum));
    }

    public void setStockSum(AuDouble sum) {
        setStockSum(new AuMoney(sum));
    }

    public void setStockSum(AuMoney sum) {
        sum.setDelimited(true);
        stock = sum;
        fireBOChanged();
    }


    public AuMoney getStockSum() {
        return stock;
    }


    /**
     * Like the amount setters, fires a change event so listeners also see currency updates.
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
        fireBOChanged();
    }


    public Currency getCurrency() {
        return currency;
    }


    public void setCreditExposure(String sum) {
        setCreditExposure(new AuMoney(sum));
    }

    public void setCreditExposure(double sum) {
        setCreditExposure(new AuMoney(sum));
    }

    public void setCreditExposure(Double sum) {
        setCreditExposure(new AuMoney(sum));
    }

    public void setCreditExposure(AuDouble sum) {
        setCreditExposure(new AuMoney(sum));
    }

    public void setCreditExposure(AuMoney sum) {
        sum.setDelimited(true);
        creditExposure = sum;
        fireBOChanged();
    }


    public AuMoney getCreditExposure() {
        return creditExposure;
    }


    public void setRelevantSpecials(String sum) {
        setRelevantSpecials(new AuMoney(sum));
    }

    public void setRelevantSpecials(double sum) {
        setRelevantSpecials(new AuMoney(sum));
    }

    public void setRelevantSpecials(Double sum) {
        setRelevantSpecials(new AuMoney(sum));
    }

    public void setRelevantSpecials(AuDouble sum) {
        setRelevantSpecials(new AuMoney(sum));
    }

    public void setRelevantSpecials(AuMoney sum) {
        sum.setDelimited(true);
        relevantSpecials = sum;
        fireBOChanged();
    }

    public AuMoney getRelevantSpecials() {
        return relevantSpecials;
    }


    /**
     * Computes limit minus exposure in double arithmetic on each call. For example, a limit of
     * 1000 and an exposure of 250 give 750; an exposure of 1200 gives -200 rather than being
     * clamped to zero.
     */
    public AmountSum getUnusedCreditLimit() {
        return new AmountSum(limit.doubleValue() - creditExposure.doubleValue(), currency);
    }

}
