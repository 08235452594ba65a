/*
 * Accepts only calendar models and keeps searchMap as an index from each model's calendar name to
 * the model, so callers can look one up by name through getSearchMap.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.util.HashMap;

public class SettingsCalendarModelList extends DataModelList {
    private HashMap<String, DataModel> searchMap = new HashMap<>();

    public SettingsCalendarModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof MasterDataCalendarModel) {
            // The map entry is written before super.addDataModel runs, so it stays if the
            // superclass throws. Two models with the same name leave only the later one in the
            // map, although both reach the superclass.
            searchMap.put(((MasterDataCalendarModel)dataModel).getCalendarName(), dataModel);
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for MasterDataCalendarModel");
        }
    }
    @Override
    public String getItemClassName() {
        return MasterDataCalendarModel.class.getName();
    }

    public HashMap<String, DataModel> getSearchMap() {
        return searchMap;
    }

    /**
     * Replaces the index outright; models added earlier are not copied into the new map.
     */
    public void setSearchMap(HashMap<String, DataModel> searchMap) {
        this.searchMap = searchMap;
    }
}
