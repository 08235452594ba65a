/*
 * List wrapper that admits only SalesPlantModel rows into DataModelList.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class SalesPlantModelList extends DataModelList {

    public SalesPlantModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel plantModel) throws Exception {
        // The check is on the subclass, so a plain PlantModel is rejected here with an Exception
        // even though PlantModelList would accept it. Null fails the check too.
        if (plantModel instanceof SalesPlantModel) {
            super.addDataModel(plantModel);
        } else {
            throw new Exception("Incorrect Type for SalesPlantModel");
        }
    }

    @Override
    public String getItemClassName() {
        return SalesPlantModel.class.getName();
    }
}
