/*
 * Collects user group models and refuses any other DataModel subtype before it reaches the base
 * list.
 */
package ceab.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class UserGroupModelList  extends DataModelList{

	public UserGroupModelList(int id) {
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Other types raise a checked Exception, so callers adding items must handle it; null also
		// fails this test.
		if (dataModel instanceof UserGroupModel) {
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for NewsModel");
		}
	}

	@Override
	public String getItemClassName() {
		return UserGroupModel.class.getName();
	}	
  
}
