/*
 * Restricts a DataModelList to PlantModel items and gives that class's fully qualified name as its
 * item class.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class PlantModelList extends DataModelList {
    
    public PlantModelList(int classId) {
        super(classId);
    } 
    
    @Override
    public void addDataModel ( DataModel dataModel )
    throws Exception
    {
        // Any other type, or null, fails the instanceof test and raises a checked Exception.
        if ( dataModel instanceof PlantModel ) {
            super.addDataModel(dataModel) ;
        } else {
            throw new Exception("Incorrect Type for PlantModel") ;
        } 
    }

    @Override
    public String getItemClassName()
    {
        return PlantModel.class.getName();
    }
}
