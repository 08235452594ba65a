/*
 * Business object for a bill-to party identified by a SAP code and linked to a distribution
 * channel, with static accessors that read each of these two values.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class BillTo extends SingleBusinessObject {
    private String sapCode;
    private DistributionChannel distributionChannel;

    public BillTo(OID oid) {
        super(oid);
    }

    /**
     * The int overloads wrap the number in an OID before delegating.
     */
    public BillTo(int oid) {
        this(new OID(oid));
    }

    public BillTo(OID oid, String sapCode) {
        super(oid);
        setSapCode(sapCode);
    }

    public BillTo(int oid, String sapCode) {
        this(new OID(oid));
        setSapCode(sapCode);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public DistributionChannel getDistributionChannel() {
        return distributionChannel;
    }

    public void setDistributionChannel(DistributionChannel distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    /**
     * Shows the SAP code alone, which is null until one is set.
     */
    public String toString() {
        return getSapCode();
    }


    /**
     * Each accessor casts its argument to BillTo, so any other object fails with a
     * ClassCastException.
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) throws Exception {
            return ((BillTo) anObject).getSapCode();
        }
    };


    public static final ObjectAccessor DistributionChannel_OA = new ObjectAccessor() {
        public Object getValue(Object anObject) throws Exception {
            return ((BillTo) anObject).getDistributionChannel();
        }
    };
}
