package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * 
 * This is the list model to control the matdet control header and corresponding mdc for distr channel - master data
 */
public class ManagerMatDetControlForDistrChannelPlantAssignmentMatDetModelList 
    extends DataModelList {
    
    public ManagerMatDetControlForDistrChannelPlantAssignmentMatDetModelList(int id) {
        super(id);
        
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Only ManagerMatDetControlForDistrChannelPlantAssignmentModel instances are accepted,
        // whatever the MatDetModelList name suggests. Any other type, or null, is rejected with a
        // plain Exception.
        if (dataModel instanceof ManagerMatDetControlForDistrChannelPlantAssignmentModel) {
            super.addDataModel(dataModel);
        } else throw new Exception("Incorrect Type for ManagerMatDetControlForDistrChannelPlantAssignmentModel");
    }
    
    
    @Override
    public String getItemClassName(){
        
        return ManagerMatDetControlForDistrChannelPlantAssignmentModel.class.getName();
    }

}
