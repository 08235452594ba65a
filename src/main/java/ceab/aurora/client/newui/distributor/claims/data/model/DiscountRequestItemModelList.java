/*
 * List container that accepts only DiscountRequestItemModel rows. It checks each model's type
 * before handing it to DataModelList and reports that row class through getItemClassName.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DiscountRequestItemModelList extends DataModelList {
    public DiscountRequestItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof DiscountRequestItemModel) {
            super.addDataModel(dataModel);
        } else
            throw new Exception("Incorrect Type for DiscountRequestItemModel");
    }

    @Override
    public String getItemClassName() {
        return DiscountRequestItemModel.class.getName();
    }
}
