/*
 * Limits a DataModelList to SalesmanFormDistributorModel items and names that class as its item
 * type.
 */
package ceab.aurora.client.newui.manager.salesman.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class SalesmanFormDistributorModelList extends DataModelList {
	
	public SalesmanFormDistributorModelList(int id){
		super(id);
	}

	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if (dataModel instanceof SalesmanFormDistributorModel){
			super.addDataModel(dataModel);
		} else {
			// This is a checked Exception, so every caller of addDataModel must catch or declare
			// it.
			throw new Exception("Incorrect Type for SalesmanFormDistributorModel");
		}
	}	

	@Override
	public String getItemClassName() {
		return SalesmanFormDistributorModel.class.getName();
	}

}
