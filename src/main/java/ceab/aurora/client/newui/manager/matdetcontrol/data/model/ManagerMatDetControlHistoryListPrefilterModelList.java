/*
 * Keeps a DataModelList restricted to ManagerMatDetControlHistoryListPrefilterModel entries and
 * reports that class name as the item type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlHistoryListPrefilterModelList extends DataModelList {
    public ManagerMatDetControlHistoryListPrefilterModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel model) throws Exception {
        // Adding any other DataModel, or null, throws a checked Exception, and this method then
        // leaves the list unchanged.
        if(model instanceof ManagerMatDetControlHistoryListPrefilterModel)
            super.addDataModel(model);
        else
            throw new Exception("Incorrect Type for ManagerMatDetControlHistoryListPrefilterModel");
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlHistoryListPrefilterModel.class.getName();
    }
}
