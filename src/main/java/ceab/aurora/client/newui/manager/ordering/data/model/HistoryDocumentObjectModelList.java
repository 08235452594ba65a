/*
 * Typed list of HistoryDocumentObjectModel rows: addDataModel rejects any other DataModel, and
 * getItemClassName reports the element class name.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class HistoryDocumentObjectModelList extends DataModelList {
	public HistoryDocumentObjectModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof HistoryDocumentObjectModel) {
			super.addDataModel(dataModel);
		} else {
			// Null fails the instanceof test too, so a null item is rejected here along with any
			// other type.
			throw new Exception("Incorrect Type for HistoryDocumentObjectListModel");
		}
	}
	
	@Override
	public String getItemClassName() {
		return HistoryDocumentObjectModel.class.getName();
	}
}
