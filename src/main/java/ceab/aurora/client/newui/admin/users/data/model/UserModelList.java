/*
 * Keeps a DataModelList to UserModel rows: addDataModel checks the type before calling the
 * inherited add, and getItemClassName gives that class's fully qualified name.
 */
package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * List that only accepts UserModel items.
 */
public class UserModelList extends DataModelList {

    public UserModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        if (incomingObject instanceof UserModel) {
            super.addDataModel(incomingObject);
        } else {
            // A null item also fails instanceof and gets this checked exception, so nothing is
            // added.
            throw new Exception("Incorrect Type for UserModel");
        }
    }

    @Override
    public String getItemClassName() {
        return UserModel.class.getName();
    }
}
