/*
 * Restricts a data model list to ship-to models. Any other object, or null, makes addDataModel
 * throw a checked exception before the base list changes.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class MasterDataShipToModelList extends DataModelList {

	public MasterDataShipToModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof MasterDataShipToModel) {
			super.addDataModel(dataModel);
		}
		else {
			throw new Exception("Incorrect Type for MasterDataShipToModel");
		}
	}

	@Override
	public String getItemClassName() {
		return MasterDataShipToModel.class.getName();
	}

}
