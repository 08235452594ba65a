/*
 * A DataModelList that accepts only ShiptoStatusModel items and reports that class's name as its
 * item type.
 */
package compass.aurora.client.newui.compass.massoperations.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ShiptoStatusModelList extends DataModelList {



    public ShiptoStatusModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Any other DataModel, and also null because instanceof is false for it, is rejected with
        // a checked Exception before it reaches the base list.
        if (dataModel instanceof ShiptoStatusModel){
            super.addDataModel(dataModel);
        }else{
            throw new Exception("Incorrect Type for ShiptoStatusModel");
        }
    }

    @Override
    public String getItemClassName() {
        return ShiptoStatusModel.class.getName();
    }
}
