/*
 * A typed list of MasterDataCalendarTypeModel entries that keeps a HashMap from calendar type code
 * to model alongside the list. Both are filled together in addDataModel, and other types are
 * rejected with a plain Exception.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.util.HashMap;

public class MasterDataCalendarTypeModelList extends DataModelList {
	
   /**
    * Written only by addDataModel or replaced wholesale by setSearchMap. Removing entries from the
    * list does not remove them from this map.
    */
   private HashMap<String, DataModel> searchMap = new HashMap<String, DataModel>();

   public MasterDataCalendarTypeModelList(int oidAsInt) {
      super (oidAsInt);
   }
   
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof MasterDataCalendarTypeModel) {
         // The map entry is written before the list add. A second model with the same code
         // replaces the first in the map while the list keeps both, and a null code is accepted as
         // a HashMap key.
         searchMap.put(((MasterDataCalendarTypeModel) dataModel).getCalendarTypeCode(), dataModel);
			super.addDataModel(dataModel);
		}
		else {
			throw new Exception("Incorrect Type for MasterDataCalendarTypeModel");
		}
	}

	public String getItemClassName() {
		return MasterDataCalendarTypeModel.class.getName();
	}

   /**
	 * <p> Das SearchModel.
	 * 
	 * </p>
	 * 
	 * @return the searchMap
	 */
	public HashMap<String, DataModel> getSearchMap() {
		// Returns the live map, so changes made by the caller show up in later lookups.
		return searchMap;
	}

	/**
	 * <p> Das SearchModel.
	 * 
	 * </p>
	 * 
	 * @param searchMap the searchMap to set
	 */
	public void setSearchMap(HashMap<String, DataModel> searchMap) {
		// The new map is not checked against the models already in the list.
		this.searchMap = searchMap;
	}
}
