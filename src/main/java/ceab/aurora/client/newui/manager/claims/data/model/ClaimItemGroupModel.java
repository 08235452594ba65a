/*
 * Represents a named group row: a DataModel that also implements GroupElement, whose getGroupName
 * returns the name last passed to setGroupName, or null if it was never set.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;

public class ClaimItemGroupModel extends DataModel implements GroupElement {

    private String name;
    public ClaimItemGroupModel(int hashCode) {
        super(hashCode);
    }

    public void setGroupName(String groupName)  {
        name = groupName;
    }
    @Override
    public String getGroupName() {
        return name;
    }
}
