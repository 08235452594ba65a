/*
 * Accepts only SettingsHistorySettingModel instances and reports that class name as its item
 * class. Any other DataModel is rejected with a plain Exception before the superclass sees it.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class SettingsHistorySettingModelList extends DataModelList {

    public SettingsHistorySettingModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof SettingsHistorySettingModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for SettingsHistorySettingModel");
        }
    }

    @Override
    public String getItemClassName() {
        return SettingsHistorySettingModel.class.getName();
    }
}
