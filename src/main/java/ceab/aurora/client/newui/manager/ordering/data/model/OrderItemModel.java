/*
 * Carries one order line: name and SAP code, price, VAT and surcharge as text, Brutto and Netto
 * weights with their totals, a total low cost, and packing quantities both as ordered (pallet,
 * layer, cases) and as given in the inquiry. Per-pallet and per-layer ratios sit next to those
 * counts, but nothing here derives one value from another, and totals, weights and inquiry figures
 * are stored exactly as set. A caller that changes cases or pallet must also set totalCases and
 * the total weights, or they will disagree. Every field starts as null.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class OrderItemModel extends DataModel {

    private String name;
    private String vat;
    private String sapCode;

    /**
     * price is a String, so no parsing, rounding or range check happens here, and the same holds
     * for vat and surcharge; whoever sets them decides the format.
     */
    private String price;

    private String surcharge;

    /**
     * totalCases uses AuInteger while the per-level counts below use Integer, and the class never
     * converts between the two kinds.
     */
    private AuInteger totalCases;

    private AuMoney totalLowCost;

    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;

    private AuWeight weightBrutto;
    private AuWeight weightNetto;

    /**
     * Boxed Integer lets null mean not set, as distinct from zero; unboxing any of these getters
     * into an int throws NullPointerException while the value is still null.
     */
    private Integer casePerLayer;
    private Integer casePerPallet;
    private Integer cases;
    private Integer layer;
    private Integer layerPerPallet;
    private Integer pallet;

    /**
     * The inquiry quantities mirror pallet, layer, cases and totalCases one to one but are
     * separate fields, so they can differ from the ordered figures and updating one side leaves
     * the other unchanged.
     */
    private Integer inquiryPallet;
    private Integer inquiryLayer;
    private Integer inquiryCases;
    private AuInteger inquiryTotalCases;

    public OrderItemModel(int id) {
        super(id);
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public AuInteger getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(AuInteger totalCases) {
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

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }
}
