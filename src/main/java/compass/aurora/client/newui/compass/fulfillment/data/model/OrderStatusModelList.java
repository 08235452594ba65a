/*
 * A DataModelList that accepts only OrderStatusModel items, rejects any other type with an
 * exception, and reports that class's name as its item type.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class OrderStatusModelList  extends DataModelList {
    public OrderStatusModelList(int i) {
        super(i);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {

        // Subclasses pass this check too, while a null argument fails instanceof and is rejected.
        if (dataModel instanceof OrderStatusModel)
            super.addDataModel(dataModel);
        else
            throw new Exception("Incorrect Type for OrderStatusModel");
    }

    @Override
    public String getItemClassName() {
        return OrderStatusModel.class.getName();
    }
}
