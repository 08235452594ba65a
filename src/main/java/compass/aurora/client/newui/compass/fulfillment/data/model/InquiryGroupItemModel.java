package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;

/**
 * Group title row; the grid shows the group name in its first column.
 */
public class InquiryGroupItemModel extends DataModel implements GroupElement {

    private String groupName;

    /**
     * The id goes to DataModel. The group name stays null until setGroupName and is returned as
     * given.
     */
    public InquiryGroupItemModel(int id) {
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
