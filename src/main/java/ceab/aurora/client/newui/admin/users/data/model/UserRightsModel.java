package ceab.aurora.client.newui.admin.users.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row of a rights list: the name of one action and whether it is allowed.
 */
public class UserRightsModel extends DataModel {

    private String rightsName;
    /**
     * enabled is a Boolean, so besides allowed or not allowed it can be null when never set.
     */
    private Boolean enabled;

    public UserRightsModel(int id) {
        super(id);
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
