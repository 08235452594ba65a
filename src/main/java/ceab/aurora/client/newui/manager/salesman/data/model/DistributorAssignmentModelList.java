/*
 * Accepts only DistributorAssignmentModel items, passing them on to DataModelList and throwing a
 * plain Exception for any other type.
 */
package ceab.aurora.client.newui.manager.salesman.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class DistributorAssignmentModelList extends DataModelList {
	
	public DistributorAssignmentModelList(int id){
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// Subclasses of DistributorAssignmentModel pass this check; null does not.
		if (dataModel instanceof DistributorAssignmentModel){
			super.addDataModel(dataModel);
		} else {
			throw new Exception("Incorrect Type for DistributorAssignmentModel");
		}
	}	

	@Override
	public String getItemClassName() {
		return DistributorAssignmentModel.class.getName();
	}

}
