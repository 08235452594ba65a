/*
 * Holds one line of an order for the claims screens: product name and code, ordered quantity in
 * cases, pallets and layers, price with VAT and surcharge, per-unit gross and net weight, packing
 * factors, stored totals and a separate set of inquiry quantities. It is a passive bean: each
 * getter and setter reads or writes one field, nothing is derived from anything else, and no call
 * order is needed after construction.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

public class OrderItemModel extends DataModel {

    private String name;
    private String sapCode;
    /**
     * Quantity fields are boxed Integer, so they read as null until set, and any caller unboxing
     * one into an int will throw NullPointerException on an unset value.
     */
    private Integer cases;
    private Integer pallet;
    private Integer layer;

    private AuMoney price;
    private AuPercent vat;
    private AuMoney surcharge;

    private AuWeight weightBrutto;
    private AuWeight weightNetto;

    /**
     * Packing factors relating cases, layers and pallets; no method here applies them, so nothing
     * keeps them consistent with each other or with cases, layer and pallet.
     */
    private Integer casePerPallet;
    private Integer casePerLayer;
    private Integer layerPerPallet;

    // Итоги
    private int totalCases; // Итого, шт
    /**
     * Totals are stored, not computed: the class never recalculates them when quantities, price,
     * VAT, surcharge or weights change, so whoever changes an input must also set these again.
     * totalCases is a primitive int and so reads 0, not null, when never set.
     */
    private AuMoney totalLowCost;
    private AuWeight totalWeightBrutto; // Масса брутто
    private AuWeight totalWeightNetto; // Масса нетто

    // Inquiry Count Data
    private Integer inquiryPallet;
    /**
     * Inquiry quantities live in their own fields apart from cases, pallet and layer, so setting
     * one group never changes the other.
     */
    private Integer inquiryLayer;
    private Integer inquiryCases;

    /**
     * Unlike totalCases here and the int inquiry total in OrderTotalItemModel, this total is an
     * AuInteger and can be null.
     */
    private AuInteger inquiryTotalCases;

    /**
     * The id goes straight to DataModel; every other field starts null, except totalCases at 0.
     */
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
     * Returns 0, not null, for a line whose total was never set.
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
