package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One related page of the forecasting form, by its name.
 */
public class RelatedPageModel extends DataModel {

    /**
     * Stays null until setName is called; the constructor only passes the id on to DataModel.
     */
    private String name;

    public RelatedPageModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
