package compass.aurora.client.newui.compass.importexport.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Truck type row for import and export. All values are kept as raw strings; the transformer parses
 * pallets, weight and volume when it builds the business object.
 */
public class MasterDataTruckTypeImpExpModel extends DataModel {

    /**
     * Setters take any text, including null. Nothing in this class checks that pallets, weight or
     * volume hold numbers.
     */
    private String truckTypeName;
    private String pallets;
    private String weight;
    private String volume;

    /**
     * The id is taken as given. This class sets no negative id of its own.
     */
    public MasterDataTruckTypeImpExpModel(int id) {
        super(id);
    }

    public String getTruckTypeName() {
        return truckTypeName;
    }

    public void setTruckTypeName(String truckTypeName) {
        this.truckTypeName = truckTypeName;
    }

    public String getPallets() {
        return pallets;
    }

    public void setPallets(String pallets) {
        this.pallets = pallets;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
