/*
 * Restricts a data model list to plant models. Adding any other object, or null, throws a checked
 * exception and leaves the list unchanged.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class MasterDataPlantModelList extends DataModelList {

	public MasterDataPlantModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof MasterDataPlantModel) {
			super.addDataModel(dataModel);
		}
		else {
			throw new Exception("Incorrect Type for MasterDataPlantModel");
		}
	}

	/**
	 * Class.getName yields the fully qualified name of MasterDataPlantModel, including its
	 * package.
	 */
	@Override
	public String getItemClassName() {
		return MasterDataPlantModel.class.getName();
	}

}
