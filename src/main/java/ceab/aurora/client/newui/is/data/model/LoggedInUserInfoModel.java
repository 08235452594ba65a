package ceab.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * The line about the logged-in user shown above the news list.
 */
public class LoggedInUserInfoModel extends DataModel {

    /**
     * Text of the line; null until setInfo is called.
     */
    private String info;

    public LoggedInUserInfoModel(int id) {
        super(id);
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
