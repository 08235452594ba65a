/*
 * Models an invoice as a billing document that links to its order. It holds the discount, amount,
 * amount to pay and finish date, plus lists of payments, discounts and items. Most setters that
 * change invoice data call fireBOChanged so listeners see each change. setPayment switches
 * notification off while it swaps a payment and fires once at the end. Money values can be shown
 * converted by the inherited rate and currency through the AmountSum getters.
 */
package compass.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.util.Collection;
import java.util.Date;

public class Invoice extends DistributorBillingDocument implements GeneralizedCredit {
    private Order order = null;
    private AuMoney discount;
    private AuMoney amount;
    private AuMoney toPayAmount;
    private AuDate finishDate;
    private PaymentList payments = new PaymentList();
    private DiscountList discounts = new DiscountList();
    private InvoiceItemList itemList = new InvoiceItemList();
    private String deliverySapCode;
    private Integer invoiceType = null;

    public Invoice(int invoiceId) {
        this(new OID(Integer.valueOf(invoiceId)));
    }

    public Invoice(OID invoiceId) {
        super(invoiceId);
    }

    public OID getId() {
        return getOid();
    }

    public void setOrder(Order order) {
        this.order = order;
        fireBOChanged();
    }

    public Order getOrder() {
        return order;
    }

    /**
     * This and the other order getters below dereference order without a check, so call
     * isOrderPresent first when no order may be set.
     */
    public OID getOrderId() {
        return order.getOid();
    }

    /**
     * Returns the same SAP code as getOrderSapCode.
     */
    public String getOrderNumber() {
        return order.getSapCode();
    }

    public String getOrderSapCode() {
        return order.getSapCode();
    }

    public AuDate getOrderDate() {
        return order.getDate();
    }

    /**
     * True when an order is set.
     */
    public boolean isOrderPresent() {
        return order != null;
    }

    public void setDiscount(double sum) {
        setDiscount(new AuMoney(sum));
    }

    public void setDiscount(Double sum) {
        setDiscount(new AuMoney(sum));
    }

    public void setDiscount(AuDouble sum) {
        setDiscount(new AuMoney(sum));
    }

    public void setDiscount(AuMoney sum) {
        discount = sum;
        fireBOChanged();
    }

    public AuMoney getDiscount() {
        return discount;
    }

    public String getDiscountSum() {
        return getDiscount().toString() + " " + getCurrencySapCode();
    }

    public void setCorrection(double sum) {
        setCorrection(new AuMoney(sum));
    }

    public void setCorrection(Double sum) {
        setCorrection(new AuMoney(sum));
    }

    public void setCorrection(AuDouble sum) {
        setCorrection(new AuMoney(sum));
    }

    /**
     * Adds the correction onto the existing discount, so setDiscount must have been called first;
     * no change event is fired here.
     */
    public void setCorrection(AuMoney sum) {
        discount.plus(sum);
    }

    /**
     * Links the discount back to this invoice and gives it the invoice currency before adding it;
     * the list is recreated if it is null.
     */
    public void addDiscount(Discount discount) {
        if (null == discounts) {
            discounts = new DiscountList();
        }
        discount.setInvoice(this);
        discount.setCurrency(getCurrency());
        discounts.addBO(discount);
        fireBOChanged();
    }

    public DiscountList getDiscountList() {
        return discounts;
    }

    public void setAmount(double sum) {
        setAmount(new AuMoney(sum));
    }

    public void setAmount(Double sum) {
        setAmount(new AuMoney(sum));
    }

    public void setAmount(AuDouble sum) {
        setAmount(new AuMoney(sum));
    }

    public void setAmount(AuMoney sum) {
        amount = sum;
        fireBOChanged();
    }

    /**
     * Writes the rate-converted sum into the label of the stored amount before returning it. The
     * returned object is the field itself with an updated label.
     */
    public AuMoney getAmount() {
        amount.setLabel(getAmountByRate().toString());
        return amount;
    }

    public void setAmountByRate(String sum) {

    }

    /**
     * Without a rate, returns the amount in the invoice's own currency unconverted; otherwise
     * converts it with AmountSum.convertSum.
     */
    public AmountSum getAmountByRate() {
        AmountSum sum = new AmountSum(amount, currency);
        if (null == rate) {
            return sum;
        }
        return sum.convertSum(rate);
    }

