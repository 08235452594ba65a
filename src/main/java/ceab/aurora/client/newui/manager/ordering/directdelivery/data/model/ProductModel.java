/*
 * Product bean for direct-delivery lists. It stores product identity, names, codes, packaging
 * counts, weights, validity dates and flags on top of DataModel. It implements SelectionElement by
 * mapping isSelection and setSelection onto its own selected field. Setters only assign, so
 * nothing is derived, checked or announced, and getters return what was last set.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import ceab.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

/**
 * This class represents the model object for the Product
 * 
 */
public class ProductModel extends DataModel implements SelectionElement {

    /**
     * Packaging counts are nullable Integers stored separately; the class never derives one count
     * from another, so a caller that changes casePerLayer or layerPerPallet must update
     * casePerPallet itself if it should follow.
     */
    private Integer casePerLayer;
    private Integer casePerPallet;
    /**
     * Measurements are Double, so null means not set; this class fixes no unit and no range for
     * them.
     */
    private Double caseVolume;
    private String className;
    /**
     * Date fields keep the reference passed to the setter; java.util.Date is mutable, so if the
     * caller later changes that object, the value this model returns changes too.
     */
    private Date date;
    private Integer divisionId;
    /**
     * The EAN and SAP codes are plain strings with no format or length check.
     */
    private String eanCode;
    private Date finishDate;
    private boolean fireOnChange;
    private Integer groupId;
    private String internationalName;
    /**
     * Primitive boolean, false until set; because the getter is named getIsActive, bean
     * introspection sees a property called isActive rather than active.
     */
    private boolean isActive;
    private Integer layerPerPallet;
    private String name;
    private String nationalName;
    /**
     * The primitive fields (oidAsInt, priority, supplySegment) read 0 until set, while the Integer
     * fields read null.
     */
    private int oidAsInt;
    private Double palletWeight;
    private Integer piecePerCase;
    /**
     * Integer here, whereas the header, template and filter models use AuInteger for
     * positionNumber, so values cannot be assigned directly between them.
     */
    private Integer positionNumber;
    private int priority;
    private Date recency;
    private String repItemCode;
    private Integer replacementGroupId;
    private String sapCode;
    private Integer showboxPerCase;
    private Date startDate;
    private int supplySegment;
    private Date utilDate;
    private Double weightBrutto;
    private Double weightNetto;
    /**
     * Single store for the selection state; getSelected and setSelected and the SelectionElement
     * pair all read or write this field.
     */
    private boolean selected;

    public ProductModel(int id) {
        super(id);
    }

    public Integer getCasePerLayer() {
        return casePerLayer;
    }

    public void setCasePerLayer(final Integer casePerLayer) {
        this.casePerLayer = casePerLayer;
    }

    public Integer getCasePerPallet() {
        return casePerPallet;
    }

    public void setCasePerPallet(final Integer casePerPallet) {
        this.casePerPallet = casePerPallet;
    }

    public Double getCaseVolume() {
        return caseVolume;
    }

    public void setCaseVolume(final Double caseVolume) {
        this.caseVolume = caseVolume;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(final String className) {
        this.className = className;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public Integer getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(final Integer divisionId) {
        this.divisionId = divisionId;
    }

    public String getEanCode() {
        return eanCode;
    }

    public void setEanCode(final String eanCode) {
        this.eanCode = eanCode;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(final Date finishDate) {
        this.finishDate = finishDate;
    }

    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(final boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(final Integer groupId) {
        this.groupId = groupId;
    }

    public String getInternationalName() {
        return internationalName;
    }

    public void setInternationalName(final String internationalName) {
        this.internationalName = internationalName;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(final boolean isActive) {
        this.isActive = isActive;
    }

    public Integer getLayerPerPallet() {
        return layerPerPallet;
    }

    public void setLayerPerPallet(final Integer layerPerPallet) {
        this.layerPerPallet = layerPerPallet;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getNationalName() {
        return nationalName;
    }

    public void setNationalName(final String nationalName) {
        this.nationalName = nationalName;
    }

    public int getOidAsInt() {
        return oidAsInt;
    }

    public void setOidAsInt(final int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public Double getPalletWeight() {
        return palletWeight;
    }

    public void setPalletWeight(final Double palletWeight) {
        this.palletWeight = palletWeight;
    }

    public Integer getPiecePerCase() {
        return piecePerCase;
    }

    public void setPiecePerCase(final Integer piecePerCase) {
        this.piecePerCase = piecePerCase;
    }

    public Integer getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(final Integer positionNumber) {
        this.positionNumber = positionNumber;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public Date getRecency() {
        return recency;
    }

    public void setRecency(final Date recency) {
        this.recency = recency;
    }

    public String getRepItemCode() {
        return repItemCode;
    }

    public void setRepItemCode(final String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public Integer getReplacementGroupId() {
        return replacementGroupId;
    }

    public void setReplacementGroupId(final Integer replacementGroupId) {
        this.replacementGroupId = replacementGroupId;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(final String sapCode) {
        this.sapCode = sapCode;
    }

    public Integer getShowboxPerCase() {
        return showboxPerCase;
    }

    public void setShowboxPerCase(final Integer showboxPerCase) {
        this.showboxPerCase = showboxPerCase;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(final Date startDate) {
        this.startDate = startDate;
    }

    public int getSupplySegment() {
        return supplySegment;
    }

    public void setSupplySegment(final int supplySegment) {
        this.supplySegment = supplySegment;
    }

    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(final Date utilDate) {
        this.utilDate = utilDate;
    }

    public Double getWeightBrutto() {
        return weightBrutto;
    }

    public void setWeightBrutto(final Double weightBrutto) {
        this.weightBrutto = weightBrutto;
    }

    public Double getWeightNetto() {
        return weightNetto;
    }

    public void setWeightNetto(final Double weightNetto) {
        this.weightNetto = weightNetto;
    }

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * Returns the field directly, so it always agrees with getSelected.
	 */
	@Override
	public boolean isSelection() {
		return selected;
	}

	@Override
	public void setSelection(boolean selection) {
		// Goes through setSelected rather than writing the field, so both entry points share one
		// write path.
		setSelected(selection);
		
	}
}
