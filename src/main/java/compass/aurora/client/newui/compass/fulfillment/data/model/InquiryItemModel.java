/*
 * Holds one inquiry line item: its SAP code and name, unit price, VAT and surcharge, unit gross
 * weight, packing factors, the quantity split into pallets, layers and cases, and stored totals, a
 * reject reason and a remark. Each field is an independent value with a plain getter and setter.
 * No method derives one field from another, so totals, quantities and packing factors stay
 * consistent only if the caller sets them that way.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

public class InquiryItemModel extends DataModel {

    private String sapCode;
    private String name;

    /**
     * Price and VAT use the AuMoney and AuPercent value types; nothing in this class multiplies
     * them into totalCost.
     */
    private AuMoney price;
    private AuPercent vat;

    private AuMoney surcharge;

    private AuWeight weightBrutto;

    /**
     * The packing factors are boxed Integers, so an unset one is null rather than 0, and unboxing
     * getCasePerPallet() into an int would then throw NullPointerException.
     */
    private Integer casePerPallet;
    private Integer layerPerPallet;
    private Integer casePerLayer;

    /**
     * The quantity is kept as three separate counts; setting pallet, layer or cases leaves
     * totalCases and the other totals unchanged.
     */
    private Integer pallet;
    private Integer layer;
    private Integer cases;
    /**
     * Totals are stored as given; no setter here computes them from quantities, weights or price,
     * and any total left unset stays null.
     */
    private AuInteger totalCases;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    private AuMoney totalCost;

    /**
     * A second cost total kept beside totalCost; the two are set separately and nothing links
     * them.
     */
    private AuMoney totalLowCost;

    /**
     * Both rejectReason and remark are free text and stay null until set.
     */
    private String rejectReason;

    private String remark;


    public InquiryItemModel(int id) {
        super(id);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public AuWeight getWeightBrutto() {
        return weightBrutto;
    }

    public void setWeightBrutto(AuWeight weightBrutto) {
        this.weightBrutto = weightBrutto;
    }

    public Integer getCasePerPallet() {
        return casePerPallet;
    }

    public void setCasePerPallet(Integer casePerPallet) {
        this.casePerPallet = casePerPallet;
    }

    public Integer getLayerPerPallet() {
        return layerPerPallet;
    }

    public void setLayerPerPallet(Integer layerPerPallet) {
        this.layerPerPallet = layerPerPallet;
    }

    public Integer getCasePerLayer() {
        return casePerLayer;
    }

    public void setCasePerLayer(Integer casePerLayer) {
        this.casePerLayer = casePerLayer;
    }

    public Integer getPallet() {
        return pallet;
    }

    public void setPallet(Integer pallet) {
        this.pallet = pallet;
    }

    public Integer getLayer() {
        return layer;
    }

    public void setLayer(Integer layer) {
        this.layer = layer;
    }

    public Integer getCases() {
        return cases;
    }

    public void setCases(Integer cases) {
        this.cases = cases;
    }

    public AuInteger getTotalCases() {
        return totalCases;
    }

    public void setTotalCases(AuInteger totalCases) {
        this.totalCases = totalCases;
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

    public AuMoney getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(AuMoney totalCost) {
        this.totalCost = totalCost;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public AuMoney getTotalLowCost() {
        return totalLowCost;
    }

    public void setTotalLowCost(AuMoney totalLowCost) {
        this.totalLowCost = totalLowCost;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
