/*
 * Keeps a DataModelList that accepts only MDItemModel objects and names MDItemModel as its element
 * class.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class MDItemModelList extends DataModelList {

	public MDItemModelList(int id) {
		super(id);
	}


	/**
	 * A null or any non-MDItemModel argument fails instanceof and raises the checked Exception.
	 */
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if(dataModel instanceof MDItemModel)
			super.addDataModel(dataModel);
		else
			throw new Exception("Incorrect Type for MDItemModel");
	}



	/**
	 * Returns the fully qualified name of MDItemModel, including its package.
	 */
	@Override
	public String getItemClassName() {
		return MDItemModel.class.getName();
	}

}
