/*
 * Holds one entry's plain values behind getters and setters, with the id passed to the DataModel
 * constructor; no field here is computed from another.
 */
package ceab.aurora.client.newui.is.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class NewsNavModel extends DataModel {
  public NewsNavModel(int id) {
		super(id);
	}
	
  private String className;
  private java.util.Date date;
  private boolean fireOnChange;
  private String name;
  private int oidAsInt;
  /**
   * Boxed, so it stays null until set, whereas the int oidAsInt starts at 0.
   */
  private Integer positionNumber;
  private String sapCode;
  /**
   * Kept apart from date; the two setters store separate references and neither updates the other.
   */
  private java.util.Date utilDate;

  public String getClassName() { return className; }
  public void setClassName(String className) { this.className = className; }
  
  public java.util.Date getDate() { return date; }	
	public void setDate(java.util.Date date) { this.date = date; }
	
	/**
	 * Only stores the flag; nothing in this class acts on it.
	 */
	public boolean getFireOnChange() { return fireOnChange; }
	public void setFireOnChange(boolean fireOnChange) { this.fireOnChange = fireOnChange; }
	
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	
	public int getOidAsInt() { return oidAsInt; }
	public void setOidAsInt(int oidAsInt) { this.oidAsInt = oidAsInt; }
	
	public Integer getPositionNumber() { return positionNumber; }

	public void setPositionNumber(Integer positionNumber) {
		this.positionNumber = positionNumber;
	}
	
	public String getSapCode() { return sapCode; }
	public void setSapCode(String sapCode) { this.sapCode = sapCode; }
	
	public java.util.Date getUtilDate() { return utilDate; }
	public void setUtilDate(java.util.Date utilDate) { this.utilDate = utilDate; }
}
