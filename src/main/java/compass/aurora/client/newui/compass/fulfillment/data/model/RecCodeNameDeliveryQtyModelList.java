/*
 * A DataModelList that accepts only RecCodeNameDeliveryQtyModel items, rejects any other type with
 * an exception, and reports that class's name as its item type.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class RecCodeNameDeliveryQtyModelList extends DataModelList {
    public RecCodeNameDeliveryQtyModelList(int i) {
        super(i);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {

        // Subclasses pass this check, while a null argument fails instanceof and so throws.
        if (dataModel instanceof RecCodeNameDeliveryQtyModel)
            super.addDataModel(dataModel);
        else
            throw new Exception("Incorrect Type for RecCodeNameDeliveryQtyModel");
    }

    @Override
    public String getItemClassName() {
        return RecCodeNameDeliveryQtyModel.class.getName();
    }
}
