/*
 * Holds one tracked IDOC row as plain mutable fields behind paired getters and setters, with the
 * integer id handed to the DataModel base. IDOCTrackModelList accepts only this type, and
 * IDOCTrackModelDescriptor reads each table cell from it through the getters. No setter checks or
 * converts its input, so every field starts null and stays null until it is set.
 */
package ceab.aurora.client.newui.manager.monitoring.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class IDOCTrackModel extends DataModel {

	/**
	 * The id goes straight to DataModel, and nothing here checks it.
	 */
	public IDOCTrackModel(int id) {
		super(id);
	}

	private String businessDocument;
	private String direction;
	private String documentType;
	private String errorMessage;
	private String iDocNumber;
	private AuDate insertDate;
	private AuDate lastProcessDate;
	private String sapCode;
	/**
	 * These are boxed Boolean flags, so each may be null as well as true or false. Their getters
	 * drop the is prefix and are named getError and getAllowReprocess.
	 */
	private Boolean isError;
	private Boolean isAllowReprocess;
	private String senderPartnerNumber;

	public String getBusinessDocument() {
		return businessDocument;
	}

	public void setBusinessDocument(String businessDocument) {
		this.businessDocument = businessDocument;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getIDocNumber() {
		return iDocNumber;
	}

	public void setIDocNumber(String iDocNumber) {
		this.iDocNumber = iDocNumber;
	}

	/**
	 * The descriptor's date columns call setDateFormat on the object this returns, so the format
	 * change lands on the stored date itself.
	 */
	public AuDate getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(AuDate insertDate) {
		this.insertDate = insertDate;
	}

	public AuDate getLastProcessDate() {
		return lastProcessDate;
	}

	public void setLastProcessDate(AuDate lastProcessDate) {
		this.lastProcessDate = lastProcessDate;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public Boolean getError() {
		return isError;
	}

	public void setError(Boolean isError) {
		this.isError = isError;
	}

	public Boolean getAllowReprocess() {
		return isAllowReprocess;
	}

	public void setAllowReprocess(Boolean isAllowReprocess) {
		this.isAllowReprocess = isAllowReprocess;
	}

	public String getSenderPartnerNumber() {
		return senderPartnerNumber;
	}

	public void setSenderPartnerNumber(String senderPartnerNumber) {
		this.senderPartnerNumber = senderPartnerNumber;
	}
}
