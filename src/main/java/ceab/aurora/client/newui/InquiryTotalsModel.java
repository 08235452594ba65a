/*
 * Deprecated mutable holder for a set of totals (counts of cases and pallets; weight, cost and
 * volumes) plus a credit limit, a flavour warning flag and a delivery type name. It is a getter
 * and setter pair per field with no logic or validation.
 */
package ceab.aurora.client.newui;

@Deprecated
public class InquiryTotalsModel {
    /**
     * Every field is a boxed type, so each stays null until its setter runs and its getter can
     * return null.
     */
    private Integer totalCases;
    private Integer totalPallets;
    private Double totalWeight;
    private Double totalCost;
    private Double totalVolume;
    private Double totalEmittersVolume;
    private Boolean flavourWarning;
    private Double creditLimit;

    private String deliveryTypeName;

    public Integer getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(Integer totalCases) {
        this.totalCases = totalCases;
    }

    public Integer getTotalPallets() {
        return totalPallets;
    }

    public void setTotalPallets(Integer totalPallets) {
        this.totalPallets = totalPallets;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public Double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(Double totalCost) {
        this.totalCost = totalCost;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public Double getTotalEmittersVolume() {
        return totalEmittersVolume;
    }

    public void setTotalEmittersVolume(Double totalEmittersVolume) {
        this.totalEmittersVolume = totalEmittersVolume;
    }

    /**
     * The flag is a Boolean that may be null, so unboxing it directly in a condition throws
     * NullPointerException if it was never set.
     */
    public Boolean getFlavourWarning() {
        return flavourWarning;
    }

    public void setFlavourWarning(Boolean flavourWarning) {
        this.flavourWarning = flavourWarning;
    }
}
