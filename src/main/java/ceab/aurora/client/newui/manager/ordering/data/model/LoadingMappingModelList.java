/*
 * Restricts a DataModelList to LoadingMappingModel entries, a class imported from the distributor
 * ordering package: addDataModel throws a checked Exception for any other type or for null, and
 * getItemClassName returns that class's fully qualified name.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import ceab.aurora.client.newui.distributor.ordering.data.model.LoadingMappingModel;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class LoadingMappingModelList extends DataModelList {
    public LoadingMappingModelList(int id) { super(id); }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if(dataModel instanceof LoadingMappingModel){
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for LoadingMappingModel");
        }
    }

    @Override
    public String getItemClassName() { return LoadingMappingModel.class.getName(); }
}
