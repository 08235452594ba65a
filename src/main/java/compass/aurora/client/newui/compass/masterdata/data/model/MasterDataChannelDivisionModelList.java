/*
 * Keeps a list of channel-division models and, alongside it, a map from each model's channel
 * string to that model, filled as each item is added.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

import java.util.HashMap;

public class MasterDataChannelDivisionModelList extends DataModelList {

	private HashMap<String, DataModel> searchMap = new HashMap<>();

	public MasterDataChannelDivisionModelList(int id) {
		super(id);
	}

	/**
	 * Only channel-division models are accepted. Anything else, including null, throws before
	 * either the map or the list changes.
	 */
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof MasterDataChannelDivisionModel) {
			// A second model with the same channel replaces the first in the map, while both
			// remain in the list.
			searchMap.put(((MasterDataChannelDivisionModel) dataModel).getChannel(), dataModel);
			super.addDataModel(dataModel);
		}
		else {
			throw new Exception("Incorrect Type for MasterDataChannelDivisionModel");
		}
	}

	@Override
	public String getItemClassName() {
		return MasterDataChannelDivisionModel.class.getName();
	}

	public HashMap<String, DataModel> getSearchMap() {
		return searchMap;
	}

}
