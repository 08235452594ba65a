package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

/**
 * PayableDocument combines a billing document and its payed sum to one object.
 * In addition, the document type is addicted.
 */
public class PayableDocument extends SingleBusinessObject {

  /**
   * The payment covers a debt.
   */
  public static final int PAYED_DEBT = 1;
  /**
   * The payment covers a invoice.
   */
  public static final int PAYED_INVOICE = 2;
  /**
   * The payment covers a sales.
   */
  public static final int PAYED_SALES = 3;
  /**
   * The payment covers an arrear.
   */
  public static final int PAYED_ARREAR = 4;

  /**
   * The OID of the payment this document belongs to. It stays null until it is set.
   */
  private OID paymentId;

  /**
   * Returns the related payment.
   * @return the related payment.
   */
  public OID getPaymentId() {
    return paymentId;
  }

  /**
   * Sets the related payment.
   * @param id the related payment.
   */
  public void setPaymentId(int id) {
    setPaymentId(new OID(Integer.valueOf(id)));
  }

  /**
   * Sets the related payment.
   * @param id the related payment.
   */
  public void setPaymentId(OID id) {
    this.paymentId = id;
    fireBOChanged();
  }

  /**
   * The type of the related document.
   */
  private int type;

  /**
   * Returns the related document type.
   * @return the related document type.
   */
  public int getType() {
    return type;
  }

  /**
   * Sets the related document type.
   * @param type the related document type.
   */
  public void setType(int type) {
    this.type = type;
    fireBOChanged();
  }

  /**
   * The PayableDocument is related to this billing document.
   */
  private BillingDocument bd;

  /**
   * Returns the related billing document.
   * @return the related billing document.
   */
  public BillingDocument getBillingDocument() {
    // This may return null, because the billing document is stored exactly as it was given.
    return bd;
  }

  /**
   * Sets the related billing document.
   * @param bd the related billing document.
   */
  public void setBillingDocument(BillingDocument bd) {
    this.bd = bd;
    fireBOChanged();
  }

  /**
   * The payed sum of this document.
   */
  private AuMoney payedSum = new AuMoney(0.0);

  /**
   * Returns the payed sum.
   * @return the payed sum.
   */
  public AuMoney getPayedSum() {
    return payedSum;
  }

  /**
   * Sets the payed sum.
   * @param sum the payed sum.
   */
  public void setPayedSum(String sum) {
    setPayedSum(new AuMoney(sum));
  }

  /**
   * Sets the payed sum.
   * @param sum the payed sum.
   */
  public void setPayedSum(double sum) {
    setPayedSum(new AuMoney(sum));
  }

  /**
   * Sets the payed sum.
   * @param sum the payed sum.
   */
  public void setPayedSum(Double sum) {
    setPayedSum(new AuMoney(sum));
  }

  /**
   * Sets the payed sum.
   * @param sum the payed sum.
   */
  public void setPayedSum(AuDouble sum) {
    setPayedSum(new AuMoney(sum));
  }

  /**
   * Sets the payed sum.
   * @param sum the payed sum.
   */
  public void setPayedSum(AuMoney sum) {
    // Every overload ends here, and each call fires a change event.
    this.payedSum = sum;
    fireBOChanged();
  }

  /**
   * Constructs a PayableDocument with the given document type and related
   * billing document.
   * @param type the related document type.
   * @param bd the related billing document.
   */
  public PayableDocument(int type, BillingDocument bd) {
    // The type is meant to be one of the PAYED_* constants, but nothing checks this. The setters
    // fire change events during construction.
    setType(type);
    setBillingDocument(bd);
  }

  /**
   * Constructs a PayableDocument with the given document type, related
   * billing document and payed sum.
   * @param type the related document type.
   * @param bd the related billing document.
   * @param sum the payed sum.
   */
  public PayableDocument(int type, BillingDocument bd, String sum) {
    this(type, bd, new AuMoney(sum));
  }

  /**
   * Constructs a PayableDocument with the given document type, related
   * billing document and payed sum.
   * @param type the related document type.
   * @param bd the related billing document.
   * @param sum the payed sum.
   */
  public PayableDocument(int type, BillingDocument bd, double sum) {
    this(type, bd, new AuMoney(sum));
  }

  /**
   * Constructs a PayableDocument with the given document type, related
   * billing document and payed sum.
   * @param type the related document type.
   * @param bd the related billing document.
   * @param sum the payed sum.
   */
  public PayableDocument(int type, BillingDocument bd, Double sum) {
    this(type, bd, new AuMoney(sum));
  }

  /**
   * Constructs a PayableDocument with the given document type, related
   * billing document and payed sum.
   * @param type the related document type.
   * @param bd the related billing document.
   * @param sum the payed sum.
   */
  public PayableDocument(int type, BillingDocument bd, AuDouble sum) {
    this(type, bd, new AuMoney(sum));
  }

  /**
   * Constructs a PayableDocument with the given document type, related
   * billing document and payed sum.
   * @param type the related document type.
   * @param bd the related billing document.
   * @param sum the payed sum.
   */
  public PayableDocument(int type, BillingDocument bd, AuMoney sum) {
    // The type and the billing document are set first, and the payed sum last.
    this(type, bd);
    setPayedSum(sum);
  }

}
