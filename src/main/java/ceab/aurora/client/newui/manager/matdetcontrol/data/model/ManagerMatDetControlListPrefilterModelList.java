/*
 * Restricts a DataModelList to ManagerMatDetControlListPrefilterModel items and names that class
 * as the item type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlListPrefilterModelList extends DataModelList {

    public ManagerMatDetControlListPrefilterModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel model) throws Exception {
        // Any other DataModel, or null, fails the instanceof test and raises a checked Exception
        // before the superclass add runs.
        if(model instanceof ManagerMatDetControlListPrefilterModel)
            super.addDataModel(model);
        else
            throw new Exception("Incorrect Type for SalesOrgModel");
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlListPrefilterModel.class.getName();
    }
}
