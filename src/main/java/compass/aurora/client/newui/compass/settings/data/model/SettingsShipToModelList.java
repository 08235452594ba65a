/*
 * Accepts only ship-to models and keeps searchMap pointing from each model's ship-to code to the
 * model, updated on each accepted add.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.util.HashMap;

public class SettingsShipToModelList extends DataModelList {
    private HashMap<String, DataModel> searchMap = new HashMap<>();

    public SettingsShipToModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof MasterDataShipToModel) {
            // The map entry is written before the superclass add, so it survives a failure there.
            // A duplicate ship-to code replaces the earlier model in the map, and a null code is
            // stored under the null key.
            searchMap.put(((MasterDataShipToModel)dataModel).getShipto(), dataModel);
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for MasterDataShipToModel");
        }
    }
    @Override
    public String getItemClassName() {
        return MasterDataShipToModel.class.getName();
    }

    public HashMap<String, DataModel> getSearchMap() {
        return searchMap;
    }

    /**
     * Replaces the index without moving existing models into the new map; only adds after this
     * call reach it.
     */
    public void setSearchMap(HashMap<String, DataModel> searchMap) {
        this.searchMap = searchMap;
    }
}
