/*
 * Typed data model list that names DistributionChannelModel as its item class and accepts only
 * DistributionChannelModel values on add, passing each accepted one to the base list.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributionChannelModelList extends DataModelList {

    @Override
    public String getItemClassName() {
        return DistributionChannelModel.class.getName();
    }

    public DistributionChannelModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel value) throws Exception {
        // A null value fails instanceof and throws as well; subclasses of DistributionChannelModel
        // are accepted.
        if(value instanceof DistributionChannelModel) {
            super.addDataModel(value);
        } else throw new Exception("Incorrect Type for DistributionChannelModel");
    }
}
