/*
 * Links a payment to a billing document with a paid sum and a type chosen from the PAYED_
 * constants. Each constructor that takes a sum converts it to AuMoney and sets type, document and
 * sum through the setters, and those setters call fireBOChanged. The payment id is not set by any
 * constructor, so it stays null until setPaymentId is called.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

public class PayableDocument extends SingleBusinessObject {
    /**
     * The four type codes 1 to 4 are the values stored by setType; setType does not check that the
     * value is one of them.
     */
    public final static int PAYED_DEBT = 1;
    public final static int PAYED_INVOICE = 2;
    public final static int PAYED_SALES = 3;
    public final static int PAYED_ARREAR = 4;

    private OID paymentId;
    private int type;
    private BillingDocument bd;
    private AuMoney payedSum = new AuMoney(0.0);

    /**
     * No OID is passed to the parent, so the object gets whatever id the no-argument parent
     * constructor gives; the sum stays at its zero default.
     */
    public PayableDocument(int type, BillingDocument bd) {
        setType(type);
        setBillingDocument(bd);
    }

    public PayableDocument(int type, BillingDocument bd, String sum) {
        this(type, bd, new AuMoney(sum));
    }

    public PayableDocument(int type, BillingDocument bd, double sum) {
        this(type, bd, new AuMoney(sum));
    }

    public PayableDocument(int type, BillingDocument bd, Double sum) {
        this(type, bd, new AuMoney(sum));
    }

    public PayableDocument(int type, BillingDocument bd, AuDouble sum) {
        this(type, bd, new AuMoney(sum));
    }

    /**
     * Every sum constructor ends here: type and document are set first through the two-argument
     * constructor, then the sum.
     */
    public PayableDocument(int type, BillingDocument bd, AuMoney sum) {
        this(type, bd);
        setPayedSum(sum);
    }

    /**
     * The int id is wrapped in an OID before being stored.
     */
    public void setPaymentId(int id) {
        setPaymentId(new OID(Integer.valueOf(id)));
    }

    public void setPaymentId(OID id) {
        paymentId = id;
        fireBOChanged();
    }

    public OID getPaymentId() {
        return paymentId;
    }

    public void setType(int type) {
        this.type = type;
        fireBOChanged();
    }

    public int getType() {
        return type;
    }

    public void setBillingDocument(BillingDocument bd) {
        this.bd = bd;
        fireBOChanged();
    }

    public BillingDocument getBillingDocument() {
        return bd;
    }

    public void setPayedSum(String sum) {
        setPayedSum(new AuMoney(sum));
    }

    public void setPayedSum(double sum) {
        setPayedSum(new AuMoney(sum));
    }

    public void setPayedSum(Double sum) {
        setPayedSum(new AuMoney(sum));
    }

    public void setPayedSum(AuDouble sum) {
        setPayedSum(new AuMoney(sum));
    }

    public void setPayedSum(AuMoney sum) {
        payedSum = sum;
        fireBOChanged();
    }

    public AuMoney getPayedSum() {
        return payedSum;
    }
}
