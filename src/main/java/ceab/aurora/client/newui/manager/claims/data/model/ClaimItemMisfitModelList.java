/*
 * Limits a DataModelList to ClaimItemMisfitModel entries from the distributor claims package, not
 * this one. addDataModel throws a checked Exception for any other type, null included, and
 * getItemClassName returns that class's fully qualified name.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ClaimItemMisfitModelList extends DataModelList {

    public ClaimItemMisfitModelList(int hash)    {
        super(hash);
    }

    @Override
    public void addDataModel(DataModel m) throws Exception   {
        if( m instanceof ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemMisfitModel )
            super.addDataModel(m) ;
        else
            throw new Exception("Incorrect Type for ClaimItemMisfitModel") ;
    }

    @Override
    public String getItemClassName() {
        return ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemMisfitModel.class.getName() ;
    }

}
