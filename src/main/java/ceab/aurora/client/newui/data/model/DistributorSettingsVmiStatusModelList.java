/*
 * Restricts a DataModelList to DistributorSettingsVmiStatusModel items and names that class, fully
 * qualified, as its item class.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorSettingsVmiStatusModelList extends DataModelList {

	public DistributorSettingsVmiStatusModelList(int classId) {
		super(classId);
	}

	/**
	 * Any other type, or null, fails the instanceof test and raises a checked Exception. Nothing
	 * is added in that case.
	 */
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof DistributorSettingsVmiStatusModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for DistributorSettingsVmiStatusModel");
		}
	}

	public String getItemClassName() {
		return DistributorSettingsVmiStatusModel.class.getName();
	}

}
