/*
 * A DataModelList restricted to DiscountRequestItemModel entries, naming that class as its item
 * type.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DiscountRequestItemModelList extends DataModelList {
    public DiscountRequestItemModelList(int id) {
        super(id);
    }

    /**
     * Rejects null as well as any other type, because instanceof is false for null.
     */
    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof DiscountRequestItemModel)
            super.addDataModel(dataModel);
        else
            throw new Exception("Incorrect Type for DiscountRequestItemModel");
    }

    @Override
    public String getItemClassName() {
        return DiscountRequestItemModel.class.getName();
    }
}
