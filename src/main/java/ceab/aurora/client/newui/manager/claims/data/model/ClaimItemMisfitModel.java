package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One misfit reason a claim item can be given.
 */
public class ClaimItemMisfitModel extends DataModel {

    /**
     * Display text of the reason; null until setName is called.
     */
    private String name;

    public ClaimItemMisfitModel(int id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
