/*
 * Keeps a sales organisation's name and SAP code as two strings, null until set and returned
 * unchanged by the getters.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Sales organisation row of the permission list prefilter.
 */
public class ManagerMatDetControlListPrefilterModel extends DataModel {

    private String name;
    private String sapCode;

    /**
     * The id is passed through to the DataModel constructor.
     */
    public ManagerMatDetControlListPrefilterModel(int id) {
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
}
