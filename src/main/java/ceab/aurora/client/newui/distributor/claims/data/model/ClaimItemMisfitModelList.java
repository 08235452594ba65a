/*
 * Typed list container that accepts only ClaimItemMisfitModel entries and names that class as its
 * item type.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ClaimItemMisfitModelList extends DataModelList {

    public ClaimItemMisfitModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Anything else, including null, raises a checked Exception whose message names the
        // expected type.
        if (dataModel instanceof ClaimItemMisfitModel)
            super.addDataModel(dataModel);
        else
            throw new Exception("Incorrect Type for ClaimItemMisfitModel");
    }

    @Override
    public String getItemClassName() {
        return ClaimItemMisfitModel.class.getName();
    }

}
