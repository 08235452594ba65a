/*
 * Restricts a DataModelList to OrderStatusModel entries; the instanceof guard rejects other types
 * before the base list sees them.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class OrderStatusModelList extends DataModelList {
    public OrderStatusModelList(int modelId) {
        super(modelId);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if ( dataModel instanceof OrderStatusModel )
            super.addDataModel(dataModel);
        else
            throw new Exception("Incorrect Type for OrderStatusModel");
    }

    @Override
    public String getItemClassName() {
        // Returns the fully qualified class name, that is, the package path followed by
        // ".OrderStatusModel".
        return OrderStatusModel.class.getName();
    }
}
