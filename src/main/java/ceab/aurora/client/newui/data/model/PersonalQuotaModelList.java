/*
 * Restricts a DataModelList to PersonalQuotaModel items and gives that class's fully qualified
 * name as its item class.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class PersonalQuotaModelList extends DataModelList {

	public PersonalQuotaModelList(int classId) {
		super(classId);
	}

	/**
	 * Any other type, or null, fails the instanceof test and raises a checked Exception before
	 * anything is added.
	 */
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof PersonalQuotaModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for PersonalQuotaModel");
		}
	}

	public String getItemClassName() {
		return PersonalQuotaModel.class.getName();
	}

}
