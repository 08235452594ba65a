/*
 * Restricts a DataModelList to InquiryListItemModel entries: addDataModel throws a checked
 * Exception for any other type or for null, and getItemClassName returns the fully qualified
 * InquiryListItemModel class name.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class InquiryListItemModelList extends DataModelList {

    public InquiryListItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if (dataModel instanceof InquiryListItemModel) {
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for InquiryListItemModel");
        }
    }

    @Override
    public String getItemClassName() {
        return InquiryListItemModel.class.getName();
    }

}
