/*
 * List container that accepts only DamageSortingListItemModel rows. It checks each model's type
 * before handing it to DataModelList and reports that row class by name through getItemClassName.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DamageSortingListItemModelList extends DataModelList {
    public DamageSortingListItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof DamageSortingListItemModel) {
            super.addDataModel(dataModel);
        } else
            throw new Exception("Incorrect Type for DamageSortingListItemModel");
    }

    @Override
    public String getItemClassName() {
        return DamageSortingListItemModel.class.getName();
    }
}
