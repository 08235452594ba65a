/*
 * A typed list that lets in only SalesManTypeModel items and names that class as its item type.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class SalesManTypeModelList extends DataModelList {

    public SalesManTypeModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        // if item is of correct type cast and add, else throw Exception
        if (incomingObject instanceof SalesManTypeModel) {
            // The instanceof test admits subclasses too, and a null argument fails it and reaches
            // the throw.
            super.addDataModel(incomingObject);
        }else{
            throw new Exception("Incorrect Type for SalesManTypeModel");
        }
    }

    @Override
    public String getItemClassName() {
        // The fully qualified name comes from Class.getName.
        return SalesManTypeModel.class.getName();
    }

}
