/*
 * Restricts a DataModelList to ManagerZLFDeliveryItemModel entries: addDataModel throws a checked
 * Exception for any other type or for null, and getItemClassName returns the fully qualified
 * ManagerZLFDeliveryItemModel class name.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerZLFDeliveryItemModelList extends DataModelList {
    public ManagerZLFDeliveryItemModelList(int id) { super(id); }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if(dataModel instanceof ManagerZLFDeliveryItemModel){
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for ManagerZLFDeliveryItemModel");
        }
    }

    @Override
    public String getItemClassName() { return ManagerZLFDeliveryItemModel.class.getName(); }
}
