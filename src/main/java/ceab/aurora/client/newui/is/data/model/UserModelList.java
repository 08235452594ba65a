/*
 * Collects user models, accepting only UserModel instances in addDataModel and reporting UserModel
 * as the item class name.
 */
package ceab.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class UserModelList  extends DataModelList{

	public UserModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Anything else, including null or a plain group node, raises a checked Exception.
		if (dataModel instanceof UserModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for UserModel");
		}
	}

	@Override
	public String getItemClassName() {
		return UserModel.class.getName();
	}	
  
}
