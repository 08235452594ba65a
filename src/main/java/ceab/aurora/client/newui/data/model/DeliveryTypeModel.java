package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuWeight;

/**
 * Row model of a delivery type: its name, the most pallets and the most weight one delivery of
 * that type carries.
 */
public class DeliveryTypeModel extends DataModel {

    private String name;
    /**
     * This is Integer rather than int, so an unknown pallet count stays null. Unboxing
     * getPallets() without a null check throws.
     */
    private Integer pallets;
    /**
     * Null until setMaxWeight runs.
     */
    private AuWeight maxWeight;

    public DeliveryTypeModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPallets() {
        return pallets;
    }

    public void setPallets(Integer pallets) {
        this.pallets = pallets;
    }

    public AuWeight getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(AuWeight maxWeight) {
        this.maxWeight = maxWeight;
    }
}
