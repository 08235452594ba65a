/*
 * A DataModelList that takes only AuroraDistributorTypeModel items, throwing on any other type at
 * add time, and reports that class's name as its item class.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class AuroraDistributorTypeModelList extends DataModelList {

	public AuroraDistributorTypeModelList(int listIdIn) {
		super(listIdIn);
	}

	@Override
	public void addDataModel(DataModel dataModelIn) throws Exception {
		// The instanceof test is false for null, so a null item throws the same Exception.
		if (dataModelIn instanceof AuroraDistributorTypeModel) {
			super.addDataModel(dataModelIn);
		}
		else {
			throw new Exception("Incorrect Type for AuroraDistributorTypeModel");
		}
	}

	@Override
	public String getItemClassName() {
		return AuroraDistributorTypeModel.class.getName();
	}
}
