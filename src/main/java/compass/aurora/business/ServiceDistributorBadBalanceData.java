/*
 * Row of balance figures for one distributor. Amounts are stored as AuDouble and read back as
 * strings formatted with format(2, true), while the SAP code, division, channel and name are read
 * through to the held Distributor. Values are filled only through setters, and nothing is computed
 * from the figures here.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

/**
 * Contains information about service distributor bad balance
 */
public class ServiceDistributorBadBalanceData extends SingleBusinessObject {

    private Distributor distributor;
    /**
     * The amount fields start null, and their getters format without a null check, so each must be
     * set before it is read or a NullPointerException follows.
     */
    private AuDouble balanceAmount;
    private AuDouble debtAmount;
    private AuDouble stockAmount;
    private AuDouble paymentAmount;
    private AuDate balanceDate;
    private String operationName;
    /**
     * Boxed Integer, so it can be null when no delta was supplied.
     */
    private Integer delta;
    private AuDouble differentAmount;

    public ServiceDistributorBadBalanceData() {
    }

    public ServiceDistributorBadBalanceData(OID oid) {
        super(oid);
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public void setBalanceAmount(AuDouble balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getBalanceAmount() {
        // Returns text, not the number, so callers that need to compute with the value must keep
        // the AuDouble they passed in.
        return balanceAmount.format(2,true);
    }

    public void setDebtAmount(AuDouble debtAmount) {
        this.debtAmount = debtAmount;
    }

    public String getDebtAmount() {
        return debtAmount.format(2,true);
    }

    public void setStockAmount(AuDouble stockAmount) {
        this.stockAmount = stockAmount;
    }

    public String getStockAmount() {
        return stockAmount.format(2,true);
    }

    public void setPaymentAmount(AuDouble paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentAmount() {
        return paymentAmount.format(2,true);
    }

    public void setBalanceDate(AuDate balanceDate) {
        this.balanceDate = balanceDate;
    }

    public AuDate getBalanceDate() {
        return balanceDate;
    }

    public void setDelta(Integer delta) {
        this.delta = delta;
    }

    public Integer getDelta() {
        return delta;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getOperationName() {
        return operationName;
    }

    /**
     * Delegates to the distributor on each call, so it reflects later changes to that object and
     * throws NullPointerException if no distributor was set.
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

    public String getDistributorName(){
        return distributor.getInternationalName();
    }

    public void setDifferentAmount(AuDouble amount) {
        this.differentAmount = amount;
    }

    public String getDifferentAmount() {
        return differentAmount.format(2,true);
    }

}
