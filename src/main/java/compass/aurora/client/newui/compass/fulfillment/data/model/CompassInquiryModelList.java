/*
 * A list that accepts only CompassInquiryModel items. It also carries two list-level values, an
 * int check type and the order codes as one text string, which callers set and read without any
 * checking.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class CompassInquiryModelList extends DataModelList {
    /**
     * Defaults to 0 until setCheckType is called; no range is enforced.
     */
    private int checkType;
    private String orderCodesAsText;

    public CompassInquiryModelList(int id) {
        super(id);
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getOrderCodesAsText() {
        return orderCodesAsText;
    }

    public void setOrderCodesAsText(String orderCodesAsText) {
        this.orderCodesAsText = orderCodesAsText;
    }

    @Override
    public void addDataModel(DataModel dataModel) throws Exception {
        // Anything else, null included, is refused with a plain Exception before the parent list
        // sees it.
        if(dataModel instanceof CompassInquiryModel){
            super.addDataModel(dataModel);
        } else {
            throw new Exception("Incorrect Type for CompassInquiryModel");
        }
    }

    @Override
    public String getItemClassName() {
        return CompassInquiryModel.class.getName();
    }
}
