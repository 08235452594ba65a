/*
 * Typed list of HistoryDocumentFieldModel rows: addDataModel rejects any other DataModel, and
 * getItemClassName reports the element class name.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class HistoryDocumentFieldModelList extends DataModelList {
	public HistoryDocumentFieldModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof HistoryDocumentFieldModel) {
			super.addDataModel(dataModel);
		} else {
			// A null dataModel also fails the instanceof test and ends here, so the list never
			// receives a null.
			throw new Exception("Incorrect Type for HistoryDocumentFieldModel");
		}
	}
	
	@Override
	public String getItemClassName() {
		return HistoryDocumentFieldModel.class.getName();
	}
}
