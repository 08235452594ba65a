/*
 * Holds one product line of a discount request: quantity, unit price, invoiced value and
 * percentage discount. Cost and discount amounts are derived from these on each call. Only
 * setQuantity and setRateOfDiscount notify listeners, so a change to the price or the invoiced
 * value raises no event.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.Product;
import ceab.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;

public class DiscountRequestItem extends Product {

    private AuDouble quantity = new AuDouble(0d);
    private double invoicedValue;
    private AuDouble rateOfDiscount = new AuDouble(0d);
    private OID discountRequestId;
    private OID productId;
    private AuMoney price;

    public DiscountRequestItem() {
    }

    public DiscountRequestItem(OID oid) {
        super(oid);
    }

    public void setQuantity(AuDouble quantity) {
        this.quantity = quantity;
        fireBOChanged();
    }

    public AuDouble getQuantity() {
        return quantity;
    }

    public void setInvoicedValue(double invoicedValue) {
        this.invoicedValue = invoicedValue;
    }

    public double getInvoicedValue() {
        return invoicedValue;
    }

    public void setRateOfDiscount(AuDouble rateOfDiscount) {
        this.rateOfDiscount = rateOfDiscount;
        fireBOChanged();
    }

    public AuDouble getRateOfDiscount() {
        return rateOfDiscount;
    }

    /**
     * Quantity times the per-unit invoiced value, e.g. 4 x 25.0 = 100.0.
     */
    public double getTotalInvoicedValue() {
        return quantity.doubleValue() * invoicedValue;
    }

    /**
     * Cost times the rate taken as a percent. Example: price 200 and quantity 3 give a cost of
     * 600, and a rate of 5 then gives 30.
     */
    public AuDoubleCounter getDiscountValue() {
        return new AuDoubleCounter(getCost().doubleValue() * rateOfDiscount.doubleValue() / 100d);
    }

    public OID getDiscountRequestId() {
        return discountRequestId;
    }

    public OID getProductId() {
        return productId;
    }

    public void setDiscountRequestId(OID discountRequestId) {
        this.discountRequestId = discountRequestId;
    }

    public void setProductId(OID productId) {
        this.productId = productId;
    }

    public AuMoney getPrice() {
        return price;
    }

    public void setPrice(AuMoney price) {
        this.price = price;
    }

    /**
     * Price times quantity. The price must be set first, because a null price makes this throw
     * NullPointerException.
     */
    public AuMoney getCost() {
        return new AuMoney(price.doubleValue() * quantity.doubleValue());
    }

    /**
     * Empty only when both quantity and rate are zero or negative. Quantity 0 with rate 5 is not
     * empty, so DiscountRequest.switchList keeps it when filtering.
     */
    public boolean isEmpty() {
        return quantity.doubleValue() <= 0. && rateOfDiscount.doubleValue() <= 0;
    }

    /**
     * Compares quantity and rate only; price, invoiced value and ids are ignored.
     */
    public boolean equals(Object o) {
        if (o instanceof DiscountRequestItem) {
            DiscountRequestItem discountRequestItem = (DiscountRequestItem) o;

            if (!Util.compareObjects(quantity, discountRequestItem.getQuantity())) {
                return false;
            }

            if (!Util.compareObjects(rateOfDiscount, discountRequestItem.getRateOfDiscount())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }
}
