/*
 * Keeps a DataModelList restricted to OrderItemModel entries: it rejects additions of any other
 * type and reports the item class name to the base list.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class OrderItemModelList extends DataModelList {

    public OrderItemModelList(int modelId) {
        super(modelId);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // A null argument fails instanceof and so also throws, with the same message.
        if ( dataModel instanceof OrderItemModel )
            super.addDataModel(dataModel);
        else
            throw new Exception("Incorrect Type for OrderItemModel");
    }

    @Override
    public String getItemClassName() {
        return OrderItemModel.class.getName();
    }
}
