/*
 * Lists inquiry headers and names InquiryHeaderModel as its item class; it adds no type check of
 * its own when items are inserted.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModelList;

public class InquiryHeaderModelList extends DataModelList {
    public InquiryHeaderModelList(int id) {
        super(id);
    }

    @Override
    public String getItemClassName() {
        return InquiryHeaderModel.class.getName();
    }
}
