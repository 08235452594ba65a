package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;

/**
 * Group title row of a rights list: the name of the business object the actions below belong to.
 */
public class UserRightsGroupModel extends DataModel implements GroupElement {

    private String groupName;

    public UserRightsGroupModel(int id) {
        super(id);
    }

    /**
     * This is returned through GroupElement. It is null until setGroupName is called, because the
     * constructor sets only the id.
     */
    @Override
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
