/*
 * A DataModelList that accepts only AttributeValueModel items and reports that class name as its
 * item type.
 */
package russia.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class AttributeValueModelList extends DataModelList {

    public AttributeValueModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Any other DataModel type is rejected with a checked Exception before it reaches the
        // parent list, and so is null, because instanceof is false for null.
        if (dataModel instanceof AttributeValueModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for AttributeValueModel");
        }        
    }

    @Override
    public String getItemClassName() {
        return AttributeValueModel.class.getName();
    }
}
