package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * The notice shown above the list of excluded inquiry items.
 */
public class BadItemsNotificationInfoModel extends DataModel {

    private String data;

    public BadItemsNotificationInfoModel(int id) {
        super(id);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
