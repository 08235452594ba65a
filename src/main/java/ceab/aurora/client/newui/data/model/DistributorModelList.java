/*
 * Typed data model list that names DistributorModel as its item class and accepts only
 * DistributorModel values on add, passing each accepted one to the base list.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorModelList extends DataModelList {

    @Override
    public String getItemClassName() {
        return DistributorModel.class.getName();
    }

    public DistributorModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel value) throws Exception {
        // A null value fails instanceof and throws; subclasses of DistributorModel are accepted.
        if(value instanceof DistributorModel) {
            super.addDataModel(value);
        } else throw new Exception("Incorrect Type for DistributorModel");
    }
}
