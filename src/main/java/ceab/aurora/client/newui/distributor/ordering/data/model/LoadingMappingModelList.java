package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * List that accepts only LoadingMappingModel entries.
 */
public class LoadingMappingModelList extends DataModelList {

    public LoadingMappingModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof LoadingMappingModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for LoadingMappingModel");
        }
    }

    @Override
    public String getItemClassName() {
        return LoadingMappingModel.class.getName();
    }

}
