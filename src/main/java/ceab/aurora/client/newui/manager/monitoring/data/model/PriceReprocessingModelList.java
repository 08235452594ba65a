/*
 * Restricts a DataModelList to PriceReprocessingModel items and names that class as its item type.
 */
package ceab.aurora.client.newui.manager.monitoring.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class PriceReprocessingModelList extends DataModelList {

	public PriceReprocessingModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Anything else is refused with a checked Exception and never reaches the base list. Null
		// is refused as well, since instanceof fails on null.
		if (dataModel instanceof PriceReprocessingModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for PriceReprocessingModel");
		}
	}

	@Override
	public String getItemClassName() {
		return PriceReprocessingModel.class.getName();
	}

}
