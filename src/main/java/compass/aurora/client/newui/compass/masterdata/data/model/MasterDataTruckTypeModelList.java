/*
 * Restricts a data model list to truck type models. Any other object, or null, makes addDataModel
 * throw a checked exception before the base list changes.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class MasterDataTruckTypeModelList extends DataModelList {

	public MasterDataTruckTypeModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof MasterDataTruckTypeModel) {
			super.addDataModel(dataModel);
		}
		else {
			throw new Exception("Incorrect Type for MasterDataTruckTypeModel");
		}
	}

	@Override
	public String getItemClassName() {
		return MasterDataTruckTypeModel.class.getName();
	}

}
