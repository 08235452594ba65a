/*
 * Typed list container that accepts only ClaimDocsListItemModel entries, the class imported from
 * the manager claims package, and reports that class's name as its item type.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ClaimDocsListItemModelList extends DataModelList {
    public ClaimDocsListItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Null fails the instanceof test, so it is rejected with the same exception.
        if (dataModel instanceof ClaimDocsListItemModel)
            super.addDataModel(dataModel);
        else throw new Exception("Incorrect Type for ClaimDocsListItemModel");
    }

    @Override
    public String getItemClassName() {
        return ClaimDocsListItemModel.class.getName();
    }
}
