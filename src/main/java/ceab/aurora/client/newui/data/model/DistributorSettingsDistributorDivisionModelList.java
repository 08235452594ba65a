/*
 * Typed data model list that names DistributorSettingsDistributorDivisionModel as its item class
 * and accepts only that type on add, passing each accepted value to the base list.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorSettingsDistributorDivisionModelList extends DataModelList {

    @Override
    public String getItemClassName() {
        return DistributorSettingsDistributorDivisionModel.class.getName();
    }

    public DistributorSettingsDistributorDivisionModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel value) throws Exception {
        // A null value fails instanceof and so throws as well; subclasses of the model type pass
        // the check.
        if(value instanceof DistributorSettingsDistributorDivisionModel) {
            super.addDataModel(value);
        } else throw new Exception("Incorrect Type for DistributorSettingsDistributorDivisionModel");
    }
}
