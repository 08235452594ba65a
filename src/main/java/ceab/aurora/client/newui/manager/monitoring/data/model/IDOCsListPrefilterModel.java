/*
 * Carries the filter values for an IDOC list: a SAP code, an IDOC number, a from/to date pair and
 * two error flags, edited through IDOCsListPrefilterModelDescriptor's accessors. The setters store
 * whatever they get without checking, so both dates, both flags or neither may be set.
 */
package ceab.aurora.client.newui.manager.monitoring.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class IDOCsListPrefilterModel extends DataModel {

	private String SapCode;
	private String IDOCNumber;
	private AuDate dateFrom;
	private AuDate dateTo;
	/**
	 * These are two separate boxed flags rather than one three-way value, so each can be null,
	 * true or false.
	 */
	private Boolean withErrors;
	private Boolean withoutErrors;

	public IDOCsListPrefilterModel(int id) {
		super(id);
	}

	public String getSapCode() {
		return SapCode;
	}

	public void setSapCode(String sapCode) {
		SapCode = sapCode;
	}

	public String getIDOCNumber() {
		return IDOCNumber;
	}

	public void setIDOCNumber(String iDOCNumber) {
		IDOCNumber = iDOCNumber;
	}

	public AuDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(AuDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	public AuDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(AuDate dateTo) {
		this.dateTo = dateTo;
	}

	public Boolean getWithErrors() {
		return withErrors;
	}

	public void setWithErrors(Boolean withErrors) {
		this.withErrors = withErrors;
	}

	public Boolean getWithoutErrors() {
		return withoutErrors;
	}

	public void setWithoutErrors(Boolean withoutErrors) {
		this.withoutErrors = withoutErrors;
	}

}
