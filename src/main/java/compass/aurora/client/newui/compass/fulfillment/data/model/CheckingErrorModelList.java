/*
 * A typed list of CheckingErrorModel items: addDataModel passes only CheckingErrorModel instances
 * on to the parent list and throws a plain Exception for anything else, and getItemClassName
 * reports that class's fully qualified name.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class CheckingErrorModelList extends DataModelList {
    public CheckingErrorModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // A null argument fails instanceof, so it is refused as well.
        if(dataModel instanceof CheckingErrorModel){
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for CheckingErrorModel");
        }
    }

    @Override
    public String getItemClassName() {
        return CheckingErrorModel.class.getName();
    }
}
