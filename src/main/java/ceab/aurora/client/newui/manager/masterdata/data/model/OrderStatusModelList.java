/*
 * Typed DataModelList that accepts only OrderStatusModel items, in the same way MatDetModelList
 * does for MatDetModel.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class OrderStatusModelList extends DataModelList {

    public OrderStatusModelList(int id) {
        super(id);
    }

    /**
     * Rejects null and every other DataModel type with a plain Exception, so nothing of the wrong
     * type reaches the superclass.
     */
    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof OrderStatusModel) {
            super.addDataModel(dataModel);
        }
        else throw new Exception("Incorrect Type for OrderStatusModel");
    }

    @Override
    public String getItemClassName() {
        return OrderStatusModel.class.getName();
    }
}
