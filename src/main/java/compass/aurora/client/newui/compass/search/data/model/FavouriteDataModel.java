/*
 * Keeps only a name beside the id handed to DataModel; the name stays null until setName is
 * called.
 */
package compass.aurora.client.newui.compass.search.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One saved (favourite) selection list, by its name.
 */
public class FavouriteDataModel extends DataModel {

    private String name;

    public FavouriteDataModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
