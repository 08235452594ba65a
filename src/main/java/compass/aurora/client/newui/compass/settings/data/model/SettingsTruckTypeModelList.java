/*
 * Typed list of MasterDataTruckTypeModel entries that also indexes each added entry by its truck
 * type name in searchMap, so callers can find an entry by name through getSearchMap instead of
 * scanning the list. Other types are refused with an Exception and never reach DataModelList.
 */
package compass.aurora.client.newui.compass.settings.data.model;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.util.HashMap;

public class SettingsTruckTypeModelList extends DataModelList {

    private HashMap<String, DataModel> searchMap = new HashMap<String, DataModel>();
    public SettingsTruckTypeModelList(int oid) {
        super(oid);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception
    {
        if(dataModel instanceof MasterDataTruckTypeModel)
        {
            // The map is filled before the list add, so if super.addDataModel throws, the map
            // keeps the entry. A repeated name replaces the earlier map entry while both stay in
            // the list, and a null name is stored under the null key.
            searchMap.put(((MasterDataTruckTypeModel) dataModel).getTruckTypeName(), dataModel);
            super.addDataModel(dataModel);
        }
        else
        {
            throw new Exception("Incorrect Type for MasterDataTruckTypeModel");
        }
    }

    @Override
    public String getItemClassName() {
        return MasterDataTruckTypeModel.class.getName();
    }

    public HashMap<String, DataModel> getSearchMap() {
        return searchMap;
    }

    /**
     * The new map is used as given and is not rebuilt from the entries already in the list.
     */
    public void setSearchMap(HashMap<String, DataModel> searchMap) {
        this.searchMap = searchMap;
    }
}
