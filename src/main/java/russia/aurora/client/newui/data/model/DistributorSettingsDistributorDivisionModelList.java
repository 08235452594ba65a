/*
 * A list that admits only division models and names that class as its item type.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorSettingsDistributorDivisionModelList extends DataModelList {

    public DistributorSettingsDistributorDivisionModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // instanceof also admits subclasses, and a null argument fails the test, so null throws as
        // well.
        if (dataModel instanceof DistributorSettingsDistributorDivisionModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for DistributorSettingsDistributorDivisionModel");
        }
    }

    /**
     * Returns the fully qualified name of the same class the type check above accepts.
     */
    @Override
    public String getItemClassName() {
        return DistributorSettingsDistributorDivisionModel.class.getName();
    }
}
