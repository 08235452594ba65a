/*
 * Keeps a DataModelList to UserAccountModel items: addDataModel checks the type before handing the
 * item to the inherited add, and getItemClassName gives that class's fully qualified name.
 */
package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * List that only accepts UserAccountModel items.
 */
public class UserAccountModelList extends DataModelList {

    public UserAccountModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        if (incomingObject instanceof UserAccountModel) {
            super.addDataModel(incomingObject);
        } else {
            // Null also fails the instanceof test and is rejected with this checked exception, so
            // the list is left unchanged.
            throw new Exception("Incorrect Type for UserAccountModel");
        }
    }

    @Override
    public String getItemClassName() {
        return UserAccountModel.class.getName();
    }
}
