/*
 * Mutable model that carries a single sapCode string alongside the id held by DataModel, and
 * serves as the base class of SalesPlantModel.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class PlantModel extends DataModel {

    private String sapCode;

    public PlantModel(int id) {super(id);}

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

}
