/*
 * Restricts a DataModelList to plant assignment row models: additions of any other type are
 * rejected with an exception, and the item class name it reports is the fully qualified name of
 * that same row type.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ManagerMatDetControlForPlantAssignmentMatDetModelList extends DataModelList {

    public ManagerMatDetControlForPlantAssignmentMatDetModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // instanceof is false for null, so a null argument also reaches the exception, while
        // subclasses of the row type pass the check.
        if (dataModel instanceof ManagerMatDetControlForPlantAssignmentMatDetModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for ManagerMatDetControlForPlantAssignmentMatDetModel");
        }
    }

    @Override
    public String getItemClassName() {
        return ManagerMatDetControlForPlantAssignmentMatDetModel.class.getName();
    }
}
