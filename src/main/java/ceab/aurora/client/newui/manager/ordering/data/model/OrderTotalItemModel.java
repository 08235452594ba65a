/*
 * Holds a totals row as preformatted text: total cases, inquiry total cases, Brutto and Netto
 * weight and low cost, plus titles for the order and inquiry sides. Two independent flags mark it
 * as a group total or a document total; both default to false and nothing stops both being true.
 * Unlike OrderItemModel, every total here is a String, so no arithmetic happens in this class and
 * callers supply already formatted values.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;

public class OrderTotalItemModel extends DataModel implements TotalElement {

    /**
     * Both titles start with the same literal: this one from its field initializer,
     * inquiryTotalTitle from the constructor body after super(id). Either can be replaced through
     * its setter.
     */
    private String orderTotalTitle = "Итого по группе";
    private String inquiryTotalTitle;

    private String inquiryTotalCases;

    private String totalCases;
    private String totalWeightBrutto;
    private String totalWeightNetto;
    private String totalLowCost;

    /**
     * Primitive booleans, so the flags are never null and read false until set.
     */
    private boolean isGroup;

    private boolean isDocument;

    public OrderTotalItemModel(int id) {
        super(id);

        inquiryTotalTitle = "Итого по группе";
    }

    public boolean isGroupTotal() {
        return isGroup;
    }

    public boolean isDocumentTotal() {
        return isDocument;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }

    public String getInquiryTotalCases() {
        return inquiryTotalCases;
    }

    public void setInquiryTotalCases(String inquiryTotalCases) {
        this.inquiryTotalCases = inquiryTotalCases;
    }

    public String getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(String totalCases) {
        this.totalCases = totalCases;
    }

    public String getTotalLowCost() {
        return totalLowCost;
    }

    public void setTotalLowCost(String totalLowCost) {
        this.totalLowCost = totalLowCost;
    }

    public String getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    public void setTotalWeightBrutto(String totalWeightBrutto) {
        this.totalWeightBrutto = totalWeightBrutto;
    }

    public String getTotalWeightNetto() {
        return totalWeightNetto;
    }

    public void setTotalWeightNetto(String totalWeightNetto) {
        this.totalWeightNetto = totalWeightNetto;
    }

    public String getInquiryTotalTitle() {
        return inquiryTotalTitle;
    }

    public void setInquiryTotalTitle(String inquiryTotalTitle) {
        this.inquiryTotalTitle = inquiryTotalTitle;
    }

    public String getOrderTotalTitle() {
        return orderTotalTitle;
    }

    public void setOrderTotalTitle(String orderTotalTitle) {
        this.orderTotalTitle = orderTotalTitle;
    }
}
