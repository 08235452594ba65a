/*
 * Restricts a DataModelList to ManagerMatDetControlForPriceListPlantAssignmentModel items,
 * rejecting other types on add and reporting that class's fully qualified name as its item type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlForPriceListPlantAssignmentMatDetModelList extends DataModelList {
    public ManagerMatDetControlForPriceListPlantAssignmentMatDetModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Null fails this instanceof test and so also throws, while a subclass of the accepted
        // model is let through to the parent list.
        if (dataModel instanceof ManagerMatDetControlForPriceListPlantAssignmentModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for ManagerMatDetControlForPriceListPlantAssignmentModel");
        }
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlForPriceListPlantAssignmentModel.class.getName();
    }
}
