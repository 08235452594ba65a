/*
 * Holds product list entries for the claims screens, reusing ProductListModel from the
 * manager.matdetcontrol package and admitting only that type.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ProductListModelList extends DataModelList {

    public ProductListModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof ProductListModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for ProductListModel");
        }
    }

    @Override
    public String getItemClassName() {
        return ProductListModel.class.getName();
    }
}
