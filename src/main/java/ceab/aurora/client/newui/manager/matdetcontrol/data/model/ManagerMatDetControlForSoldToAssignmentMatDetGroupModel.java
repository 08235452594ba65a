package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;

/**
 * Group title row; the grid shows the group name in its first column.
 */
public class ManagerMatDetControlForSoldToAssignmentMatDetGroupModel extends DataModel implements GroupElement {

    private String groupName;

    /**
     * getGroupName returns groupName unchanged, so it is null until setGroupName is called.
     */
    public ManagerMatDetControlForSoldToAssignmentMatDetGroupModel(int id) {
        super(id);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }
}
