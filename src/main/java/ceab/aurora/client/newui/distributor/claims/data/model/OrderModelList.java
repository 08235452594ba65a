/*
 * Keeps the list of order headers for the claims screens and admits only OrderModel entries.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class OrderModelList extends DataModelList {

    public OrderModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof OrderModel) {
            super.addDataModel(dataModel);
        }
        else {
            throw new Exception("Incorrect Type for OrderModel");
        }
    }

    @Override
    public String getItemClassName() {
        return OrderModel.class.getName();
    }
}
