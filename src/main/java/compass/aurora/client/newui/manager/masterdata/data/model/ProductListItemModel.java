/*
 * Holds one product row for the master-data product list: codes, names, a validity date range, net
 * and gross weights, packing counts, the division and flavour texts, and an active flag. The
 * fields have package access, so code in this package can set them directly without the setters,
 * and the setters themselves store values unchecked. The ActiveItem contract is met through
 * isActive, which reports what setActive last stored.
 */
package compass.aurora.client.newui.manager.masterdata.data.model;

import compass.aurora.client.newui.data.model.ActiveItem;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuWeight;

public class ProductListItemModel extends DataModel implements ActiveItem {

	String repItemCode;
	String priceRefMat;
	String sapCode;
	String internationalName;
	String nationalName;

	/**
	 * The start and finish dates are stored independently; nothing here checks that startDate
	 * comes before finishDate or that either one is set.
	 */
	AuDate startDate;
	AuDate finishDate;
	/**
	 * Net and gross weights are separate AuWeight values, and nothing here compares one with the
	 * other.
	 */
	AuWeight weightNetto;
	AuWeight weightBrutto;

	/**
	 * Packing counts are boxed Integers, so null can mean unknown, and callers that unbox them
	 * must check for null first; no relation is kept between them, e.g. casePerLayer 10 and
	 * layerPerPallet 4 do not make casePerPallet 40 unless it is set so.
	 */
	Integer showboxPerCase;
	Integer piecePerCase;
	Integer casePerLayer;
	Integer casePerPallet;
	Integer layerPerPallet;

	AuWeight palletWeight;

	/**
	 * divisionId and divisionName are set separately, so keeping the name in step with the id is
	 * up to whoever fills the row.
	 */
	Integer divisionId;

	String flavourAbsorber;
	String flavourEmitter;

	String divisionName;

	/**
	 * Starts false, so a row built only through the constructor reports itself inactive until
	 * setActive(true) is called.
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

	public void setActive(boolean is_active) {
		this.isActive = is_active;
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
}
