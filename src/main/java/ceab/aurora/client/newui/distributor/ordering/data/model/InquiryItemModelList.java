/*
 * List of inquiry lines that only admits InquiryItemModel entries.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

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
