/*
 * Typed list container that accepts only ClaimItemModel entries and reports that class's name as
 * its item type.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ClaimItemModelList extends DataModelList {

    public ClaimItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Null or any other type is rejected with a checked Exception.
        if (dataModel instanceof ClaimItemModel)
            super.addDataModel(dataModel);
        else
            throw new Exception("Incorrect Type for ClaimItemModel");
    }

    @Override
    public String getItemClassName() {
        return ClaimItemModel.class.getName();
    }
}
