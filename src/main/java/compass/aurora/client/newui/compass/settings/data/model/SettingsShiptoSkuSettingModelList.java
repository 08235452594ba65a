/*
 * Typed list of SettingsShiptoSkuSettingModel rows: addDataModel refuses any other DataModel with
 * an Exception before it reaches DataModelList, and getItemClassName reports the element class
 * name.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class SettingsShiptoSkuSettingModelList extends DataModelList {
    public SettingsShiptoSkuSettingModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // A null dataModel fails instanceof, so it is refused as well.
        if(dataModel instanceof  SettingsShiptoSkuSettingModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for SettingsShiptoSkuSettingModel");
        }
    }

    @Override
    public String getItemClassName() {
        return SettingsShiptoSkuSettingModel.class.getName();
    }
}
