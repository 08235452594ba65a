/*
 * Row model for one attribute of a document history entry, pairing an attribute name with its
 * value as Strings, together with a class name, dates, an int OID and a position. Setters store
 * each value as given, with no checks.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class HistoryDocumentFieldModel extends DataModel {
	private String className;
	/**
	 * date is an AuDate and utilDate a java.util.Date; they are separate fields, and setting one
	 * leaves the other unchanged.
	 */
	private AuDate date;
	private String documentAttribute;
	private String documentValue;
	private boolean fireOnChange;
	/**
	 * oidAsInt is a primitive int that reads 0 when unset, and it is kept apart from the id given
	 * to DataModel.
	 */
	private int oidAsInt;
	/**
	 * positionNumber is an AuInteger object, so it starts null, unlike the int fields, which start
	 * at 0.
	 */
	private AuInteger positionNumber;
	private Date utilDate;
	
	public HistoryDocumentFieldModel(int id) {
		super(id);
	}

	public String getClassName() {
		return this.className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public AuDate getDate() {
		return this.date;
	}

	public void setDate(AuDate date) {
		this.date = date;
	}

	public String getDocumentAttribute() {
		return this.documentAttribute;
	}

	public void setDocumentAttribute(String documentAttribute) {
		this.documentAttribute = documentAttribute;
	}

	public String getDocumentValue() {
		return this.documentValue;
	}

	public void setDocumentValue(String documentValue) {
		this.documentValue = documentValue;
	}

	public boolean getFireOnChange() {
		return this.fireOnChange;
	}

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}

	public int getOidAsInt() {
		return this.oidAsInt;
	}

	public void setOidAsInt(int oidAsInt) {
		this.oidAsInt = oidAsInt;
	}

	public AuInteger getPositionNumber() {
		return this.positionNumber;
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
