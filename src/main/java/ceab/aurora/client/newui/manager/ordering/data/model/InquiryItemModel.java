/*
 * Holds one inquiry line for a product: its codes and name, unit price, VAT and surcharge, packing
 * figures per pallet and layer, pallet, layer and case counts, and the totals and remark. Every
 * property is a plain field with a getter and setter. None of the setters updates another field,
 * so changing pallet, layer or cases leaves totalCases, totalPieces, the weights and the costs as
 * they were until they are set too. Unset fields read as null.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

public class InquiryItemModel extends DataModel {

    /**
     * The id goes straight to the DataModel constructor; all other fields start null.
     */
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

    /**
     * The packing ratios are plain Integer wrappers, unlike the AuInteger totals, so unboxing them
     * into int arithmetic throws NullPointerException while they are unset.
     */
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

    /**
     * The parameter name differs, but the value lands in casePerLayer, the same field
     * getCasePerLayer returns.
     */
    public void setCasePerLayer(Integer caseOnLayer) {
        this.casePerLayer = caseOnLayer;
    }

    /**
     * pallet, layer and cases are stored as three separate counts; nothing in this class combines
     * them into totalCases or totalPieces.
     */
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

    public AuInteger getTotalPieces() {
        return totalPieces;
    }

    public void setTotalPieces(AuInteger totalPieces) {
        this.totalPieces = totalPieces;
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

    /**
     * totalLowCost is a separate AuMoney alongside totalCost; neither is derived from or compared
     * with the other here.
     */
    public AuMoney getTotalLowCost() {
        return totalLowCost;
    }

    public void setTotalLowCost(AuMoney totalLowCost) {
        this.totalLowCost = totalLowCost;
    }

    private String sapCode;
    private String name;
    private AuMoney price;
    private AuPercent vat;
    private AuMoney surcharge;
    private AuWeight weightBrutto;

    private Integer layerPerPallet;
    private Integer casePerPallet;
    private Integer casePerLayer;

    private Integer pallet;
    private Integer layer;
    private Integer cases;
    private AuInteger totalCases;
    private AuInteger totalPieces;
    private AuWeight totalWeightBrutto;
    private AuWeight totalWeightNetto;
    private AuMoney totalCost;
    private String remark;
    private AuMoney totalLowCost;

}
