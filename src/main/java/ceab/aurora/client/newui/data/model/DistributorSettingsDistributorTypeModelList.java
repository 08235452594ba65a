/*
 * Typed data model list that names DistributorSettingsDistributorTypeModel as its item class and
 * accepts only that type on add, passing each accepted value to the base list.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorSettingsDistributorTypeModelList extends DataModelList {

    @Override
    public String getItemClassName() {
        return DistributorSettingsDistributorTypeModel.class.getName();
    }

    public DistributorSettingsDistributorTypeModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel value) throws Exception {
        // A null value fails instanceof and throws; subclasses of the model type are accepted.
        if(value instanceof DistributorSettingsDistributorTypeModel) {
            super.addDataModel(value);
        } else throw new Exception("Incorrect Type for DistributorSettingsDistributorTypeModel");
    }
}
