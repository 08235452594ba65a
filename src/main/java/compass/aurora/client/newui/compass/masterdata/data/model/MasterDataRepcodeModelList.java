/*
 * Restricts a data model list to repcode models. Any other object, or null, makes addDataModel
 * throw a checked exception before the base list is touched.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class MasterDataRepcodeModelList extends DataModelList {

	public MasterDataRepcodeModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof MasterDataRepcodeModel) {
			super.addDataModel(dataModel);
		}
		else {
			throw new Exception("Incorrect Type for MasterDataRepcodeModel");
		}
	}

	@Override
	public String getItemClassName() {
		return MasterDataRepcodeModel.class.getName();
	}

}
