package compass.aurora.client.newui.compass.errors.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Data model list holding ErrorsChannelDivisionModel items.
 * 
 */
public class ErrorsChannelDivisionModelList extends DataModelList {

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            model id
	 */
	public ErrorsChannelDivisionModelList(int id) {
		super(id);
	}

	/**
	 * adds ErrorsChannelDivisionModel data model to data list
	 * 
	 * @param dataModel
	 *            ErrorsChannelDivisionModel data model
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Only ErrorsChannelDivisionModel rows are accepted, so the list stays one row type; any
		// other type throws.
		if (dataModel instanceof ErrorsChannelDivisionModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for ErrorsChannelDivisionModel");
		}
	}

	@Override
	public String getItemClassName() {
		return ErrorsChannelDivisionModel.class.getName();
	}
}
