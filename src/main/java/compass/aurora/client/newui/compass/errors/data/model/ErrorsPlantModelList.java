package compass.aurora.client.newui.compass.errors.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Data model list holding ErrorsPlantModel items.
 * 
 */
public class ErrorsPlantModelList extends DataModelList {

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            model id
	 */
	public ErrorsPlantModelList(int id) {
		super(id);
	}

	/**
	 * adds ErrorsPlantModel data model to data list
	 * 
	 * @param dataModel
	 *            ErrorsPlantModel data model
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Only ErrorsPlantModel rows are accepted, so every item matches getItemClassName; any
		// other type throws.
		if (dataModel instanceof ErrorsPlantModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for ErrorsPlantModel");
		}
	}

	@Override
	public String getItemClassName() {
		return ErrorsPlantModel.class.getName();
	}
}
