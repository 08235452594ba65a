package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;

/**
 * Group title row of an inquiry's items; its id is the id of the order group, and the grid shows
 * the group name across the row.
 */
public class InquiryGroupItemModel extends DataModel implements GroupElement {

    private String groupName;

    public InquiryGroupItemModel(int id) {
        super(id);
    }

    /**
     * This is the GroupElement value the grid prints across the group title row. It is null until
     * setGroupName runs.
     */
    @Override
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
