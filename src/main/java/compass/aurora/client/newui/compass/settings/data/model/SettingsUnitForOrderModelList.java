/*
 * Typed list of MasterDataUnitForOrderModel entries that also indexes each added entry by its unit
 * for order code in searchMap, so callers can find an entry by code through getSearchMap. Any
 * other DataModel type is refused with an Exception and never reaches DataModelList.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataUnitForOrderModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.util.HashMap;

public class SettingsUnitForOrderModelList extends DataModelList {

    private HashMap<String, DataModel> searchMap = new HashMap<String, DataModel>();
    public SettingsUnitForOrderModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception
    {
        if(dataModel instanceof MasterDataUnitForOrderModel)
        {
            // Keyed by code, so two entries with the same code leave only the later one in the map
            // although the list holds both. Because the map is written first, an exception from
            // super.addDataModel leaves the entry in the map only.
            searchMap.put(((MasterDataUnitForOrderModel) dataModel).getUnitForOrderCode(), dataModel);
            super.addDataModel(dataModel);
        }
        else
        {
            throw new Exception("Incorrect Type for MasterDataUnitForOrderModel");
        }
    }

    @Override
    public String getItemClassName() {
        return MasterDataUnitForOrderModel.class.getName();
    }

    public HashMap<String, DataModel> getSearchMap() {
        return searchMap;
    }

    /**
     * Later adds write into the given map; it is not refilled from the list's current entries.
     */
    public void setSearchMap(HashMap<String, DataModel> searchMap) {
        this.searchMap = searchMap;
    }

}
