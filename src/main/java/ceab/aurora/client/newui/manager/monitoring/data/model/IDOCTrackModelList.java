/*
 * Restricts a DataModelList to IDOCTrackModel items and reports that class's fully qualified name
 * as the item type.
 */
package ceab.aurora.client.newui.manager.monitoring.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class IDOCTrackModelList extends DataModelList {
	public IDOCTrackModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Any other DataModel is refused with a checked Exception instead of being stored. A null
		// argument fails instanceof, so it is refused too.
		if (dataModel instanceof IDOCTrackModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for IDOCTrackModel");
		}
	}

	@Override
	public String getItemClassName() {
		return IDOCTrackModel.class.getName();
	}
}
