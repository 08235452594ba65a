/*
 * A list that accepts only InquiryItemModel items and names that class through getItemClassName.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuErrorException;

public class InquiryItemModelList extends DataModelList {
    public InquiryItemModelList(int id) {
        super(id);
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        if(dataModel instanceof InquiryItemModel){
            super.addDataModel(dataModel);
        } else {
            // Unlike CheckingErrorModelList and CompassInquiryModelList, this list raises
            // AuErrorException rather than a plain Exception for a rejected item; null is rejected
            // too.
            throw new AuErrorException("Incorrect Type for InquiryItemModel");
        }
    }

    @Override
    public String getItemClassName() {
        return InquiryItemModel.class.getName();
    }
}
