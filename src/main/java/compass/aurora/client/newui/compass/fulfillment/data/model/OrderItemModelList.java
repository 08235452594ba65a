/*
 * Restricts a DataModelList to a single item type from another package, raises AuErrorException
 * for anything else, and names that same type through getItemClassName.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuErrorException;

public class OrderItemModelList extends DataModelList {
    public OrderItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception{
        // items are the ordering module's OrderItemModel, not the one in this package
        if(dataModel instanceof compass.aurora.client.newui.manager.ordering.data.model.OrderItemModel){
            super.addDataModel(dataModel);
        } else {
            throw new AuErrorException("Incorrect Type for OrderItemModel");
        }
    }

    @Override
    public String getItemClassName() {
        // This must name the same class that addDataModel tests; if only one of them is edited,
        // the reported item class and the accepted items will differ.
        return compass.aurora.client.newui.manager.ordering.data.model.OrderItemModel.class.getName();
    }
}
