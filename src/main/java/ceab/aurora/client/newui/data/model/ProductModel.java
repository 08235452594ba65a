/*
 * Carries one product's SAP code, name and two weights for the DataModel base. The plain getters
 * and setters store and return each value unchanged.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row model of a product: SAP code, name and its gross and net weights.
 */
public class ProductModel extends DataModel {

    private String sapCode;
    private String name;
    /**
     * The weights are boxed Double, so a product with no weight set reads as null rather than 0.0,
     * and unboxing that null into a double throws.
     */
    private Double weightBrutto;
    private Double weightNetto;

    public ProductModel(int id) {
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

    public Double getWeightBrutto() {
        return weightBrutto;
    }

    public void setWeightBrutto(Double weightBrutto) {
        this.weightBrutto = weightBrutto;
    }

    public Double getWeightNetto() {
        return weightNetto;
    }

    public void setWeightNetto(Double weightNetto) {
        this.weightNetto = weightNetto;
    }
}
