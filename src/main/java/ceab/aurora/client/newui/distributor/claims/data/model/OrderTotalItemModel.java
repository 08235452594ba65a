/*
 * Carries one totals row for an order table: case count, low cost, gross and net weight, plus a
 * separate inquiry case total, each side with its own title. Through TotalElement it reports
 * whether it is a group total or a document total, read from two flags the caller sets.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class OrderTotalItemModel extends DataModel implements TotalElement {

    /**
     * Both flags default to false and are set independently; nothing here ties one to the other.
     */
    private boolean isGroup;
    private boolean isDocument;

    private String inquiryTotalTitle;
    /**
     * Primitive, so an unset inquiry total reads 0, whereas OrderItemModel keeps the same total as
     * a nullable AuInteger.
     */
    private int inquiryTotalCases;

    // Итоги
    private String orderTotalTitle = "Итого по группе";
    private int totalCases; // Итого, шт
    private AuMoney totalLowCost;
    private AuWeight totalWeightBrutto; // Масса брутто
    private AuWeight totalWeightNetto; // Масса нетто

    public OrderTotalItemModel(int id) {
        super(id);
        this.inquiryTotalTitle = "Итого по группе";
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
