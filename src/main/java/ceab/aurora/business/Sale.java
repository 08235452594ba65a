package ceab.aurora.business;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;

/**
 * Class for representing distributor's  sales data
 */
public class Sale extends BasicBusinessObject {

    /**
     * Null until setDistributor is called; the getters that delegate to it below then throw
     * NullPointerException.
     */
    private Distributor distributor;
    /**
     * Starts at zero, so getAmount returns a value before any setter runs.
     */
    private AuMoney amount = new AuMoney(0.0);

    public Sale(final OID oid) {
        super(oid);
    }

    public Sale() {
    }

    public void setDistributor(final Distributor distributor) {
        this.distributor = distributor;
        fireBOChanged();
    }

    public Distributor getDistributor() {
        return distributor;
    }

    /**
     * Set summ of sale value
     *
     * @param sum money value in the string representation
     */
    public void setAmount(final String sum) {
        // Each overload converts to AuMoney and funnels into setAmount(AuMoney), so change
        // notification lives in one place.
        setAmount(new AuMoney(sum));
    }

    /**
     * Set summ of sale value
     *
     * @param sum money value in the <code>double</code> representation
     */
    public void setAmount(final double sum) {
        setAmount(new AuMoney(sum));
    }

    /**
     * Set summ of sale value
     *
     * @param sum money value in the <code>Double</code> representation
     */
    public void setAmount(final Double sum) {
        setAmount(new AuMoney(sum));
    }

    /**
     * Set summ of sale value
     *
     * @param sum money value in the <code>AuMoney</code> representation
     */
    public void setAmount(final AuMoney sum) {
        // Stores the given instance, not a copy, and does not reject null.
        amount = sum;
        fireBOChanged();
    }

    /**
     * Get summ of sale in the <code>AuMoney</code> representation
     *
     * @return summ of sale in the <code>AuMoney</code> representation
     */
    public AuMoney getAmount() {
        return amount;
    }


    public DistributionChannel getDistributionChannel() {
        // Delegates to the distributor, so all four of these getters require setDistributor to
        // have been called first.
        return distributor.getDistributionChannel();
    }

    public String getDistributionChannelShortName() {
        return distributor.getDistrChannelShort();
    }

    public String getDistributorSapCode() {
        return distributor.getDistributorCode();
    }

    public String getCurrencySapCode() {
        return distributor.getCurrencySapCode();
    }
}
