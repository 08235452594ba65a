/*
 * Holds one inquiry row as three strings (inquiry, order and date) and a selection flag that
 * SelectionElement needs. The date can be set as text, or from an AuDate, which is stored as its
 * toString text.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import compass.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class CompassInquiryModel extends DataModel implements SelectionElement{

    private String inquiry;
    private String order;
    private String inquiryDate;

    public CompassInquiryModel(int id) {
        super(id);
    }

    public String getInquiry() {
        return inquiry;
    }

    public void setInquiry(String inquiry) {
        this.inquiry = inquiry;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getInquiryDate() {
        return inquiryDate;
    }

    public void setInquiryDate(String inquiryDate) {
        this.inquiryDate = inquiryDate;
    }

    /**
     * Delegates through toString(), so a null AuDate throws NullPointerException here, while the
     * String overload simply stores null.
     */
    public void setInquiryDate(AuDate inquiryDate) {
        setInquiryDate(inquiryDate.toString());
    }

    //SelectionElement
    private boolean isSelected;
    /**
     * Returns the flag last passed to setSelection; it is false on a new instance, because the
     * boolean field starts false.
     */
    @Override
    public boolean isSelection() {
        return isSelected;
    }

    @Override
    public void setSelection(boolean selection) {
        this.isSelected = selection;
    }
}
