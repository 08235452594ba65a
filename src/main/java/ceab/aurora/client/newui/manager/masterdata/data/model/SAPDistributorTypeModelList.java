/*
 * A DataModelList limited to SAPDistributorTypeModel items, and getItemClassName reports that
 * type's fully qualified name.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class SAPDistributorTypeModelList extends DataModelList {

    public SAPDistributorTypeModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel model) throws Exception {
        // Anything else, including null because instanceof is false for it, is rejected with a
        // checked Exception instead of being added.
        if (model instanceof SAPDistributorTypeModel) {
            super.addDataModel(model);
        }
        else {
            throw new Exception("Incorrect Type for SAPDistributorTypeModel");
        }
    }

    @Override
    public String getItemClassName() {
        return SAPDistributorTypeModel.class.getName();
    }
}
