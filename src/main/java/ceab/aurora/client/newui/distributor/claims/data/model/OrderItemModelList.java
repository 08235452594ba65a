/*
 * Keeps the list of order lines for the claims screens and admits only OrderItemModel entries.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class OrderItemModelList extends DataModelList {

    public OrderItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof OrderItemModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for OrderItemModel");
        }
    }

    @Override
    public String getItemClassName() {
        return OrderItemModel.class.getName();
    }
}
