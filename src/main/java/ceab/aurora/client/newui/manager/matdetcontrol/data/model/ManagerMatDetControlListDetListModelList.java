/*
 * Keeps a DataModelList restricted to ManagerMatDetControlListDetListModel rows and reports that
 * class name as the item type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlListDetListModelList extends DataModelList {
    public ManagerMatDetControlListDetListModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel model) throws Exception {
        // A row of another type, or null, fails instanceof and throws a checked Exception instead
        // of being added.
        if(model instanceof ManagerMatDetControlListDetListModel)
            super.addDataModel(model);
        else
            throw new Exception("Incorrect Type for MatDetModel");
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlListDetListModel.class.getName();
    }
}
