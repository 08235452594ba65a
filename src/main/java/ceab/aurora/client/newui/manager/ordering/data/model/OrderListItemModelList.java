/*
 * Keeps a DataModelList restricted to OrderListItemModel entries, one per order-list row.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class OrderListItemModelList extends DataModelList {

    public OrderListItemModelList(int id) {
        super(id);
    }

    /**
     * Subclasses of OrderListItemModel pass the instanceof test, while null and any other type
     * fail it and throw, so only matching models reach super.addDataModel through this method.
     */
    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if(dataModel instanceof OrderListItemModel){
            super.addDataModel(dataModel);
        }else{
            throw new Exception("Incorrect Type for OrderListItemModel");
        }
    }

    @Override
    public String getItemClassName() {
        return OrderListItemModel.class.getName();
    }
}
