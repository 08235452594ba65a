/*
 * Holds one product line of a discount request: quantity, a discount rate in percent, an invoiced
 * unit value, a price, and links to the request and the product. Cost and discount value are
 * computed on each call from price, quantity and rate. The quantity and rate setters notify
 * listeners. isEmpty decides which lines the parent request's filtered view hides.
 */
package compass.aurora.business.claims;

import compass.aurora.business.Product;
import compass.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;

public class DiscountRequestItem extends Product {
    private AuDouble quantity = new AuDouble(0.0);
    private double invoicedValue;
    private AuDouble rateOfDiscount = new AuDouble(0.0);
    private OID discountRequestId;
    private OID productId;
    /**
     * Has no default, so it stays null until set, and getCost and getDiscountValue then fail with
     * NullPointerException.
     */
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

    public double getTotalInvoicedValue() {
        // Example: quantity 3 and an invoiced value of 10 give 30.
        return quantity.doubleValue() * invoicedValue;
    }

    public AuDoubleCounter getDiscountValue() {
        // Example: price 50 and quantity 4 give a cost of 200, and a rate of 15 then gives 200 *
        // 15 / 100 = 30.
        return new AuDoubleCounter((getCost().doubleValue() * rateOfDiscount.doubleValue()) / 100);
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

    public AuMoney getCost() {
        return new AuMoney(price.doubleValue() * quantity.doubleValue());
    }

    public boolean isEmpty() {
        // A line is non-empty when either quantity or rate is above zero; zero or negative values
        // in both make it empty.
        if (quantity.doubleValue() > 0.0 || rateOfDiscount.doubleValue() > 0.0)
            return false;
        else
            return true;
    }

    public boolean equals(Object object) {
        if (object instanceof DiscountRequestItem) {
            DiscountRequestItem item = (DiscountRequestItem) object;
            if (Util.compareObjects(quantity, item.getQuantity()) == false)
                return false;
            if (Util.compareObjects(rateOfDiscount, item.getRateOfDiscount()) == false)
                return false;
            return true;
        } else
            return false;
    }

    public int hashCode() {
        return getOid() != null ? getOid().toInt() : 0;
    }

}
