/*
 * Holds a list that accepts only currency models and names that class as its item type.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorSettingsCurrencyModelList extends DataModelList {

    public DistributorSettingsCurrencyModelList(int id) {
        super(id);
    }

    /**
     * Any other object, null included since instanceof is false for null, fails with an Exception
     * before reaching the superclass list.
     */
    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof DistributorSettingsCurrencyModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for DistributorSettingsCurrencyModel");
        }
    }

    /**
     * Returns the fully qualified class name of DistributorSettingsCurrencyModel.
     */
    @Override
    public String getItemClassName() {
        return DistributorSettingsCurrencyModel.class.getName();
    }

}
