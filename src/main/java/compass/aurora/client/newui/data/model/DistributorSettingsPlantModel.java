/*
 * Plain data model for a plant row: plant and SAP codes, national and international names, an
 * active state, position number, name, class name, two dates and a change flag. Each accessor
 * stores or returns its field unchanged, with no validation or conversion, and references never
 * set stay null.
 */
package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsPlantModel extends DataModel {
	/**
	 * Hands the id to DataModel only; the oidAsInt field is left at 0.
	 */
	public DistributorSettingsPlantModel(int oidAsInt) {
		super(oidAsInt);
	}

	private AuInteger positionNumber;
	private String name;
	private String className;
	private String plantCode;
	private String sapCode;
	private AuDate date;
	/**
	 * Separate from the constructor id; getOidAsInt returns 0 until setOidAsInt is called.
	 */
	private int oidAsInt;
	/**
	 * Only stored and returned in this class, and false by default.
	 */
	private boolean fireOnChange;
	private String nationalName;
	private String internationalName;
	/**
	 * A wrapper type, so the state can be null when unknown or never set. Unboxing a null
	 * getActive result into a boolean throws NullPointerException.
	 */
	private Boolean active;
	
	/**
	 * Kept independently of the AuDate field; setting one leaves the other unchanged.
	 */
	private Date utilDate;

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public AuDate getDate() {
		return date;
	}

	public void setDate(AuDate date) {
		this.date = date;
	}

	public boolean getFireOnChange() {
		return fireOnChange;
	}

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}

	public String getInternationalName() {
		return internationalName;
	}

	public void setInternationalName(String internationalName) {
		this.internationalName = internationalName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNationalName() {
		return nationalName;
	}

	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
	}

	public int getOidAsInt() {
		return oidAsInt;
	}

	public void setOidAsInt(int oidAsInt) {
		this.oidAsInt = oidAsInt;
	}

	public String getPlantCode() {
		return plantCode;
	}

	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}

	public AuInteger getPositionNumber() {
		return positionNumber;
	}

	public void setPositionNumber(AuInteger positionNumber) {
		this.positionNumber = positionNumber;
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
}
