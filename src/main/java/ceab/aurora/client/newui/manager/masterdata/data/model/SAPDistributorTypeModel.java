/*
 * Carries one distributor type entry: a name, a sapCode, a type id, a position number, two dates
 * and a few bookkeeping values, each stored and returned exactly as set, on top of the DataModel
 * built from the constructor's oid.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

public class SAPDistributorTypeModel extends DataModel {

	private String className;
	/**
	 * The date fields hold the caller's mutable java.util.Date reference and the getters return
	 * that same object, so changing it later changes what this model reports.
	 */
	private Date date;
	private Integer distributorTypeId;
	private boolean fireOnChange;
	private String name;
	/**
	 * This is separate from the oid given to the constructor and is not filled from it, so it
	 * reads 0 until setOidAsInt is called.
	 */
	private int oidAsInt;
	private Integer positionNumber;
	private String sapCode;
	private Date utilDate;

	public SAPDistributorTypeModel(int oid) {
		super(oid);
		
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



	public Integer getDistributorTypeId() {
		return distributorTypeId;
	}



	public void setDistributorTypeId(Integer distributorTypeId) {
		this.distributorTypeId = distributorTypeId;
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



	public Integer getPositionNumber() {
		return positionNumber;
	}



	public void setPositionNumber(Integer positionNumber) {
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
