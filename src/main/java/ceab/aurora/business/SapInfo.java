package ceab.aurora.business;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

/**
 * Represent actual information about objects in SAP
 * All of <code>AuMoney</code> properties has Delimited
 * property set in true.
 */
public class SapInfo extends SingleBusinessObject {

    /**
     * Every field starts at zero so the getters and getUnusedCreditLimit never see null.
     */
    private AuMoney balance = new AuMoney(AuMoney.ZERO);
    private AuMoney limit = new AuMoney(AuMoney.ZERO);
    private AuMoney ordered = new AuMoney(AuMoney.ZERO);
    private AuMoney stock = new AuMoney(AuMoney.ZERO);
    private AuMoney creditExposure = new AuMoney(AuMoney.ZERO);
    private AuMoney relevantSpecials = new AuMoney(AuMoney.ZERO);

    /**
     * Stays null until setCurrency is called, and getUnusedCreditLimit passes it through as is.
     */
    private Currency currency;

    /**
     * Set account balance amount
     *
     * @param sum money value in string representation
     */
    public void setBalance(String sum) {
        // The string, double, Double and AuDouble overloads all build a new AuMoney and go through
        // the AuMoney setter, so the delimited flag and the change event are always applied.
        setBalance(new AuMoney(sum));
    }

    /**
     * Set account balance amount
     *
     * @param sum money value in <code>Double</code> representation
     */
    public void setBalance(double sum) {
        setBalance(new AuMoney(sum));
    }

    /**
     * Set account balance amount
     *
     * @param sum money value in <code>Double</code> representation
     */
    public void setBalance(Double sum) {
        setBalance(new AuMoney(sum));
    }

    /**
     * Set account balance amount
     *
     * @param sum money value in <code>AuDouble</code> representation
     */
    public void setBalance(AuDouble sum) {
        setBalance(new AuMoney(sum));
    }

    /**
     * Set account balance amount
     *
     * @param sum money value in <code>AuMoney</code> representation
     *            <br>
     *            WARNING! Also set Delimited property for the money parameter
     *            in true.
     */
    public void setBalance(AuMoney sum) {
        // Changes the caller's AuMoney itself, so the flag stays set on any object the caller
        // still shares.
        sum.setDelimited(true);
        // Stores the instance, not a copy; a null argument throws at setDelimited before any field
        // changes.
        this.balance = sum;
        fireBOChanged();
    }

    /**
     * Get account balance amount
     *
     * @return balance amount in <code>AuMoney</code> representation
     */
    public AuMoney getBalance() {
        return balance;
    }

    /**
     * Set amount of account limits
     *
     * @param sum limits amount in string representation
     */
    public void setLimit(String sum) {
        setLimit(new AuMoney(sum));
    }

    /**
     * Set amount of account limits
     *
     * @param sum limits amount in <code>Double</code> representation
     */
    public void setLimit(double sum) {
        setLimit(new AuMoney(sum));
    }

    /**
     * Set amount of account limits
     *
     * @param sum limits amount in <code>Double</code> representation
     */
    public void setLimit(Double sum) {
        setLimit(new AuMoney(sum));
    }

    /**
     * Set amount of account limits
     *
     * @param sum limits amount in <code>AuDouble</code> representation
     */
    public void setLimit(AuDouble sum) {
        setLimit(new AuMoney(sum));
    }

    /**
     * Set amount of account limits
     *
     * @param sum limits amount in <code>AuMoney</code> representation
     *            <br>
     *            WARNING! Also set Delimited property for the money parameter
     *            in true.
     */
    public void setLimit(AuMoney sum) {
        // Same rule as setBalance: the argument is marked delimited, then stored.
        sum.setDelimited(true);
        this.limit = sum;
        fireBOChanged();
    }

    /**
     * Get amount of account limits
     *
     * @return limit amount in <code>AuMoney</code> representation
     */
    public AuMoney getLimit() {
        return limit;
    }

    /**
     * Set ordered amount
     *
     * @param sum order amount in string representation
     */
    public void setOrdered(String sum) {
        setOrdered(new AuMoney(sum));
    }

    /**
     * Set ordered amount
     *
     * @param sum order amount in <code>Double</code> representation
     */
    public void setOrdered(double sum) {
        setOrdered(new AuMoney(sum));
    }

    /**
     * Set ordered amount
     *
     * @param sum order amount in <code>Double</code> representation
     */
    public void setOrdered(Double sum) {
        setOrdered(new AuMoney(sum));
    }

    /**
     * Set ordered amount
     *
     * @param sum order amount in <code>AuDouble</code> representation
     */
    public void setOrdered(AuDouble sum) {
        setOrdered(new AuMoney(sum));
    }

    /**
     * Set ordered amount
     *
     * @param sum ordered amount in <code>AuMoney</code> representation
     *            <br>
     *            WARNING! Also set the Delimited property for the money parameter
     *            in true.
     */
    public void setOrdered(AuMoney sum) {
        // Same rule as setBalance: the argument is marked delimited, then stored.
        sum.setDelimited(true);
        this.ordered = sum;
        fireBOChanged();
    }

    /**
     * Get ordered amount
     *
     * @return ordered amount in <code>AuMoney</code> representation
     */
    public AuMoney getOrdered() {
        return ordered;
    }

