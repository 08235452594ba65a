/*
 * Row model for a product list: identifiers, names, validity dates, weights and packing counts,
 * each kept exactly as the caller set it. It implements ActiveItem, so code that sees only that
 * interface can ask isActive without knowing the other fields. No setter validates a value or
 * derives one field from another.
 */
package russia.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuWeight;

import russia.aurora.client.newui.data.model.ActiveItem;

public class ProductListItemModel extends DataModel implements ActiveItem {

    /**
     * Fields have no access modifier, so classes in this package can read and write them directly
     * and bypass the setters.
     */
    String repItemCode;
    String priceRefMat;
    String sapCode;
    String internationalName;
    String nationalName;
    /**
     * No check keeps startDate before finishDate; both stay null until set.
     */
    AuDate startDate;
    AuDate finishDate;
    /**
     * Net and gross weights are independent; nothing checks that weightBrutto is at least
     * weightNetto.
     */
    AuWeight weightNetto;
    AuWeight weightBrutto;
    /**
     * Boxed Integer counts can be null, meaning unset; unboxing a null one into an int throws
     * NullPointerException.
     */
    Integer showboxPerCase;
    Integer piecePerCase;
    Integer casePerLayer;
    /**
     * casePerPallet is stored, not computed: with casePerLayer 10 and layerPerPallet 5 it still
     * holds whatever was last set, not 50, unless the caller sets 50 too.
     */
    Integer casePerPallet;
    Integer layerPerPallet;
    AuWeight palletWeight;
    /**
     * divisionId and divisionName are set separately and never looked up from each other, so they
     * can disagree.
     */
    Integer divisionId;
    String flavourAbsorber;
    String flavourEmitter;
    String divisionName;
    /**
     * Defaults to false, so a new item reports inactive until setActive(true) is called.
     */
    boolean isActive;

    public ProductListItemModel(int id) {
        super(id);
    }

    public String getRepItemCode() {
        return repItemCode;
    }

    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(String internationalName) {
        this.internationalName = internationalName;
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationalName(String nationalName) {
        this.nationalName = nationalName;
    }

    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    public AuWeight getWeightNetto() {
        return weightNetto;
    }

    public void setWeightNetto(AuWeight weightNetto) {
        this.weightNetto = weightNetto;
    }

    public AuWeight getWeightBrutto() {
        return weightBrutto;
    }

    public void setWeightBrutto(AuWeight weightBrutto) {
        this.weightBrutto = weightBrutto;
    }

    public Integer getShowboxPerCase() {
        return showboxPerCase;
    }

    public void setShowboxPerCase(Integer showboxPerCase) {
        this.showboxPerCase = showboxPerCase;
    }

    public Integer getPiecePerCase() {
        return piecePerCase;
    }

    public void setPiecePerCase(Integer piecePerCase) {
        this.piecePerCase = piecePerCase;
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

    public Integer getLayerPerPallet() {
        return layerPerPallet;
    }

    public void setLayerPerPallet(Integer layerPerPallet) {
        this.layerPerPallet = layerPerPallet;
    }

    public AuWeight getPalletWeight() {
        return palletWeight;
    }

    public void setPalletWeight(AuWeight palletWeight) {
        this.palletWeight = palletWeight;
    }

    public Integer getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(Integer divisionId) {
        this.divisionId = divisionId;
    }

    public String getFlavourEmitter() {
        return flavourEmitter;
    }

    public void setFlavourEmitter(String flavourEmitter) {
        this.flavourEmitter = flavourEmitter;
    }

    public String getFlavourAbsorber() {
        return flavourAbsorber;
    }

    public void setFlavourAbsorber(String flavourAbsorber) {
        this.flavourAbsorber = flavourAbsorber;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    /**
     * Implements ActiveItem; the value comes only from the last setActive call.
     */
    @Override
    public boolean isActive() {
        return isActive;
    }

    /**
     * Setter for isActive under the shorter name setActive.
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getPriceRefMat() {
        return priceRefMat;
    }

    public void setPriceRefMat(String priceRefMat) {
        this.priceRefMat = priceRefMat;
    }

}
