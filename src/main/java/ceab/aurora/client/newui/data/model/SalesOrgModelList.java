/*
 * A typed list that admits only SalesOrgModel items and gives that class's name as its item type.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class SalesOrgModelList extends DataModelList {

    public SalesOrgModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        // if item is of correct type cast and add, else throw Exception
        if (incomingObject instanceof SalesOrgModel) {
            // Subclasses pass the instanceof test; null does not, so it ends in the exception.
            super.addDataModel(incomingObject);
        }else{
            throw new Exception("Incorrect Type for SalesOrgModel");
        }
    }

    @Override
    public String getItemClassName() {
        // Class.getName yields the fully qualified binary class name.
        return SalesOrgModel.class.getName();
    }

}