    /**
     * Set stocked amount
     *
     * @param sum stocked amount in string representation
     */
    public void setStockSum(String sum) {
        setStockSum(new AuMoney(sum));
    }

    /**
     * Set stocked amount
     *
     * @param sum stocked amount in <code>Double</code> representation
     */
    public void setStockSum(double sum) {
        setStockSum(new AuMoney(sum));
    }

    /**
     * Set stocked amount
     *
     * @param sum stocked amount in <code>Double</code> representation
     */
    public void setStockSum(Double sum) {
        setStockSum(new AuMoney(sum));
    }

    /**
     * Set stocked amount
     *
     * @param sum stocked amount in <code>AuDouble</code> representation
     */
    public void setStockSum(AuDouble sum) {
        setStockSum(new AuMoney(sum));
    }

    /**
     * Set stocked amount
     *
     * @param sum stocked amount in <code>AuMoney</code> representation
     *            <br>
     *            WARNING! Also set the Delimited property for the money parameter
     *            in true.
     */
    public void setStockSum(AuMoney sum) {
        // Same rule as setBalance: the argument is marked delimited, then stored.
        sum.setDelimited(true);
        this.stock = sum;
        fireBOChanged();
    }

    /**
     * Get stocked amount
     *
     * @return stocked amount in <code>AuMoney</code> representation
     */
    public AuMoney getStockSum() {
        return stock;
    }

    /**
     * Set SAP currency
     *
     * @param currency SAP currency
     */
    public void setCurrency(final Currency currency) {
        // Fires a change event even when the currency is null.
        this.currency = currency;
        fireBOChanged();
    }

    /**
     * Get SAP currency
     *
     * @return SAP currency
     */
    public Currency getCurrency() {
        return currency;
    }


    /**
     * Set credit exposure amount
     *
     * @param sum money value in string representation
     */
    public void setCreditExposure(String sum) {
        setCreditExposure(new AuMoney(sum));
    }

    /**
     * Set credit exposure amount
     *
     * @param sum money value in <code>Double</code> representation
     */
    public void setCreditExposure(double sum) {
        setCreditExposure(new AuMoney(sum));
    }

    /**
     * Set credit exposure amount
     *
     * @param sum money value in <code>Double</code> representation
     */
    public void setCreditExposure(Double sum) {
        setCreditExposure(new AuMoney(sum));
    }

    /**
     * Set credit exposure amount
     *
     * @param sum money value in <code>AuDouble</code> representation
     */
    public void setCreditExposure(AuDouble sum) {
        setCreditExposure(new AuMoney(sum));
    }

    /**
     * Set credit exposure amount
     *
     * @param sum money value in <code>AuMoney</code> representation
     *            <br>
     *            WARNING! Also set Delimited property for the money parameter
     *            in true.
     */
    public void setCreditExposure(AuMoney sum) {
        // Same rule as setBalance: the argument is marked delimited, then stored.
        sum.setDelimited(true);
        this.creditExposure = sum;
        fireBOChanged();
    }

    /**
     * Get credit exposure amount
     *
     * @return credit exposure amount in <code>AuMoney</code> representation
     */
    public AuMoney getCreditExposure() {
        return creditExposure;
    }

    /**
     * Set relevant specials amount
     *
     * @param sum money value in string representation
     */
    public void setRelevantSpecials(String sum) {
        setRelevantSpecials(new AuMoney(sum));
    }

    /**
     * Set relevant specials amount
     *
     * @param sum money value in <code>Double</code> representation
     */
    public void setRelevantSpecials(double sum) {
        setRelevantSpecials(new AuMoney(sum));
    }

    /**
     * Set relevant specials amount
     *
     * @param sum money value in <code>Double</code> representation
     */
    public void setRelevantSpecials(Double sum) {
        setRelevantSpecials(new AuMoney(sum));
    }

    /**
     * Set relevant specials amount
     *
     * @param sum money value in <code>AuDouble</code> representation
     */
    public void setRelevantSpecials(AuDouble sum) {
        setRelevantSpecials(new AuMoney(sum));
    }

    /**
     * Set relevant specials amount
     *
     * @param sum money value in <code>AuMoney</code> representation
     *            <br>
     *            WARNING! Also set Delimited property for the money parameter
     *            in true.
     */
    public void setRelevantSpecials(AuMoney sum) {
        // Same rule as setBalance: the argument is marked delimited, then stored.
        sum.setDelimited(true);
        this.relevantSpecials = sum;
        fireBOChanged();
    }

    /**
     * Get relevant specials amount
     *
     * @return relevant specials amount in <code>AuMoney</code> representation
     */
    public AuMoney getRelevantSpecials() {
        return relevantSpecials;
    }

    /**
     * Get unused credit limit amount
     *
     * @return unused credit limit amount
     */
    public AmountSum getUnusedCreditLimit() {
        // The limit minus the credit exposure, worked in double and so exposed to binary rounding;
        // the result is negative when the exposure exceeds the limit, e.g. 1000.00 - 1250.50 =
        // -250.50. It uses this object's currency.
        return new AmountSum(limit.doubleValue() - creditExposure.doubleValue(), currency);
    }

}
