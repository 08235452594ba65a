/*
 * Holds an invoice: its link to an order, amounts, discounts, payments, line items, dates and
 * invoice type, on top of the currency, rate and total amount inherited from the billing document
 * base. The setters for order, discount, amount, dates, to-pay amount and payments store the value
 * and then call fireBOChanged so that listeners see the change. The double, Double and AuDouble
 * overloads all convert to AuMoney and pass it to the AuMoney overload. The amount getters build
 * AmountSum values from the stored amount and the inherited currency, converting through the rate
 * when one is set.
 */
package ceab.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.util.Collection;
import java.util.Date;

public class Invoice extends DistributorBillingDocument implements GeneralizedCredit {
    /**
     * Stays null until setOrder is called; getOrderId, getOrderNumber, getOrderSapCode and
     * getOrderDate throw NullPointerException while it is null, and isOrderPresent reports whether
     * it is set.
     */
    private Order order = null;
    private AuMoney discount;
    private AuMoney amount;
    private AuMoney toPayAmount;
    private AuDate finishDate;
    /**
     * The payment, discount and item lists start empty, so the add methods work without any setup.
     */
    private PaymentList payments = new PaymentList();
    private DiscountList discounts = new DiscountList();
    private InvoiceItemList itemList = new InvoiceItemList();
    private String deliverySapCode;
    /**
     * Holds a numeric InvoiceType code; null means unset, and then getDeliverySapCode returns an
     * empty string.
     */
    private Integer invoiceType = null;

    public Invoice(int id) {
        this (new OID(new Integer(id)));
    }

    public Invoice(OID id) {
        super(id);
    }

    public OID getId() {
        return this.getOid();
    }

    public void setOrder(Order order) {
        this.order = order;
        this.fireBOChanged();
    }

    public Order getOrder() {
        return this.order;
    }

    public OID getOrderId() {
        return this.order.getOid();
    }

    public String getOrderNumber() {
        return this.order.getSapCode();
    }

    public String getOrderSapCode() {
        return this.order.getSapCode();
    }

    public AuDate getOrderDate() {
        return this.order.getDate();
    }

    public boolean isOrderPresent() {
        return this.order != null;
    }

    public void setDiscount(double sum)  {
        setDiscount(new AuMoney(sum));
    }
    public void setDiscount(Double sum)  {
        setDiscount(new AuMoney(sum));
    }
    public void setDiscount(AuDouble sum) {
        setDiscount(new AuMoney(sum));
    }
    /**
     * Only this overload stores the discount and fires the change, so the other discount setters
     * get the same behaviour through it.
     */
    public void setDiscount(AuMoney sum) {
        this.discount = sum;
        this.fireBOChanged();
    }
    public AuMoney getDiscount() {
        return this.discount;
    }

    /**
     * Joins the discount text and the currency SAP code with a space, for example "150.00 EUR"; it
     * throws if no discount was ever set.
     */
    public String getDiscountSum() {
        return getDiscount().toString() + " " + getCurrencySapCode();
    }

    public void setCorrection(double sum)  {
        setCorrection(new AuMoney(sum));
    }
    public void setCorrection(Double sum)  {
        setCorrection(new AuMoney(sum));
    }
    public void setCorrection(AuDouble sum)  {
        setCorrection(new AuMoney(sum));
    }
    public void setCorrection(AuMoney sum) {
        discount.plus(sum);
    }

    /**
     * The list is created again if it is null. The discount is bound to this invoice and takes the
     * invoice's current currency before it is added.
     */
    public void addDiscount(Discount discount) {
        if (null == discounts)
            discounts = new DiscountList();
        discount.setInvoice(this);
        discount.setCurrency(getCurrency());
        this.discounts.addBO(discount);
        this.fireBOChanged();
    }

    public DiscountList getDiscountList() {
        return this.discounts;
    }


    public void setAmount(double sum)  {
        setAmount(new AuMoney(sum));
    }
    public void setAmount(Double sum)  {
        setAmount(new AuMoney(sum));
    }
    public void setAmount(AuDouble sum)  {
        setAmount(new AuMoney(sum));
    }
    public void setAmount(AuMoney sum)  {
        this.amount = sum;
        this.fireBOChanged();
    }
    /**
     * Writes the text of the rate-converted amount into the label of the stored AuMoney itself, so
     * every call updates that shared object; it throws while amount is null.
     */
    public AuMoney getAmount() {
        amount.setLabel(getAmountByRate().toString());
        return this.amount;
    }

    public void setAmountByRate(String amount) {

    }

