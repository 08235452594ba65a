/*
 * Restricts a DataModelList to PersonalArchiveQuotaModel items and gives that class's fully
 * qualified name as its item class.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class PersonalArchiveQuotaModelList extends DataModelList {

	public PersonalArchiveQuotaModelList(int classId) {
		super(classId);
	}

	/**
	 * Any other type, or null, fails the instanceof test and raises a checked Exception. Nothing
	 * is added in that case.
	 */
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof PersonalArchiveQuotaModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for PersonalArchiveQuotaModel");
		}
	}

	public String getItemClassName() {
		return PersonalArchiveQuotaModel.class.getName();
	}

}
