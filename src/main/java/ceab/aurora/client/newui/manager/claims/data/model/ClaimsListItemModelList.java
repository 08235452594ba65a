/*
 * Limits a DataModelList to ClaimsListItemModel rows: addDataModel throws a checked Exception for
 * other types and for null, and getItemClassName returns the accepted class's fully qualified
 * name.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ClaimsListItemModelList extends DataModelList {

    public ClaimsListItemModelList(int hash)    {
        super(hash);
    }

    @Override
    public void addDataModel(DataModel m) throws Exception   {
        if( m instanceof ClaimsListItemModel )
            super.addDataModel(m) ;
        else
            throw new Exception("Incorrect Type for ClaimsListItemModel") ;
    }

    @Override
    public String getItemClassName() {
        return ClaimsListItemModel.class.getName() ;
    }
}
