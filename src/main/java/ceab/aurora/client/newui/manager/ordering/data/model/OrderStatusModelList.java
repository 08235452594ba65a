/*
 * Keeps a DataModelList restricted to OrderStatusModel entries.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class OrderStatusModelList extends DataModelList {

    public OrderStatusModelList(int id) {
        super(id);
    }

    /**
     * Null and any object that is not an OrderStatusModel or a subclass of it are refused with a
     * plain Exception instead of being added.
     */
    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if(dataModel instanceof OrderStatusModel){
            super.addDataModel(dataModel);
        }else{
            throw new Exception("Incorrect Type for OrderStatusModel");
        }
    }

    @Override
    public String getItemClassName() {
        return OrderStatusModel.class.getName();
    }

}
