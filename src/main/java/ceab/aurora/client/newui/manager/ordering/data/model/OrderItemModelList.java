/*
 * Keeps a DataModelList restricted to OrderItemModel entries.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class OrderItemModelList extends DataModelList {

    public OrderItemModelList(int id) {
        super(id);
    }

    /**
     * instanceof also admits subclasses of OrderItemModel and rejects null, so adding null throws
     * this Exception instead of reaching the parent list.
     */
    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if(dataModel instanceof OrderItemModel){
            super.addDataModel(dataModel);
        }else{
            throw new Exception("Incorrect Type for OrderItemModel");
        }
    }

    @Override
    public String getItemClassName() {
        return OrderItemModel.class.getName();
    }

}
