/*
 * Holds the totals shown for a whole inquiry: cases, pallets, weight, cost, volume and emitters
 * volume, together with a credit limit, a delivery type name and a flavour warning flag. All
 * members are plain getter/setter pairs and nothing is computed. Every field is an object type, so
 * each one reads null until it is set.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class InquiryTotalsModel extends DataModel {

    /**
     * Plain boxed numbers (totalCases, totalVolume) sit alongside AuDouble, AuWeight and AuMoney
     * wrappers; the boxed ones must be null-checked before unboxing.
     */
    private Integer totalCases;
    private AuDouble totalPallets;
    private AuWeight totalWeight;
    private AuMoney totalCost;
    private Double totalVolume;
    private AuDouble totalEmittersVolume;
    /**
     * Boxed Boolean with three states: null means it was never set, and using it directly in an if
     * would throw NullPointerException.
     */
    private Boolean flavourWarning;

    /**
     * Stored next to totalCost, but the two are not compared here.
     */
    private AuMoney creditLimit;

    private String deliveryTypeName;

    public InquiryTotalsModel(int id) {
        super(id);
    }

    public Integer getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(Integer totalCases) {
        this.totalCases = totalCases;
    }

    public AuDouble getTotalPallets() {
        return totalPallets;
    }

    public void setTotalPallets(AuDouble totalPallets) {
        this.totalPallets = totalPallets;
    }

    public AuWeight getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(AuWeight totalWeight) {
        this.totalWeight = totalWeight;
    }

    public AuMoney getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(AuMoney totalCost) {
        this.totalCost = totalCost;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public AuMoney getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(AuMoney creditLimit) {
        this.creditLimit = creditLimit;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public AuDouble getTotalEmittersVolume() {
        return totalEmittersVolume;
    }

    public void setTotalEmittersVolume(AuDouble totalEmittersVolume) {
        this.totalEmittersVolume = totalEmittersVolume;
    }

    public Boolean getFlavourWarning() {
        return flavourWarning;
    }

    public void setFlavourWarning(Boolean flavourWarning) {
        this.flavourWarning = flavourWarning;
    }

}
