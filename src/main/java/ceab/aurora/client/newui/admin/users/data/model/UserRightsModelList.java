/*
 * Checks that each item added to this DataModelList is either an action row or a group title row
 * before passing it to the inherited add. getItemClassName names only the action row class, even
 * though title rows are stored in the same list.
 */
package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * List of rights and their group title rows: it accepts UserRightsModel and UserRightsGroupModel items.
 */
public class UserRightsModelList extends DataModelList {

    public UserRightsModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        if (incomingObject instanceof UserRightsModel || incomingObject instanceof UserRightsGroupModel) {
            super.addDataModel(incomingObject);
        } else {
            // This message names only UserRightsModel, though UserRightsGroupModel items pass the
            // check too; null fails both tests.
            throw new Exception("Incorrect Type for UserRightsModel");
        }
    }

    @Override
    public String getItemClassName() {
        return UserRightsModel.class.getName();
    }
}
