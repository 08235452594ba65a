/*
 * Typed list of StorageLocationModel rows. addDataModel throws an Exception for any other
 * DataModel before it reaches DataModelList.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class StorageLocationModelList extends DataModelList {

	public StorageLocationModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dm) throws Exception {
		// A null dm fails instanceof and is rejected the same way.
		if (dm instanceof StorageLocationModel) {
			super.addDataModel(dm);
		} else {
			throw new Exception("Incorrect Type for StorageLocationModel");
		}
	}

	@Override
	public String getItemClassName() {
		// Reports the element class by its fully qualified name.
		return StorageLocationModel.class.getName();
	}
}
