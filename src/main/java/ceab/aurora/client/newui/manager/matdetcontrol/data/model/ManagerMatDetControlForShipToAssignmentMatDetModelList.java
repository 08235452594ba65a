/*
 * Keeps a DataModelList restricted to ManagerMatDetControlForShipToAssignmentMatDetModel rows,
 * checks each addition, and reports that class's name as the item type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlForShipToAssignmentMatDetModelList extends DataModelList {

    public ManagerMatDetControlForShipToAssignmentMatDetModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel model) throws Exception {
        // Any other DataModel subtype throws a checked Exception and is not added; null does too,
        // since instanceof is false for it.
        if(model instanceof ManagerMatDetControlForShipToAssignmentMatDetModel)
            super.addDataModel(model);
        else
            throw new Exception("Incorrect Type for ManagerMatDetControlForShipToAssignmentMatDetModel");
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlForShipToAssignmentMatDetModel.class.getName();
    }
}
