/*
 * Holds a list limited to ClaimDocsListItemModel entries: addDataModel rejects any other DataModel
 * with a checked Exception, and getItemClassName returns the accepted class's fully qualified
 * name.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class ClaimDocsListItemModelList extends DataModelList {

    public ClaimDocsListItemModelList(int hash)    {
        super(hash);
    }

    @Override
    public void addDataModel(DataModel m) throws Exception   {
        // A null argument fails this instanceof test, so it is rejected as well.
        if( m instanceof ClaimDocsListItemModel )
            super.addDataModel(m) ;
        else
            throw new Exception("Incorrect Type for ClaimDocsListItemModel") ;
    }

    @Override
    public String getItemClassName() {
        return ClaimDocsListItemModel.class.getName() ;
    }

}
