package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row model of a product group a claim item is picked from: its name.
 */
public class ProductGroupModel extends DataModel {

    private String name;

    /**
     * The id is passed to DataModel unchanged. The name stays null until setName is called.
     */
    public ProductGroupModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
