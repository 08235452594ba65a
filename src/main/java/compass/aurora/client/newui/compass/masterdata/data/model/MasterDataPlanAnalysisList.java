/*
 * Restricts a data model list to plan analysis models and rejects any other item type with a
 * checked exception.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class MasterDataPlanAnalysisList extends DataModelList {

	public MasterDataPlanAnalysisList(int id) {
		super(id);
	}

	/**
	 * A null argument also fails the instanceof test, so it throws instead of reaching the base
	 * list.
	 */
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof MasterDataPlanAnalysisModel) {
			super.addDataModel(dataModel);
		}
		else {
			throw new Exception("Incorrect Type for MasterDataPlanAnalysisModel");
		}
	}

	@Override
	public String getItemClassName() {
		return MasterDataPlanAnalysisModel.class.getName();
	}

}
