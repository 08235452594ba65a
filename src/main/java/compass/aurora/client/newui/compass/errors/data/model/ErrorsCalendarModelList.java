package compass.aurora.client.newui.compass.errors.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Data model list holding ErrorsCalendarModel items.
 * 
 */
public class ErrorsCalendarModelList extends DataModelList {

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            model id
	 */
	public ErrorsCalendarModelList(int id) {
		super(id);
	}

	/**
	 * adds ErrorsCalendarModel data model to data list
	 * 
	 * @param dataModel
	 *            ErrorsCalendarModel data model
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Only ErrorsCalendarModel rows are accepted, so every item matches getItemClassName; any
		// other type throws.
		if (dataModel instanceof ErrorsCalendarModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for ErrorsCalendarModel");
		}
	}

	@Override
	public String getItemClassName() {
		return ErrorsCalendarModel.class.getName();
	}
}
