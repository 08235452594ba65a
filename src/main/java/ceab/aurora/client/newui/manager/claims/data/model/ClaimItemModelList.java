/*
 * Keeps a DataModelList limited to ClaimItemModel entries: addDataModel passes matching objects to
 * the parent and throws a checked Exception for anything else, null included, while
 * getItemClassName names the accepted class.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * List of Claim Item data models
 */
public class ClaimItemModelList extends DataModelList {

    public ClaimItemModelList(int hash)    {
        super(hash);
    }

    @Override
    public void addDataModel(DataModel m) throws Exception   {
        if( m instanceof ClaimItemModel )
            super.addDataModel(m) ;
        else
            throw new Exception("Incorrect Type for ClaimItemModel") ;
    }

    @Override
    public String getItemClassName() {
        return ClaimItemModel.class.getName() ;
    }
}
