/*
 * Holds one distributor type record as plain properties on top of the DataModel base, which
 * receives the id given to the constructor. Each setter only assigns its field and each getter
 * only returns it. Nothing is validated and nothing is notified on change, so fireOnChange is just
 * a stored flag, and callers fill the object after construction.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

public class AuroraDistributorTypeModel extends DataModel {

	private String className;
	private Date date;
	private boolean fireOnChange;
	private String internationalName;
	private String nationalName;
	private int oidAsInt;
	/**
	 * Boxed, so it stays null until set, unlike oidAsInt, which starts at 0.
	 */
	private Integer positionNumber;
	private Date utilDate;

	/**
	 * The id goes only to the DataModel constructor; no field in this class keeps a copy.
	 */
	public AuroraDistributorTypeModel(int id) {
		super(id);
	}

	public String getClassName() {
		return this.className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Date getDate() {
		return this.date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean getFireOnChange() {
		return this.fireOnChange;
	}

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}

	public String getInternationalName() {
		return this.internationalName;
	}

	public void setInternationalName(String internationalName) {
		this.internationalName = internationalName;
	}

	public String getNationalName() {
		return this.nationalName;
	}

	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
	}

	public int getOidAsInt() {
		return this.oidAsInt;
	}

	public void setOidAsInt(int oidAsInt) {
		this.oidAsInt = oidAsInt;
	}

	public Integer getPositionNumber() {
		return this.positionNumber;
	}

	public void setPositionNumber(Integer positionNumber) {
		this.positionNumber = positionNumber;
	}

	public Date getUtilDate() {
		return this.utilDate;
	}

	/**
	 * Stores the Date reference as given, so later changes to that Date object show through
	 * getUtilDate.
	 */
	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}
}
