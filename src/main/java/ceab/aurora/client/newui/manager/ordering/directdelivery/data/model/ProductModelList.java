/*
 * Typed list of ProductModel items; addDataModel admits only ProductModel instances and throws a
 * checked Exception for anything else, and getItemClassName names that class.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * This class holds the list of ProductModel instances
 * 
 */
public class ProductModelList extends DataModelList {

	public ProductModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// null fails instanceof and is rejected in the same way as a wrong type.
		if (dataModel instanceof ProductModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for ProductModel");
		}
	}

	@Override
	public String getItemClassName() {
		return ProductModel.class.getName();
	}
}
