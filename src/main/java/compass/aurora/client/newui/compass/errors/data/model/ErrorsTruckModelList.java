package compass.aurora.client.newui.compass.errors.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Data model list holding ErrorsTruckTypeModel items.
 * 
 */
public class ErrorsTruckModelList extends DataModelList {

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            model id
	 */
	public ErrorsTruckModelList(int id) {
		super(id);
	}

	/**
	 * adds ErrorsTruckTypeModel data model to data list
	 * 
	 * @param dataModel
	 *            ErrorsTruckTypeModel data model
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Accepts ErrorsTruckTypeModel rows even though the list is named for trucks; any other
		// type throws.
		if (dataModel instanceof ErrorsTruckTypeModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for ErrorsTruckTypeModel");
		}
	}

	@Override
	public String getItemClassName() {
		return ErrorsTruckTypeModel.class.getName();
	}
}
