/*
 * Typed list of DirectDeliveryDistributorModel items on DataModelList; addDataModel lets only that
 * type through, and getItemClassName names it.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * This class holds the list of DirectDeliveryDistributorModel instances
 * 
 */
public class DirectDeliveryDistributorModelList extends DataModelList {

	public DirectDeliveryDistributorModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Subclass instances pass this check too; anything else, null included, throws before the
		// superclass sees it.
		if (dataModel instanceof DirectDeliveryDistributorModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for DirectDeliveryDistributorModel");
		}
	}

	@Override
	public String getItemClassName() {
		// Fully qualified name from Class.getName, ending in ".DirectDeliveryDistributorModel".
		return DirectDeliveryDistributorModel.class.getName();
	}
}
