package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row of the user types list: the type's name.
 */
public class UserTypeModel extends DataModel {

    private String name;

    /**
     * The id goes to DataModel; the name stays null until set.
     */
    public UserTypeModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
