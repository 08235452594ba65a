/*
 * Wraps one history line as a single text field on DataModel, stored and returned unchanged
 * through its getter and setter.
 */
package ceab.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One line of the user's login history.
 */
public class LoginHistoryModel extends DataModel {

    private String info;

    public LoginHistoryModel(int id) {
        super(id);
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
