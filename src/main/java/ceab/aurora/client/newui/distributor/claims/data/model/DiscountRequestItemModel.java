/*
 * Data model for one discount request row: SAP code, name, quantity, price, cost, discount rate
 * and discount value, kept with plain getters and setters.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

/**
 * No field is computed from another here. Cost and discount value are stored as set, not derived
 * from quantity, price or rate, so whoever fills the row must keep them consistent. Every field is
 * null until set.
 */
public class DiscountRequestItemModel extends DataModel {

    private String sapCode;
    private String name;
    private AuDouble quantity;
    /**
     * Price and cost use AuMoney, while quantity, rate and discount value use AuDouble, so the
     * discount value is not carried as a money type.
     */
    private AuMoney price;
    private AuMoney cost;
    private AuDouble rateOfDiscount;
    private AuDouble discountValue;

    public DiscountRequestItemModel(int id) {
        super(id);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AuDouble getQuantity() {
        return quantity;
    }

    public void setQuantity(AuDouble quantity) {
        this.quantity = quantity;
    }

    public AuMoney getPrice() {
        return price;
    }

    public void setPrice(AuMoney price) {
        this.price = price;
    }

    public AuMoney getCost() {
        return cost;
    }

    public void setCost(AuMoney cost) {
        this.cost = cost;
    }

    public AuDouble getRateOfDiscount() {
        return rateOfDiscount;
    }

    public void setRateOfDiscount(AuDouble rateOfDiscount) {
        this.rateOfDiscount = rateOfDiscount;
    }

    public AuDouble getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(AuDouble discountValue) {
        this.discountValue = discountValue;
    }
}
