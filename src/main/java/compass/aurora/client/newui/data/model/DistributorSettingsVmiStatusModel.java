/*
 * Plain data model for a status row: position number, name, class name, two dates and a change
 * flag. Each accessor stores or returns its field unchanged, with no validation, and references
 * never set stay null.
 */
package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsVmiStatusModel extends DataModel {
	/**
	 * Hands the id to DataModel only; the oidAsInt field is not set here.
	 */
	public DistributorSettingsVmiStatusModel(int oidAsInt) {
		super(oidAsInt);
	}

	private AuInteger positionNumber;
	private String name;
	private String className;
	private AuDate date;
	/**
	 * Separate from the constructor id; getOidAsInt returns 0 until setOidAsInt is called.
	 */
	private int oidAsInt;
	/**
	 * Only stored and returned in this class, and false by default.
	 */
	private boolean fireOnChange;
	
	/**
	 * Kept independently of the AuDate field; setting one leaves the other unchanged.
	 */
	private Date utilDate;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOidAsInt() {
		return oidAsInt;
	}

	public void setOidAsInt(int oidAsInt) {
		this.oidAsInt = oidAsInt;
	}

	public AuInteger getPositionNumber() {
		return positionNumber;
	}

	public void setPositionNumber(AuInteger positionNumber) {
		this.positionNumber = positionNumber;
	}

	public Date getUtilDate() {
		return utilDate;
	}

	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}

}
