/*
 * Bean for a direct-delivery template that carries the same eight header values as DDHeaderModel
 * plus three template-header fields. It extends DataModel and passes its id to the superclass.
 * There is no validation, so every getter returns what its setter last stored, or null, 0 or false
 * before that.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DDTemplateModel extends DataModel {

	private String className;
	private String comment;
	private Date date;
	private boolean fireOnChange;
	private String name;
	private int oidAsInt;
	private AuInteger positionNumber;
	private Date utilDate;
	/**
	 * Storage-location SAP code and remark of the template header; both are free strings that this
	 * class never checks.
	 */
	private String dDTemplateHeaderStorageLocationSapCode;
	private String dDTemplateHeaderStorageLocationRemark;
	/**
	 * Integer rather than int, so it stays null until a header id is set.
	 */
	private Integer ddTemplateHeaderId;
	
	/**
	 * Id used for a new DDTemplateModel.
	 */
	public static int NEW_MODEL = -1;

	/**
	 * The id goes straight to DataModel; NEW_MODEL (-1) is the value this class declares for a new
	 * model, and nothing here compares ids against it.
	 */
	public DDTemplateModel(int id) {
		super(id);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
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

	public String getDDTemplateHeaderStorageLocationSapCode() {
		return dDTemplateHeaderStorageLocationSapCode;
	}

	/**
	 * The parameter name differs from the field only in the case of one letter; the this-qualified
	 * assignment still writes the field.
	 */
	public void setDDTemplateHeaderStorageLocationSapCode(String dDTemplateHeaderstorageLocationSapCode) {
		this.dDTemplateHeaderStorageLocationSapCode = dDTemplateHeaderstorageLocationSapCode;
	}

	public String getDDTemplateHeaderStorageLocationRemark() {
		return dDTemplateHeaderStorageLocationRemark;
	}

	public void setDDTemplateHeaderStorageLocationRemark(String dDTemplateHeaderStorageLocationRemark) {
		this.dDTemplateHeaderStorageLocationRemark = dDTemplateHeaderStorageLocationRemark;
	}

	public Integer getDDTemplateHeaderId() {
		return ddTemplateHeaderId;
	}

	public void setDDTemplateHeaderId(Integer ddTemplateHeaderId) {
		this.ddTemplateHeaderId = ddTemplateHeaderId;
	}
}
