/*
 * Holds one totals row for order items, either a group subtotal or a document total as signalled
 * through the TotalElement flags. It carries titles and case counts for the inquiry and the order,
 * plus money and weight totals. All values are set from outside, and the class sums nothing
 * itself.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class OrderTotalItemModel extends DataModel implements TotalElement {

    /**
     * Both flags start false and are set independently, so a row may report itself as a group
     * total, a document total, both or neither. Nothing here rules out both.
     */
    private boolean isGroup;
    private boolean isDocument;
    private String inquiryTotalTitle;

    /**
     * Case totals are primitive ints that default to 0, while the money and weight totals default
     * to null.
     */
    private int inquiryTotalCases;
    private String orderTotalTitle;
    private int totalCases;
    private AuMoney totalLowCost;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;

    public OrderTotalItemModel(int modelId) {
        super(modelId);
        // Both titles start with the same default caption, so a document-total row keeps that
        // caption unless its titles are replaced through the setters.
        inquiryTotalTitle = "Итого по группе";
        orderTotalTitle = "Итого по группе";
    }

    @Override
    public boolean isGroupTotal() {
        return isGroup;
    }

    @Override
    public boolean isDocumentTotal() {
        return isDocument;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setDocument(boolean document) {
        isDocument = document;
    }

    public String getInquiryTotalTitle() {
        return inquiryTotalTitle;
    }

    public void setInquiryTotalTitle(String inquiryTotalTitle) {
        this.inquiryTotalTitle = inquiryTotalTitle;
    }

    public int getInquiryTotalCases() {
        return inquiryTotalCases;
    }

    public void setInquiryTotalCases(int inquiryTotalCases) {
        this.inquiryTotalCases = inquiryTotalCases;
    }

    public String getOrderTotalTitle() {
        return orderTotalTitle;
    }

    public void setOrderTotalTitle(String orderTotalTitle) {
        this.orderTotalTitle = orderTotalTitle;
    }

    public int getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(int totalCases) {
        this.totalCases = totalCases;
    }

    public AuMoney getTotalLowCost() {
        return totalLowCost;
    }

    public void setTotalLowCost(AuMoney totalLowCost) {
        this.totalLowCost = totalLowCost;
    }

    public AuWeight getTotalWeightBrutto() {
        return totalWeightBrutto;
    }

    public void setTotalWeightBrutto(AuWeight totalWeightBrutto) {
        this.totalWeightBrutto = totalWeightBrutto;
    }

    public AuWeight getTotalWeightNetto() {
        return totalWeightNetto;
    }

    public void setTotalWeightNetto(AuWeight totalWeightNetto) {
        this.totalWeightNetto = totalWeightNetto;
    }
}