    /**
     * With a null rate the result is simply the amount paired with the currency, for example 100
     * in the invoice currency; otherwise it is the result of convertSum with the rate.
     */
    public AmountSum getAmountByRate() {
        AmountSum ret = new AmountSum(this.amount, this.currency);
        if (null == this.rate)
            return ret;
        return ret.convertSum(this.rate);
    }

    /**
     * Pairs the stored amount with the currency and labels it with the rate-converted text, the
     * same pairing that getAmount uses.
     */
    public AmountSum getAmountSum() {
        AmountSum ret = new AmountSum(this.amount, this.currency);
    	ret.getAmount().setLabel(getAmountByRate().toString());
        return ret;
    }

    /**
     * Does the same for the inherited totalAmount, labelled through getTotalAmountByRate from the
     * base class.
     */
    public AmountSum getTotalAmountSum() {
        AmountSum ret = new AmountSum(this.totalAmount, this.currency);
    	ret.getAmount().setLabel(getTotalAmountByRate().toString());
        return ret;
    }

    public void setInvoiceItemList(InvoiceItemList itemList) {
        this.itemList = itemList;
    }
    public void addInvoiceItem(InvoiceItem item) {
        itemList.addBO(item);
    }
    public void addAllInvoiceItems(Collection<InvoiceItem> items) {
        itemList.addAll(items);
    }
    public InvoiceItemList getInvoiceItemList() {
        return this.itemList;
    }

    public void setStartDate(String d) {
        setStartDate(new AuDate(d));
    }
    /**
     * The start date is kept as the inherited document date, which getStartDate reads back.
     */
    public void setStartDate(AuDate d)  {
        this.setDate(d);
        this.fireBOChanged();
    }
    public AuDate getStartDate() {
        return this.getDate();
    }

    public void setFinishDate(String d) {
        setFinishDate(new AuDate(d));
    }
    public void setFinishDate(AuDate d) {
        this.finishDate = d;
        this.fireBOChanged();
    }
    public AuDate getFinishDate() {
        return this.finishDate;
    }

    public void setToPayAmount(double sum)  {
        setToPayAmount(new AuMoney(sum));
    }
    public void setToPayAmount(Double sum)  {
        setToPayAmount(new AuMoney(sum));
    }
    public void setToPayAmount(AuDouble sum)  {
        setToPayAmount(new AuMoney(sum));
    }
    public void setToPayAmount(AuMoney sum)  {
        this.toPayAmount = sum;
        this.fireBOChanged();
    }
    public AuMoney getToPayAmount() {
        return this.toPayAmount;
    }

    public AuMoney getToPayAmount(AuDate date) {
        return this.toPayAmount;
    }

    public String getCreditTypeName() {
        return "INVOICE";
    }
    public String getRedoneCreditTypeName() {
        return getCreditTypeName();
    }

    public PaymentList getPayments() {
        return this.payments;
    }

    public void addPayment(Payment payment) {
        this.payments.addBO(payment);
        this.fireBOChanged();
    }

    public Payment getPayment(OID id) {
        return (Payment) this.payments.getBO(id);
    }

    public void removePayment(OID id) {
        if (this.payments.containsOid(id)) {
            this.payments.remove(getPayment(id));
            this.fireBOChanged();
        }
    }

    public void setPayment(Payment payment) {
        // Payments with a total below 0.005, including zero and negative totals, are logged and
        // dropped; 0.004 is ignored, while 0.01 is stored.
        if (payment.getTotalAmount().doubleValue() < 0.005d) {
            LoggerContainer.debug("Invoice.setPayment(): Сумма платежки " + payment.getTotalAmount() +
                    " или " + String.valueOf(payment.getTotalAmount().doubleValue()));
            return;
        }

        OID id = payment.getOid();
        // Events are switched off around the remove-and-add, so the replacement is announced only
        // by the single fireBOChanged call made after they are switched back on.
        this.setFireOnChange(false);
        if (this.payments.containsOid(id))
            this.payments.remove(this.getPayment(id));
        this.addPayment(payment);
        this.setFireOnChange(true);
        this.fireBOChanged();
    }

    public void setDate(Date d) {
        setDate(new AuDate(d));
    }

    public String getDeliverySapCode(){
        if (this.getInvoiceType() == null)
            return "";
        // Returns the stored code only for INVOICE (0) and CREDIT_MEMO (2); the other types, such
        // as REBATE, give "". The Integer is unboxed for the == comparison and is known to be
        // non-null at that point.
        if ((this.getInvoiceType() == InvoiceType.INVOICE.getType()) || this.getInvoiceType() == InvoiceType.CREDIT_MEMO.getType())
            return deliverySapCode;
        else
            return "";
    }

    public void setDeliverySapCode(String deliverySapCode) {
        this.deliverySapCode = deliverySapCode;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }
}
