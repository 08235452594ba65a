/*
 * A typed list that takes only StringModel items and reports that class's name as its item type.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class StringModelList extends DataModelList {

    public StringModelList(int filterId) {
        super(filterId);
    }

    @Override
    public void addDataModel(DataModel incomingObject) throws Exception {
        // if item is of correct type cast and add, else throw Exception
        if (incomingObject instanceof StringModel) {
            // Subclasses also pass the check, and a null item fails instanceof and is rejected
            // with the exception.
            super.addDataModel(incomingObject);
        }else{
            throw new Exception("Incorrect Type for StringModel");
        }
    }

    @Override
    public String getItemClassName() {
        // Class.getName returns the fully qualified name.
        return StringModel.class.getName();
    }

}
