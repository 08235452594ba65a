/*
 * Carries one order line for a table: product name and SAP code, packaging ratios, quantities in
 * pallets, layers and cases, price, VAT, surcharge, weights and totals, plus a parallel set of
 * inquiry quantities. Every property is a bare field with a getter and setter. No setter computes
 * or checks anything, so totals and per-unit values stay consistent only if the code filling the
 * model keeps them so.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

public class OrderItemModel extends DataModel {

    /**
     * Packaging ratios and counts use nullable Integer, so an unset value reads as null, not zero.
     * Unboxing one into int arithmetic without a null check throws NullPointerException.
     */
    private Integer casePerLayer;
    private Integer casePerPallet;
    private Integer cases;
    private Integer layer;
    private Integer layerPerPallet;
    private String name;
    private Integer pallet;
    private AuMoney price;
    private AuPercent vat;
    private AuMoney surcharge;
    private String sapCode;
    /**
     * Unlike the other counts, totalCases is a primitive int, so it defaults to 0 and can never be
     * null. A fresh model cannot tell an unset total from a real total of zero.
     */
    private int totalCases;
    /**
     * Money totals and weights use the Au datatypes and stay null until set.
     */
    private AuMoney totalLowCost;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    /**
     * Per-unit weights sit next to the totals above, but the class does not derive one from the
     * other.
     */
    private AuWeight weightBrutto;
    private AuWeight weightNetto;
    /**
     * The inquiry quantities mirror pallet, layer and cases above and are stored separately, so an
     * order line holds two independent sets of quantity values side by side.
     */
    private Integer inquiryPallet;
    private Integer inquiryLayer;
    private Integer inquiryCases;
    /**
     * inquiryTotalCases is an AuInteger while totalCases is a plain int, so the two totals are
     * read and compared through different types.
     */
    private AuInteger inquiryTotalCases;

    public OrderItemModel(int modelId) {
        super(modelId);
    }

    public Integer getCasePerLayer() {
        return casePerLayer;
    }

    public void setCasePerLayer(Integer casePerLayer) {
        this.casePerLayer = casePerLayer;
    }

    public Integer getCasePerPallet() {
        return casePerPallet;
    }

    public void setCasePerPallet(Integer casePerPallet) {
        this.casePerPallet = casePerPallet;
    }

    public Integer getCases() {
        return cases;
    }

    public void setCases(Integer cases) {
        this.cases = cases;
    }

    public Integer getLayer() {
        return layer;
    }

    public void setLayer(Integer layer) {
        this.layer = layer;
    }

    public Integer getLayerPerPallet() {
        return layerPerPallet;
    }

    public void setLayerPerPallet(Integer layerPerPallet) {
        this.layerPerPallet = layerPerPallet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPallet() {
        return pallet;
    }

    public void setPallet(Integer pallet) {
        this.pallet = pallet;
    }

    public AuMoney getPrice() {
        return price;
    }

    public void setPrice(AuMoney price) {
        this.price = price;
    }

    public AuPercent getVat() {
        return vat;
    }

    public void setVat(AuPercent vat) {
        this.vat = vat;
    }

    public AuMoney getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(AuMoney surcharge) {
        this.surcharge = surcharge;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    /**
     * Returns 0 rather than null when setTotalCases was never called.
     */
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

    public AuWeight getWeightBrutto() {
        return weightBrutto;
    }

    public void setWeightBrutto(AuWeight weightBrutto) {
        this.weightBrutto = weightBrutto;
    }

    public AuWeight getWeightNetto() {
        return weightNetto;
    }

    public void setWeightNetto(AuWeight weightNetto) {
        this.weightNetto = weightNetto;
    }

    public Integer getInquiryPallet() {
        return inquiryPallet;
    }

    public void setInquiryPallet(Integer inquiryPallet) {
        this.inquiryPallet = inquiryPallet;
    }

    public Integer getInquiryLayer() {
        return inquiryLayer;
    }

    public void setInquiryLayer(Integer inquiryLayer) {
        this.inquiryLayer = inquiryLayer;
    }

    public Integer getInquiryCases() {
        return inquiryCases;
    }

    public void setInquiryCases(Integer inquiryCases) {
        this.inquiryCases = inquiryCases;
    }

    public AuInteger getInquiryTotalCases() {
        return inquiryTotalCases;
    }

    public void setInquiryTotalCases(AuInteger inquiryTotalCases) {
        this.inquiryTotalCases = inquiryTotalCases;
    }
}
