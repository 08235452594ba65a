/*
 * Holds one storage-location row as a plain bean: a flat set of storage-location fields plus a
 * parallel set of plant-prefixed fields for the plant it belongs to. Every getter returns exactly
 * what its setter last stored, with no conversion or checks. The id passed to the constructor goes
 * to DataModel. Implementing SelectionElement lets a list or picker mark the row as chosen through
 * isSelection and setSelection, which touch only their own flag.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import ceab.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class StorageLocationModel extends DataModel implements SelectionElement{

	/**
	 * Object-typed fields start as null, and the int and boolean ones as 0 and false, until a
	 * setter runs.
	 */
	private String className;
	private Date date;
	private boolean fireOnChange;
	private int oidAsInt;
	private String plantTitle;
	/**
	 * positionNumber is an AuInteger while plantPositionNumber is an Integer, so the two are read
	 * and set with different types.
	 */
	private AuInteger positionNumber;
	private String remark;
	private String sapCode;
	private Date utilDate;
	/**
	 * From here on the fields describe the related plant, flattened into this row; plantActive and
	 * plantPositionNumber are wrapper types and can be null, unlike plantOidAsInt and
	 * plantFireOnChange.
	 */
	private Boolean plantActive;
	private String plantClassName;
	private Date plantDate;
	private boolean plantFireOnChange;
	private String plantInternationalName;
	private String plantName;
	private String plantNationalName;
	private int plantOidAsInt;
	private String plantPlantCode;
	private Integer plantPositionNumber;
	private String plantSapCode;
	private Date plantUtilDate;

    /**
     * Selection state is kept apart from the data fields and starts false, so a new row is
     * unselected.
     */
    private boolean selected = false;
	
	/**
	 * The id is handed straight to DataModel; this class keeps no copy of it.
	 */
	public StorageLocationModel(int id) {
		super(id);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * The getter is named getFireOnChange, not isFireOnChange. It only returns the stored flag,
	 * and nothing in this class fires an event from it.
	 */
	public boolean getFireOnChange() {
		return fireOnChange;
	}

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}

	public int getOidAsInt() {
		return oidAsInt;
	}

	public void setOidAsInt(int oidAsInt) {
		this.oidAsInt = oidAsInt;
	}

	public String getPlantTitle() {
		return plantTitle;
	}

	public void setPlantTitle(String plantTitle) {
		this.plantTitle = plantTitle;
	}

	public AuInteger getPositionNumber() {
		return positionNumber;
	}

	public void setPositionNumber(AuInteger positionNumber) {
		this.positionNumber = positionNumber;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public Date getUtilDate() {
		return utilDate;
	}

	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}

	public Boolean getPlantActive() {
		return plantActive;
	}

	public void setPlantActive(Boolean plantActive) {
		this.plantActive = plantActive;
	}

	public String getPlantClassName() {
		return plantClassName;
	}

	public void setPlantClassName(String plantClassName) {
		this.plantClassName = plantClassName;
	}

	public Date getPlantDate() {
		return plantDate;
	}

	public void setPlantDate(Date plantDate) {
		this.plantDate = plantDate;
	}

	public boolean getPlantFireOnChange() {
		return plantFireOnChange;
	}

	public void setPlantFireOnChange(boolean plantFireOnChange) {
		this.plantFireOnChange = plantFireOnChange;
	}

	public String getPlantInternationalName() {
		return plantInternationalName;
	}

	public void setPlantInternationalName(String plantInternationalName) {
		this.plantInternationalName = plantInternationalName;
	}

	public String getPlantName() {
		return plantName;
	}

	public void setPlantName(String plantName) {
		this.plantName = plantName;
	}

	public String getPlantNationalName() {
		return plantNationalName;
	}

	public void setPlantNationalName(String plantNationalName) {
		this.plantNationalName = plantNationalName;
	}

	public int getPlantOidAsInt() {
		return plantOidAsInt;
	}

	public void setPlantOidAsInt(int plantOidAsInt) {
		this.plantOidAsInt = plantOidAsInt;
	}

	public String getPlantPlantCode() {
		return plantPlantCode;
	}

	public void setPlantPlantCode(String plantPlantCode) {
		this.plantPlantCode = plantPlantCode;
	}

	public Integer getPlantPositionNumber() {
		return plantPositionNumber;
	}

	public void setPlantPositionNumber(Integer plantPositionNumber) {
		this.plantPositionNumber = plantPositionNumber;
	}

	public String getPlantSapCode() {
		return plantSapCode;
	}

	public void setPlantSapCode(String plantSapCode) {
		this.plantSapCode = plantSapCode;
	}

	public Date getPlantUtilDate() {
		return plantUtilDate;
	}

	public void setPlantUtilDate(Date plantUtilDate) {
		this.plantUtilDate = plantUtilDate;
	}

    /**
     * Reports only the flag stored by setSelection; no data field affects it.
     */
    @Override
    public boolean isSelection() {
        return selected;
    }

    /**
     * Stores the flag only; no listener is notified from this class.
     */
    @Override
    public void setSelection(boolean selection) {
        this.selected = selection;
    }
}
