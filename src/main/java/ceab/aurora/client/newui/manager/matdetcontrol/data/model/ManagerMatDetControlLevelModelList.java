/*
 * Restricts a DataModelList to ManagerMatDetControlLevelModel items and reports that class name as
 * the item type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlLevelModelList extends DataModelList {
    public ManagerMatDetControlLevelModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel model) throws Exception {
        // Items of any other type, and null, fail the instanceof check and raise a checked
        // Exception without reaching the superclass.
        if (model instanceof ManagerMatDetControlLevelModel)
            super.addDataModel(model);
        else
            throw new Exception("Incorrect Type for SalesOrgModel");
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlLevelModel.class.getName();
    }

}
