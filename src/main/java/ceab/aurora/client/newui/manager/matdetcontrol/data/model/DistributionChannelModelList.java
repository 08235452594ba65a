/*
 * Restricts a DataModelList to DistributionChannelModel entries; anything else, null included,
 * makes addDataModel throw a plain Exception instead of adding it.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * 
 * Distribution Channel Model List
 */
public class DistributionChannelModelList  extends DataModelList {
    
    
    public DistributionChannelModelList(int id){
        
        super(id) ;
    }
    
    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof DistributionChannelModel){
            super.addDataModel(dataModel);
        } else throw new Exception("Incorrect Type for DistributionChannelModel");
    }
    
    @Override
    public String getItemClassName(){
        
        // Gives the fully qualified name, from Class.getName, of the only element type this list
        // accepts.
        return DistributionChannelModel.class.getName();
    }

}
