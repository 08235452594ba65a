/*
 * Holds the values of one news navigation entry as a plain bean on DataModel: a class name, two
 * dates, a display name, an integer object id, an optional position and a code. The setters only
 * store values, and the id given to the constructor goes straight to DataModel.
 */
package russia.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

public class NewsNavModel extends  DataModel  {

	private String className;
	private Date date;
	/**
	 * Only stored here; nothing in this class reads it to fire events.
	 */
	private boolean fireOnChange;
	private String name;
	private int oidAsInt;
	/**
	 * Boxed so that a missing position can be kept as null, unlike the int oidAsInt, which
	 * defaults to 0.
	 */
	private Integer positionNumber;
	private String sapCode;
	private Date utilDate;  
	
	public NewsNavModel(int id) {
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
