/*
 * Payment document that adds an INN and a remark to a distributor billing document, and reads its
 * channel and sold-to code from the distributor.
 */
package compass.aurora.business;

import core.aurora.service.OID;

public class RealPayment extends DistributorBillingDocument {
    private String inn;
    private String remark;

    public RealPayment(int objectID) {
        this(new OID(objectID));
    }

    public RealPayment(OID oid) {
        super(oid);
    }

    public void setINN(String inn) {
        this.inn = inn;
    }

    public String getINN() {
        return inn;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns distributor distribution channel short form
     * @return String
     */
    public String getDistributionChannelShort(){
        return getDistributor().getDistrChannelShort();
    }

    /**
     * The sold-to code is the distributor's SAP code.
     */
    public String getSoldTo(){
        return getDistributor().getSapCode();
    }

}
