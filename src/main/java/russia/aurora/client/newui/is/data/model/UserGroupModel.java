package russia.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Model of a user group of the information system: its name and description.
 */
public class UserGroupModel extends DataModel {

    /**
     * Both the name and group-name accessor pairs read and write this one field, so there is no
     * separate group name to keep in step.
     */
    private String name;
    private String groupDescription;

    public UserGroupModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    /**
     * The group lists copy the group's name under this property.
     */
    public String getGroupName() {
        return name;
    }

    /**
     * Writes the same field as setName, so whichever of the two setters runs last wins.
     */
    public void setGroupName(String groupName) {
        this.name = groupName;
    }
}
