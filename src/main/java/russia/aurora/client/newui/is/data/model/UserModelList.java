/*
 * Keeps a DataModelList whose items are only UserModel instances, rejecting other types when they
 * are added.
 */
package russia.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class UserModelList extends DataModelList {

	public UserModelList(int id) {
		super(id);
	}
	
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// A null argument also fails instanceof and gets the same Exception.
		if (dataModel instanceof UserModel)
			super.addDataModel(dataModel);
		else
			throw new Exception("Incorrect Type for UserModel");
	}
	
	@Override
    public String getItemClassName() { return UserModel.class.getName(); }
}
