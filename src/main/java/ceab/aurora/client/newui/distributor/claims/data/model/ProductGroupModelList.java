/*
 * Holds product groups for the claims screens and admits only ProductGroupModel entries.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ProductGroupModelList extends DataModelList {

    public ProductGroupModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof ProductGroupModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for ProductGroupModel");
        }
    }

    @Override
    public String getItemClassName() {
        return ProductGroupModel.class.getName();
    }
}
