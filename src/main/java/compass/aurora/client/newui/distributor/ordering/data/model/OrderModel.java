/*
 * Holds the summary of one order for listing: inquiry number and id, SAP code, change date,
 * current status, remark and a VMI confirmation flag, all set from outside.
 */
package compass.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class OrderModel extends DataModel {

	private String inquiryNumber;
	private String sapCode;
	private AuDate changeDate;
	private String currentStatus;
	private String remark;
	/**
	 * inquiryId is an Integer kept alongside inquiryNumber; both are set independently and may be
	 * null.
	 */
	private Integer inquiryId;
	/**
	 * A Boolean, so null stays distinct from true and false when it was never set.
	 */
	private Boolean confirmedVMI;
	
	public OrderModel(int oid) {
		super(oid);
	}

	public String getInquiryNumber() {
		return inquiryNumber;
	}

	public String getSapCode() {
		return sapCode;
	}

	public String getCurrentStatus() {
		return currentStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setInquiryNumber(String number) {
		this.inquiryNumber = number;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public void setCurrentStatus(String status) {
		this.currentStatus = status;
	}

	public void setRemark(String note) {
		this.remark = note;
	}

	public AuDate getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(AuDate changeDate) {
		this.changeDate = changeDate;
	}

	public Integer getInquiryId() {
		return inquiryId;
	}

	public void setInquiryId(Integer inquiryId) {
		this.inquiryId = inquiryId;
	}

	public Boolean getConfirmedVMI() {
		return confirmedVMI;
	}

	public void setConfirmedVMI(Boolean confirmedVMI) {
		this.confirmedVMI = confirmedVMI;
	}
}
