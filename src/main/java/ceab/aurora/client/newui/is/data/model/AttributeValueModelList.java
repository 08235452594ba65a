/*
 * Typed DataModelList that admits only AttributeValueModel items, rejecting any other DataModel
 * with an Exception before it reaches the base list, and reports that item class by name.
 */
package ceab.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class AttributeValueModelList extends DataModelList {

    public AttributeValueModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof AttributeValueModel) {
           super.addDataModel(dataModel);
        } else
            throw new Exception("Incorrect Type for AttributeValueModel");
    }

    @Override
    public String getItemClassName() {
        return AttributeValueModel.class.getName();
    }
}
