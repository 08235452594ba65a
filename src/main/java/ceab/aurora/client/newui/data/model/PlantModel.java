/*
 * Holds one plant's five text values on top of the DataModel base, which receives the id. Each
 * value is stored and returned as given by its plain getter and setter, with no checks or
 * conversion, and stays null until set.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row model of a plant: its name, SAP code, plant code and its international and national names.
 */
public class PlantModel extends DataModel {

    /**
     * No setter rejects null or an empty string for any of these name and code fields.
     */
    private String name;
    private String sapCode;
    private String plantCode;
    private String internationalName;
    private String nationalName;

    public PlantModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public void setPlantCode(String plantCode) {
        this.plantCode = plantCode;
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
    }
}
