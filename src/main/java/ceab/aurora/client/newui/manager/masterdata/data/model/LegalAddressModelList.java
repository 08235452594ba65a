/*
 * Keeps a DataModelList that accepts only LegalAddressModel objects and reports that class as its
 * element type.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class LegalAddressModelList extends DataModelList {

	public LegalAddressModelList(int id) {
		super(id);
	}


	/**
	 * instanceof is false for null and for other DataModel types, so both throw the checked
	 * Exception. Subclasses of LegalAddressModel pass through.
	 */
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if(dataModel instanceof LegalAddressModel)
			super.addDataModel(dataModel);
		else
			throw new Exception("Incorrect Type for LegalAddressModel");
	}



	@Override
	public String getItemClassName() {
		return LegalAddressModel.class.getName();
	}

}
