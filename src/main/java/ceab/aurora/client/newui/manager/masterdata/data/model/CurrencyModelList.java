/*
 * Restricts a DataModelList to CurrencyModel items: matching items go on to the base list, others
 * throw, and getItemClassName reports CurrencyModel's class name.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class CurrencyModelList extends DataModelList {

	public CurrencyModelList(int listIdIn) {
		super(listIdIn);
	}

	@Override
	public void addDataModel(DataModel dataModelIn) throws Exception {
		// A subclass of CurrencyModel passes this check; null does not.
		if (dataModelIn instanceof CurrencyModel) {
			super.addDataModel(dataModelIn);
		}
		else {
			throw new Exception("Incorrect Type for CurrencyModel");
		}
	}

	@Override
	public String getItemClassName() {
		return CurrencyModel.class.getName();
	}
}
