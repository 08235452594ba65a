/*
 * List wrapper that admits only PlantModel rows into DataModelList.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class PlantModelList extends DataModelList {

    public PlantModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel plantModel) throws Exception {
        // Because SalesPlantModel extends PlantModel, sales plant rows also pass this check, while
        // null and any other type raise a plain Exception.
        if (plantModel instanceof PlantModel) {
            super.addDataModel(plantModel);
        } else {
            throw new Exception("Incorrect Type for PlantModel");
        }
    }

    @Override
    public String getItemClassName() {
        return PlantModel.class.getName();
    }

}
