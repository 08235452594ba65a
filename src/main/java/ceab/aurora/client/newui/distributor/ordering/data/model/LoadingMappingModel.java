/*
 * Describes one loading point for the DataModel base: its own SAP code, then the plant it belongs
 * to and that plant's country, each in a plain getter and setter pair.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Loading point of an inquiry: its SAP code, plant and country.
 */
public class LoadingMappingModel extends DataModel {

    private String sapCode;
    /**
     * The plant id is a primitive int, so an unset plant reads as 0 rather than null.
     */
    private int plantId;
    /**
     * The plant's SAP code and name, and the country's code and name, are held beside the plant
     * id, and changing the id does not update them.
     */
    private String plantSapCode;
    private String plantName;
    private String countryCode;
    private String countryName;

    public LoadingMappingModel(int id) {
        super(id);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public int getPlantId() {
        return plantId;
    }

    public void setPlantId(int plantId) {
        this.plantId = plantId;
    }

    public String getPlantSapCode() {
        return plantSapCode;
    }

    public void setPlantSapCode(String plantSapCode) {
        this.plantSapCode = plantSapCode;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
