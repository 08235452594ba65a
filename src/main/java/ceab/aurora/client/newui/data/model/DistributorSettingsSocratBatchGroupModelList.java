/*
 * Restricts a DataModelList to DistributorSettingsSocratBatchGroupModel items and names that
 * class, fully qualified, as its item class.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorSettingsSocratBatchGroupModelList extends DataModelList {

	public DistributorSettingsSocratBatchGroupModelList(int classId) {
		super(classId);
	}

	/**
	 * Any other type, or null, fails the instanceof test and raises a checked Exception. Nothing
	 * is added in that case.
	 */
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof DistributorSettingsSocratBatchGroupModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for DistributorSettingsSocratBatchGroupModel");
		}
	}

	public String getItemClassName() {
		return DistributorSettingsSocratBatchGroupModel.class.getName();
	}

}
