/*
 * Holds single-filter entries for the claims screens, restricted to SingleFilterModel, a type
 * taken from the shared newui data model package.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class SingleFilterModelList extends DataModelList {

    public SingleFilterModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof SingleFilterModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for SingleFilterModel");
        }
    }

    @Override
    public String getItemClassName() {
        return SingleFilterModel.class.getName();
    }
}
