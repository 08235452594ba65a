/*
 * Holds the header values of a direct-delivery entry as a plain bean on top of DataModel. The
 * constructor hands its id to the superclass, and each setter only stores its argument, with no
 * check and no notification, so every getter returns exactly what was last set.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DDHeaderModel extends DataModel {

	private String className;
	private String comment;
	private Date date;
	/**
	 * Only stored here; setting it triggers nothing in this class.
	 */
	private boolean fireOnChange;
	private String name;
	/**
	 * Primitive, so it reads 0 until set, while the object fields read null.
	 */
	private int oidAsInt;
	private AuInteger positionNumber;
	private Date utilDate;
	
	public DDHeaderModel(int id) {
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
}
