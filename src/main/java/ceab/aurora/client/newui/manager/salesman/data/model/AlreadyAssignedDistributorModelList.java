/*
 * Restricts a DataModelList to AlreadyAssignedDistributorModel items by checking each added
 * model's runtime type. It reports that class's name as the item type.
 */
package ceab.aurora.client.newui.manager.salesman.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class AlreadyAssignedDistributorModelList extends DataModelList {
	
	public AlreadyAssignedDistributorModelList(int id){
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// instanceof is false for null, so adding a null model also throws.
		if (dataModel instanceof AlreadyAssignedDistributorModel){
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for AlreadyAssignedDistributorModel");
		}
	}	

	@Override
	public String getItemClassName() {
		return AlreadyAssignedDistributorModel.class.getName();
	}

}
