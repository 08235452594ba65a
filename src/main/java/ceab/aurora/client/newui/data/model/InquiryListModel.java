/*
 * Plain value holder that does not extend DataModel, with eight String fields and two Date fields,
 * each exposed by a getter and setter that store the value as given. Weights and cost are Strings,
 * so no number parsing or validation happens here.
 */
package ceab.aurora.client.newui.data.model;

import java.util.Date;

public class InquiryListModel {
	
	private String whereTo;
	private String inquiryNumber;
	private String sapCode;
	private String address;
	/**
	 * The accessors keep the lower-case w after get and set (getwBrutto, setwNetto), and callers
	 * must use those exact names.
	 */
	private String wBrutto;
	private String wNetto;
	private String cost;
	private String remark;
	
	/**
	 * Both Date fields are null until set and are stored by reference, so mutating the passed Date
	 * changes the held value.
	 */
	private Date creationDate;
	
	private Date sendDate;

	public String getWhereTo() {
		return whereTo;
	}

	public void setWhereTo(String value) {
		this.whereTo = value;
	}

	public String getInquiryNumber() {
		return inquiryNumber;
	}

	public void setInquiryNumber(String value) {
		this.inquiryNumber = value;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String value) {
		this.sapCode = value;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String value) {
		this.address = value;
	}

	public String getwBrutto() {
		return wBrutto;
	}

	public void setwBrutto(String wBrutto) {
		this.wBrutto = wBrutto;
	}

	public String getwNetto() {
		return wNetto;
	}

	public void setwNetto(String wNetto) {
		this.wNetto = wNetto;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String value) {
		this.remark = value;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date value) {
		this.creationDate = value;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date value) {
		this.sendDate = value;
	}
	
	
}
