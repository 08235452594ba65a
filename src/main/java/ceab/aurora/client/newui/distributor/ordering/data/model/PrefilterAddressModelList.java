/*
 * Keeps a list of PrefilterAddressModel entries on top of DataModelList and reports that class by
 * its fully qualified name.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class PrefilterAddressModelList extends DataModelList{
	
	public PrefilterAddressModelList(int count) {
		super(count);
	}

	/**
	 * Null or any other DataModel type fails the instanceof check and throws instead of being
	 * stored.
	 */
	public void addDataModel(DataModel dm) throws Exception {
		if (dm instanceof PrefilterAddressModel){
			super.addDataModel(dm);
		}else{
			throw new Exception("Incorrect Type for PersonalQuotaModel");
		}
	}
	
	public String getItemClassName(){
		return "ceab.aurora.client.newui.distributor.ordering.data.model.PrefilterAddressModel";
	}
	
}
