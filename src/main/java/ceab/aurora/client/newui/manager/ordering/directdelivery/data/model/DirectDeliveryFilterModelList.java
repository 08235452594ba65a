/*
 * Typed list of DirectDeliveryFilterModel items on DataModelList; the add override rejects any
 * other type before the superclass stores it.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * This class holds the list of DirectDeliveryFilterModel instances
 * 
 */
public class DirectDeliveryFilterModelList extends DataModelList {

	public DirectDeliveryFilterModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// A rejection throws a plain checked Exception, so callers must catch or declare it; null
		// also fails this test.
		if (dataModel instanceof DirectDeliveryFilterModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for DirectDeliveryFilterModel");
		}
	}

	@Override
	public String getItemClassName() {
		// Returns the fully qualified DirectDeliveryFilterModel class name via Class.getName.
		return DirectDeliveryFilterModel.class.getName();
	}
}
