/*
 * Typed list of DDTemplateModel items on DataModelList: additions are type-checked before they
 * reach the superclass, and getItemClassName names the item class.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * This class holds the list of DDTemplateModel instances
 * 
 */
public class DDTemplateModelList extends DataModelList {

	public DDTemplateModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// instanceof is false for null, so a null model is rejected with the same Exception as a
		// wrong type.
		if (dataModel instanceof DDTemplateModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for DDTemplateModel");
		}
	}

	@Override
	public String getItemClassName() {
		return DDTemplateModel.class.getName();
	}
}
