package compass.aurora.client.newui.compass.errors.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Data model list holding ErrorsShiptoModel items.
 * 
 */
public class ErrorsShiptoModelList extends DataModelList {

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            model id
	 */
	public ErrorsShiptoModelList(int id) {
		super(id);
	}

	/**
	 * adds ErrorsShiptoModel data model to data list
	 * 
	 * @param dataModel
	 *            ErrorsShiptoModel data model
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Only ErrorsShiptoModel rows are accepted, so every item matches getItemClassName; any
		// other type throws.
		if (dataModel instanceof ErrorsShiptoModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for ErrorsShiptoModel");
		}
	}

	@Override
	public String getItemClassName() {
		return ErrorsShiptoModel.class.getName();
	}
}
