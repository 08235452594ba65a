/*
 * Holds one product row of a product list: codes, names, validity dates, net and gross weights,
 * packing counts per case, layer and pallet, division and loading data, and an active flag exposed
 * through ActiveItem. Each value is kept exactly as its setter received it, with nothing derived
 * from other fields, so for example casePerPallet is not computed from casePerLayer and
 * layerPerPallet and the values may disagree. The id goes to the DataModel constructor.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import ceab.aurora.client.newui.data.model.ActiveItem;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuWeight;

public class ProductListItemModel extends DataModel implements ActiveItem {

    /**
     * These fields have package access rather than private, so other classes in this package can
     * read or write them directly without going through the setters.
     */
    String repItemCode;
    /**
     * Unlike the price list item, this starts as null rather than an empty string and stays null
     * until setPriceRefMat is called.
     */
    String priceRefMat;
    String sapCode;
    String internationalName;
    String nationalName;
    /**
     * Start and finish dates are stored as separate AuDate references; nothing here checks that
     * the start precedes the finish or that either one is present.
     */
    AuDate startDate;
    AuDate finishDate;
    /**
     * Net and gross weights are independent values, and the model does not enforce that gross is
     * at least net.
     */
    AuWeight weightNetto;
    AuWeight weightBrutto;
    /**
     * Packing counts use Integer so an unknown count stays null; a caller that unboxes one of
     * these getters into an int before it is set gets a NullPointerException.
     */
    Integer showboxPerCase;
    Integer piecePerCase;
    Integer casePerLayer;
    Integer casePerPallet;
    Integer layerPerPallet;
    AuWeight palletWeight;
    /**
     * The division id and the division name are set separately, so nothing keeps the two
     * consistent.
     */
    Integer divisionId;
    String flavourAbsorber;
    String flavourEmitter;
    String divisionName;
    /**
     * False by default, so a new product reports inactive until setActive(true) is called.
     */
    boolean isActive;
    String loadingGroup;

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

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getPriceRefMat() {
        return priceRefMat;
    }

    public void setPriceRefMat(String priceRefMat) {
        this.priceRefMat = priceRefMat;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    public String getLoadingGroup() {
        return loadingGroup;
    }

    public void setLoadingGroup(String loadingGroup) {
        this.loadingGroup = loadingGroup;
    }
}
