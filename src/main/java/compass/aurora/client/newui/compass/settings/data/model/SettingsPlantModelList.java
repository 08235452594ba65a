/*
 * Restricts the list to plant models and updates searchMap, an index from each model's plant code
 * to the model, on every accepted add.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.util.HashMap;

public class SettingsPlantModelList extends DataModelList {
    private HashMap<String, DataModel> searchMap = new HashMap<>();

    public SettingsPlantModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof MasterDataPlantModel) {
            // Indexing happens before super.addDataModel, so the entry stays if the superclass
            // throws. A repeated plant code keeps only the newest model in the map, and a null
            // plant code becomes the map's single null key.
            searchMap.put(((MasterDataPlantModel)dataModel).getPlant(), dataModel);
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for MasterDataPlantModel");
        }
    }
    @Override
    public String getItemClassName() {
        return MasterDataPlantModel.class.getName();
    }

    /**
     * Returns the live map, so changes a caller makes to it also change this list's index.
     */
    public HashMap<String, DataModel> getSearchMap() {
        return searchMap;
    }

    public void setSearchMap(HashMap<String, DataModel> searchMap) {
        this.searchMap = searchMap;
    }
}
