/*
 * Restricts a DataModelList to DistributorSettingsPlantModel items and reports that class's fully
 * qualified name as the item class name.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorSettingsPlantModelList extends DataModelList {

	public DistributorSettingsPlantModelList(int classId) {
		super(classId);
	}

	/**
	 * Other types are rejected with a checked Exception. A null argument fails the instanceof test
	 * and is rejected the same way.
	 */
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof DistributorSettingsPlantModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for DistributorSettingsPlantModel");
		}
	}

	public String getItemClassName() {
		return DistributorSettingsPlantModel.class.getName();
	}

}
