/*
 * Accepts only repcode models and records each under its repcode in searchMap as it is added, so
 * callers can find a model by repcode without scanning the list.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataRepcodeModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.util.HashMap;

public class SettingsRepcodeModelList extends DataModelList {
    private HashMap<String, DataModel> searchMap = new HashMap<>();

    public SettingsRepcodeModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof MasterDataRepcodeModel) {
            // The map is written first, so it keeps the entry even if the superclass add throws.
            // Adding two models with the same repcode leaves the second in the map, while both are
            // passed to the superclass.
            searchMap.put(((MasterDataRepcodeModel)dataModel).getRepcode(), dataModel);
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for MasterDataRepcodeModel");
        }
    }
    @Override
    public String getItemClassName() {
        return MasterDataRepcodeModel.class.getName();
    }

    public HashMap<String, DataModel> getSearchMap() {
        return searchMap;
    }

    /**
     * Later adds write into the given map; models already added are not re-indexed into it.
     */
    public void setSearchMap(HashMap<String, DataModel> searchMap) {
        this.searchMap = searchMap;
    }
}
