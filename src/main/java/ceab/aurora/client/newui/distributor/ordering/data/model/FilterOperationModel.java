/*
 * Holds a filter entry made of the model's own metadata plus a group of directoryItem fields, and
 * takes part in selection through the SelectionElement interface. The selected flag is the only
 * state that interface touches: isSelection reads it and setSelection writes it through
 * setSelected, so the bean accessors and the interface always agree. All other fields are stored
 * and returned unchanged.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import ceab.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;

import java.util.Date;

public class FilterOperationModel extends DataModel implements SelectionElement {

	private String className;

	private Date date;

	private boolean fireOnChange;

	private int oidAsInt;

	/**
	 * Integer rather than int, so an unset position reads as null and unboxing it into an int
	 * would throw NullPointerException.
	 */
	private Integer positionNumber;

	/**
	 * The directoryItem fields mirror className, date, fireOnChange, oidAsInt and positionNumber
	 * but are separate values; setting one group never changes the other.
	 */
	private String directoryItemClassName;

	private int directoryItemCode;

	private Date directoryItemDate;

	private boolean directoryItemFireOnChange;

	private String directoryItemName;

	private int directoryItemOidAsInt;

	private Integer directoryItemPositionNumber;

	/**
	 * Starts false, so a new entry is unselected until setSelected or setSelection is called.
	 */
	private boolean selected = false;

	public FilterOperationModel(int id)
	{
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

	public String getDirectoryItemClassName() {
		return directoryItemClassName;
	}

	public void setDirectoryItemClassName(String directoryItemClassName) {
		this.directoryItemClassName = directoryItemClassName;
	}

	public int getDirectoryItemCode() {
		return directoryItemCode;
	}

	public void setDirectoryItemCode(int directoryItemCode) {
		this.directoryItemCode = directoryItemCode;
	}

	public Date getDirectoryItemDate() {
		return directoryItemDate;
	}

	public void setDirectoryItemDate(Date directoryItemDate) {
		this.directoryItemDate = directoryItemDate;
	}

	public boolean getDirectoryItemFireOnChange() {
		return directoryItemFireOnChange;
	}

	public void setDirectoryItemFireOnChange(boolean directoryItemFireOnChange) {
		this.directoryItemFireOnChange = directoryItemFireOnChange;
	}

	public String getDirectoryItemName() {
		return directoryItemName;
	}

	public void setDirectoryItemName(String directoryItemName) {
		this.directoryItemName = directoryItemName;
	}

	public int getDirectoryItemOidAsInt() {
		return directoryItemOidAsInt;
	}

	public void setDirectoryItemOidAsInt(int directoryItemOidAsInt) {
		this.directoryItemOidAsInt = directoryItemOidAsInt;
	}

	public Integer getDirectoryItemPositionNumber() {
		return directoryItemPositionNumber;
	}

	public void setDirectoryItemPositionNumber(Integer directoryItemPositionNumber) {
		this.directoryItemPositionNumber = directoryItemPositionNumber;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelection() {
		return selected;
	}

	/**
	 * Routes through setSelected instead of assigning the field, so anything setSelected does also
	 * applies to interface calls.
	 */
	@Override
	public void setSelection(boolean sel) {
		setSelected(sel);
	}

}
