/*
 * Restricts a DataModelList to InquiryItemModel entries: addDataModel throws a checked Exception
 * for any other type or for null, and getItemClassName returns the fully qualified
 * InquiryItemModel class name.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class InquiryItemModelList extends DataModelList {

    public InquiryItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof InquiryItemModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for InquiryItemModel");
        }
    }

    @Override
    public String getItemClassName() {
        return InquiryItemModel.class.getName();
    }

}
