/*
 * Checks that each item added to this DataModelList is a template row or a user type title row
 * before passing it to the inherited add. getItemClassName names only the template row class,
 * although title rows share the list.
 */
package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * List of rights templates and their user type title rows: it accepts UserRightsTemplateModel and TemplatesGroupModel items.
 */
public class UserRightsTemplateModelList extends DataModelList {

    public UserRightsTemplateModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        if (incomingObject instanceof UserRightsTemplateModel || incomingObject instanceof TemplatesGroupModel) {
            super.addDataModel(incomingObject);
        } else {
            // This message names only UserRightsTemplateModel, though TemplatesGroupModel items
            // are accepted as well; null fails both instanceof tests and lands here.
            throw new Exception("Incorrect Type for UserRightsTemplateModel");
        }
    }

    @Override
    public String getItemClassName() {
        return UserRightsTemplateModel.class.getName();
    }
}
