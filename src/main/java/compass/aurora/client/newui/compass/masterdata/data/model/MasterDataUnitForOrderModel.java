/*
 * Holds one unit-for-order record as plain fields with getters and setters, on top of a DataModel
 * built from a given oid. Unlike the repcode model, it has no selection flag and does not
 * implement SelectionElement. No setter validates or converts its value.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class MasterDataUnitForOrderModel extends DataModel {

	// java.lang.String
	private String className;

	// int
	private int version;

	// int
	private int oidAsInt;

	// core.aurora.service.datatypes.AuDate
	private AuDate date;

	// java.lang.String
	private String unitForOrderCode;

	// core.aurora.service.datatypes.AuInteger
	private AuInteger positionNumber;

	// java.lang.Integer
	private Integer measureUnitId;

	// java.lang.String
	private String unitForOrderName;

	// boolean
	private boolean fireOnChange;

	// int
	private int salesorganizationId;

	// java.util.Date
	private Date utilDate;

	/**
	 * Only the oid is passed on, and all other fields keep their Java defaults.
	 */
	public MasterDataUnitForOrderModel(int oid) {
		super(oid);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Independent of utilDate, so changing one leaves the other as it was.
	 */
	public AuDate getDate() {
		return date;
	}

	public void setDate(AuDate date) {
		this.date = date;
	}

	/**
	 * Reports the stored flag only, and nothing in this class acts on it.
	 */
	public boolean getFireOnChange() {
		return fireOnChange;
	}

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}

	/**
	 * A boxed Integer, so unlike the int fields it can be null, and it is null until set. Unboxing
	 * it into an int while it is unset throws NullPointerException.
	 */
	public Integer getMeasureUnitId() {
		return measureUnitId;
	}

	public void setMeasureUnitId(Integer measureUnitId) {
		this.measureUnitId = measureUnitId;
	}

	/**
	 * Not derived from the constructor's oid. It reads 0 until setOidAsInt is called.
	 */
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

	public int getSalesorganizationId() {
		return salesorganizationId;
	}

	public void setSalesorganizationId(int salesorganizationId) {
		this.salesorganizationId = salesorganizationId;
	}

	public String getUnitForOrderCode() {
		return unitForOrderCode;
	}

	public void setUnitForOrderCode(String unitForOrderCode) {
		this.unitForOrderCode = unitForOrderCode;
	}


	public String getUnitForOrderName() {
		return unitForOrderName;
	}

	public void setUnitForOrderName(String unitForOrderName) {
		this.unitForOrderName = unitForOrderName;
	}

	public Date getUtilDate() {
		return utilDate;
	}

	public void setUtilDate(Date utilDate) {
		this.utilDate = utilDate;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
