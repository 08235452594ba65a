/*
 * Keeps a DataModelList to UserTypeModel rows: addDataModel checks the type before passing the
 * item to the inherited add, and getItemClassName gives that class's fully qualified name.
 */
package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * List that only accepts UserTypeModel items.
 */
public class UserTypeModelList extends DataModelList {

    public UserTypeModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        if (incomingObject instanceof UserTypeModel) {
            super.addDataModel(incomingObject);
        } else {
            // A null argument also fails instanceof and is rejected here, so the list is left
            // unchanged.
            throw new Exception("Incorrect Type for UserTypeModel");
        }
    }

    @Override
    public String getItemClassName() {
        return UserTypeModel.class.getName();
    }
}
