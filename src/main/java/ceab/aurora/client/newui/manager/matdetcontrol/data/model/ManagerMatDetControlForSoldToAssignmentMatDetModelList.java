/*
 * Keeps a DataModelList restricted to ManagerMatDetControlForSoldToAssignmentMatDetModel rows and
 * names that class as the item type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlForSoldToAssignmentMatDetModelList extends DataModelList {

    public ManagerMatDetControlForSoldToAssignmentMatDetModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel model) throws Exception {
        // A row of any other type, or null because instanceof fails on it, throws a checked
        // Exception, so callers must handle or declare it.
        if(model instanceof ManagerMatDetControlForSoldToAssignmentMatDetModel)
            super.addDataModel(model);
        else
            throw new Exception("Incorrect Type for ManagerMatDetControlForSoldToAssignmentMatDetModel");
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlForSoldToAssignmentMatDetModel.class.getName();
    }
}
