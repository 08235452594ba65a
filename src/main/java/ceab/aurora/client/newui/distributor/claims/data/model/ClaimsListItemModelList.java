/*
 * Typed list container that accepts only ClaimsListItemModel entries and reports that class's name
 * as its item type.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ClaimsListItemModelList extends DataModelList {
    public ClaimsListItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Any other type, or null, raises a checked Exception naming the expected type.
        if (dataModel instanceof ClaimsListItemModel)
            super.addDataModel(dataModel);
        else throw new Exception("Incorrect Type for ClaimsListItemModel");
    }

    @Override
    public String getItemClassName() {
        return ClaimsListItemModel.class.getName();
    }
}
