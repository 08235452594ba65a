/*
 * Carries one currency entry for distributor settings as a mutable bean, pairing a SAP code with a
 * display name that DistributorSettingsCurrencyModelDescriptor joins as "code (name)" for its
 * table column. Every setter stores its argument as given, with no checks.
 */
package compass.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsCurrencyModel extends DataModel {

	private String className;

	private AuDate date;

	private boolean fireOnChange;

	/**
	 * getId and setId are overridden to read and write this field instead of DataModel's own
	 * state, and the constructor hands its argument only to super(id).
	 */
	private int id;

	private String name;

	private int oidAsInt;

	private AuInteger positionNumber;

	private String sapCode;

	private Date utilDate;

	public DistributorSettingsCurrencyModel(int id) {
	    super(id);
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

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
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
