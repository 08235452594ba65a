/*
 * A typed list that accepts only RegionModel items and reports that class's name as its item type.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class RegionModelList extends DataModelList {

    public RegionModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        // if item is of correct type cast and add, else throw Exception
        if (incomingObject instanceof RegionModel) {
            // Subclasses of RegionModel also pass this check, while null fails instanceof and so
            // throws.
            super.addDataModel(incomingObject);
        }else{
            throw new Exception("Incorrect Type for RegionModel");
        }
    }

    @Override
    public String getItemClassName() {
        // Class.getName gives the fully qualified binary class name.
        return RegionModel.class.getName();
    }

}
