/*
 * Keeps a DataModelList restricted to ManagerMatDetControlHistoryListDetListModel entries and
 * reports that class name as the item type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlHistoryListDetListModelList extends DataModelList {
    public ManagerMatDetControlHistoryListDetListModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel model) throws Exception {
        // Other types, and null since instanceof is false for it, are refused with a checked
        // Exception instead of being added.
        if(model instanceof ManagerMatDetControlHistoryListDetListModel)
            super.addDataModel(model);
        else
            throw new Exception("Incorrect Type for ManagerMatDetControlHistoryListDetListModel");
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlHistoryListDetListModel.class.getName();
    }
}
