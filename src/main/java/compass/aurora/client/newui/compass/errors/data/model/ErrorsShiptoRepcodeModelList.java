package compass.aurora.client.newui.compass.errors.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Data model list holding ErrorsShiptoRepcodeModel items.
 * 
 */
public class ErrorsShiptoRepcodeModelList extends DataModelList {

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            model id
	 */
	public ErrorsShiptoRepcodeModelList(int id) {
		super(id);
	}

	/**
	 * adds ErrorsShiptoRepcodeModel data model to data list
	 * 
	 * @param dataModel
	 *            ErrorsShiptoRepcodeModel data model
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Only ErrorsShiptoRepcodeModel rows are accepted, so every item matches getItemClassName;
		// any other type throws.
		if (dataModel instanceof ErrorsShiptoRepcodeModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for ErrorsShiptoRepcodeModel");
		}
	}

	@Override
	public String getItemClassName() {
		return ErrorsShiptoRepcodeModel.class.getName();
	}
}
