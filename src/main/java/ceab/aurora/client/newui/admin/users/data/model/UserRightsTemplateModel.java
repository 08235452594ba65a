package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row of the rights templates list: the template's name and the name of the user type it is for.
 */
public class UserRightsTemplateModel extends DataModel {

    private String name;
    /**
     * This holds the user type's name as text, and it is the value the template editor's user type
     * column shows.
     */
    private String userType;

    public UserRightsTemplateModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
