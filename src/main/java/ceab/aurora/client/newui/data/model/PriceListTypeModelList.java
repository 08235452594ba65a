/*
 * Restricts a DataModelList to PriceListTypeModel items and gives that class's fully qualified
 * name as its item class.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class PriceListTypeModelList extends DataModelList {
	
	public PriceListTypeModelList(int classId) {
		super(classId);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Any other type, or null, fails the instanceof test and raises a checked Exception.
		if (dataModel instanceof PriceListTypeModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for PriceListTypeModel");
		}
	}

	@Override
	public String getItemClassName() {
		return PriceListTypeModel.class.getName();
	}
	
}
