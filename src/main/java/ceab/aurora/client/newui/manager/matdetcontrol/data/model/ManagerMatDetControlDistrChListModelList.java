/*
 * Holds only ManagerMatDetControlDistrChListModel rows: addDataModel passes matching models on to
 * the DataModelList parent and throws an Exception for any other type or null, and
 * getItemClassName names that row class.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/*
 * This is the model list created to work with the matdetcontrol 
 * 
 * 
 */
public class ManagerMatDetControlDistrChListModelList extends DataModelList {


    public ManagerMatDetControlDistrChListModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof ManagerMatDetControlDistrChListModel) {
            super.addDataModel(dataModel);
        } else throw new Exception("Incorrect Type for MatDetModel");
    }

    @Override
    public String getItemClassName() {
        // Fully qualified name from Class.getName, so moving or renaming the row class changes
        // this value.
        return ManagerMatDetControlDistrChListModel.class.getName();
    }
}
