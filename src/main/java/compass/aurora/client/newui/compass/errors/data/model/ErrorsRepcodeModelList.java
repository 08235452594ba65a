package compass.aurora.client.newui.compass.errors.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Data model list holding ErrorsRepcodeModel items.
 * 
 */
public class ErrorsRepcodeModelList extends DataModelList {

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            model id
	 */
	public ErrorsRepcodeModelList(int id) {
		super(id);
	}

	/**
	 * adds ErrorsRepcodeModel data model to data list
	 * 
	 * @param dataModel
	 *            ErrorsRepcodeModel data model
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Only ErrorsRepcodeModel rows are accepted, so every item matches getItemClassName; any
		// other type throws.
		if (dataModel instanceof ErrorsRepcodeModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for ErrorsRepcodeModel");
		}
	}

	@Override
	public String getItemClassName() {
		return ErrorsRepcodeModel.class.getName();
	}
}
