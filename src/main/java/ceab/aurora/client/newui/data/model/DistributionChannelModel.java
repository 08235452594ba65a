/*
 * Holds one distribution channel row: the id goes to DataModel, and the four text fields are plain
 * properties with no checks, so any of them stays null until set.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row model of a distribution channel: its name, SAP code, SAP name and short name.
 */
public class DistributionChannelModel extends DataModel {

    private String name;
    private String sapCode;
    private String sapName;
    private String shortName;

    /**
     * The id is passed straight to DataModel, and this class keeps no id of its own.
     */
    public DistributionChannelModel(int id) {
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

    public String getSapName() {
        return sapName;
    }

    public void setSapName(String sapName) {
        this.sapName = sapName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