    public AmountSum getAmountSum() {
        AmountSum sum = new AmountSum(amount, currency);
        sum.getAmount().setLabel(getAmountByRate().toString());
        return sum;
    }

    /**
     * Uses the inherited total amount, labelled with its rate-converted form from
     * getTotalAmountByRate.
     */
    public AmountSum getTotalAmountSum() {
        AmountSum sum = new AmountSum(totalAmount, currency);
        sum.getAmount().setLabel(getTotalAmountByRate().toString());
        return sum;
    }

    public void setInvoiceItemList(InvoiceItemList itemList) {
        this.itemList = itemList;
    }

    /**
     * Items are added directly to the current list, so after setInvoiceItemList they go into the
     * list that was passed in.
     */
    public void addInvoiceItem(InvoiceItem item) {
        itemList.addBO(item);
    }

    public void addAllInvoiceItems(Collection<InvoiceItem> items) {
        itemList.addAll(items);
    }

    public InvoiceItemList getInvoiceItemList() {
        return itemList;
    }

    public void setStartDate(String startDate) {
        setStartDate(new AuDate(startDate));
    }

    /**
     * The start date is stored as the inherited document date, which getStartDate reads back.
     */
    public void setStartDate(AuDate sd) {
        setDate(sd);
        fireBOChanged();
    }

    public AuDate getStartDate() {
        return getDate();
    }

    public void setFinishDate(String finishDate) {
        setFinishDate(new AuDate(finishDate));
    }

    public void setFinishDate(AuDate fd) {
        finishDate = fd;
        fireBOChanged();
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setToPayAmount(double sum) {
        setToPayAmount(new AuMoney(sum));
    }

    public void setToPayAmount(Double sum) {
        setToPayAmount(new AuMoney(sum));
    }

    public void setToPayAmount(AuDouble sum) {
        setToPayAmount(new AuMoney(sum));
    }

    public void setToPayAmount(AuMoney sum) {
        toPayAmount = sum;
        fireBOChanged();
    }

    public AuMoney getToPayAmount() {
        return toPayAmount;
    }

    public AuMoney getToPayAmount(AuDate date) {
        return toPayAmount;
    }

    public String getCreditTypeName() {
        return "INVOICE";
    }

    public String getRedoneCreditTypeName() {
        return getCreditTypeName();
    }

    public PaymentList getPayments() {
        return payments;
    }

    public void addPayment(Payment payment) {
        payments.addBO(payment);
        fireBOChanged();
    }

    public Payment getPayment(OID oid) {
        return (Payment) payments.getBO(oid);
    }

    /**
     * Fires a change only when a payment with that oid was present.
     */
    public void removePayment(OID oid) {
        if (payments.containsOid(oid)) {
            payments.remove(getPayment(oid));
            fireBOChanged();
        }
    }

    /**
     * Payments with a total below 0.005 are only logged and ignored. Otherwise any payment with
     * the same oid is replaced. Notification is switched off with setFireOnChange during the
     * remove and add and switched back on, and then fireBOChanged is called once.
     */
    public void setPayment(Payment payment) {
        if (payment.getTotalAmount().doubleValue() < 0.005) {
            LoggerContainer.debug("Invoice.setPayment(): Сумма платежки " + payment.getTotalAmount() + " или " + String.valueOf(payment.getTotalAmount().doubleValue()));
            return;
        }
        OID oid = payment.getOid();
        setFireOnChange(false);
        if (payments.containsOid(oid))
            payments.remove(getPayment(oid));
        addPayment(payment);
        setFireOnChange(true);
        fireBOChanged();
    }

    public void setDate(Date date) {
        setDate(new AuDate(date));
    }

    /**
     * Returns an empty string unless the invoice type is set and equals INVOICE or CREDIT_MEMO.
     * Only then is the stored code returned, which may itself be null.
     */
    public String getDeliverySapCode() {
        if (getInvoiceType() == null) {
            return "";
        }
        if (getInvoiceType().intValue() != InvoiceType.INVOICE.getType() &&
                getInvoiceType().intValue() != InvoiceType.CREDIT_MEMO.getType()) {
            return "";
        }
        return deliverySapCode;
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
