/*
 * Restricts a DataModelList to AvailableMaterialsItemModel entries: addDataModel rejects any other
 * type with an AuErrorException, and getItemClassName reports that element class by its fully
 * qualified name.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuErrorException;

/**
 * ItemModelList for AvailableMaterialsItemModel
 *
 */

public class AvailableMaterialsItemModelList extends DataModelList {

	public AvailableMaterialsItemModelList(int id) {
		super(id);
	}
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		// A null argument fails the instanceof test, so it is rejected as well.
		if (dataModel instanceof AvailableMaterialsItemModel){
			super.addDataModel(dataModel);
	    } else throw new AuErrorException("Incorrect Type for AvailableMaterialsItemModel");
	}
	
	@Override
	public String getItemClassName(){
		return AvailableMaterialsItemModel.class.getName();
	}
    
}
