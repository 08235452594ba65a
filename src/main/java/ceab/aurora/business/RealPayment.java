/*
 * RealPayment is a billing document for a distributor payment that carries an INN and a remark,
 * and it exposes the distributor's channel short name and SAP code.
 */
package ceab.aurora.business;

import core.aurora.service.OID;

public class RealPayment extends DistributorBillingDocument {
	private String inn;
	private String remark;

    public RealPayment(int oid) {
        this(new OID(Integer.valueOf(oid)));
    }

    public RealPayment(OID oid) {
        super(oid);
    }

    public void setINN(String inn) {
        this.inn = inn;
    }

    public String getINN() {
        return this.inn;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Both derived getters read through getDistributor, so they need a distributor to be set.
     */
    public String getDistributionChannelShort() {
        return getDistributor().getDistrChannelShort();
    }

    public String getSoldTo() {
        return getDistributor().getSapCode();
    }
}
