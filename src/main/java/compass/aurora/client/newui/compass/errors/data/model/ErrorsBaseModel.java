/*
 * Holds the fields shared by every error-row data model: message, error code, class name, business
 * object id, oid as int, position number, two date forms and a fire-on-change flag. Subclasses add
 * one or two row-specific text fields; every member here is a plain getter or setter with no
 * validation or derivation, and the id goes straight to DataModel.
 */
package compass.aurora.client.newui.compass.errors.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class ErrorsBaseModel extends DataModel {
	private String errorMessage;
	/**
	 * Kept beside the AuDate field below; the two are set independently and nothing in this class
	 * keeps them in step.
	 */
	private Date utilDate;
	private Integer businessObjectId;
	private int oidAsInt;
	private String className;
	private int errorCode;
	private AuInteger positionNumber;
	private AuDate date;
	/**
	 * Only stored and returned here; this class never reads it itself.
	 */
	private boolean fireOnChange;

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            data model id
	 */
	public ErrorsBaseModel(int id) {
		super(id);
	}

	public Integer getBusinessObjectId() {
		return businessObjectId;
	}

	public void setBusinessObjectId(Integer businessObjectId) {
		this.businessObjectId = businessObjectId;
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

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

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
