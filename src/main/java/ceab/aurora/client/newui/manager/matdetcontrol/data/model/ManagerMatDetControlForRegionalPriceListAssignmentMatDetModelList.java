/*
 * Restricts a DataModelList to ManagerMatDetControlForRegionalPriceListAssignmentModel items:
 * other types are rejected on add, and the reported item class name is that class's fully
 * qualified name.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlForRegionalPriceListAssignmentMatDetModelList extends DataModelList {

    public ManagerMatDetControlForRegionalPriceListAssignmentMatDetModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // A null argument fails instanceof and throws, while a subclass of the accepted model
        // passes through to the parent list.
        if (dataModel instanceof ManagerMatDetControlForRegionalPriceListAssignmentModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for ManagerMatDetControlForRegionalPriceListAssignmentModel");
        }
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlForRegionalPriceListAssignmentModel.class.getName();
    }
}
