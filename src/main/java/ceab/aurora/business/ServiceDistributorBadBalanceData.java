/*
 * A report row for a distributor whose balance figures disagree, holding amounts as AuDouble, a
 * balance date, an operation name and an integer delta. The amount getters return text from
 * AuDouble.format(2, true) rather than numbers. The distributor getters delegate to the held
 * Distributor. The distributor and every amount must be set before the row is read, because those
 * getters call straight into the fields.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

/**
 * Business object representing information about incorrect distributor balance.
 */
public class ServiceDistributorBadBalanceData extends SingleBusinessObject {

    private Distributor distributor;
    private AuDouble balanceAmount;
    private AuDouble debtAmount;
    private AuDouble stockAmount;
    private AuDouble paymentAmount;
    private AuDate balanceDate;
    private String operationName;
    private Integer delta;
    private AuDouble differentAmount;

    public ServiceDistributorBadBalanceData() {
        super();
    }

    public ServiceDistributorBadBalanceData(final OID oid) {
        super(oid);
    }

    public void setDistributor(final Distributor dist) {
        distributor = dist;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public void setBalanceAmount(final AuDouble amount) {
        balanceAmount = amount;
    }

    /**
     * Calls format with 2 and true; every amount getter uses the same call, so all amounts render
     * alike.
     */
    public String getBalanceAmount() {
        return balanceAmount.format(2, true);
    }

    public void setDebtAmount(final AuDouble amount) {
        debtAmount = amount;
    }

    public String getDebtAmount() {
        return debtAmount.format(2, true);
    }

    public void setStockAmount(final AuDouble amount) {
        stockAmount = amount;
    }

    public String getStockAmount() {
        return stockAmount.format(2, true);
    }

    public void setPaymentAmount(final AuDouble amount) {
        paymentAmount = amount;
    }

    public String getPaymentAmount() {
        return paymentAmount.format(2, true);
    }

    public void setBalanceDate(final AuDate date) {
        balanceDate = date;
    }

    public AuDate getBalanceDate() {
        return balanceDate;
    }

    /**
     * A boxed Integer, so delta stays null when no value was supplied.
     */
    public void setDelta(final Integer delta) {
        this.delta = delta;
    }

    public Integer getDelta() {
        return delta;
    }

    public void setOperationName(final String operationName) {
        this.operationName = operationName;
    }

    public String getOperationName() {
        return operationName;
    }

    /**
     * This and the next three getters read from the distributor, so setDistributor must come
     * first.
     */
    public String getSapCode() {
        return distributor.getSapCode();
    }

    public String getDivisionCode() {
        return distributor.getDivisionCode();
    }

    public String getDistributionChannelShort() {
        return distributor.getDistrChannelShort();
    }

    /**
     * Uses the distributor's international name.
     */
    public String getDistributorName() {
        return distributor.getInternationalName();
    }

    public void setDifferentAmount(final AuDouble amount) {
        differentAmount = amount;
    }

    public String getDifferentAmount() {
        return differentAmount.format(2, true);
    }

}
