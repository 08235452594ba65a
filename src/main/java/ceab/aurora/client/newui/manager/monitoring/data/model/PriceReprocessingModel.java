/*
 * Holds one price reprocessing row behind plain getters and setters: the IDOC number, price list
 * type and product SAP code, two dates and a blocked flag. PriceReprocessingModelDescriptor reads
 * every field for display and writes only blocked back, through its editable column.
 */
package ceab.aurora.client.newui.manager.monitoring.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class PriceReprocessingModel extends DataModel {

	private String idocNumber;
	private String priceListType;
	private String productSapCode;
	private AuDate recountStartDate;
	private AuDate plannedProcessingDate;
	/**
	 * The flag is boxed, so it may be null. The descriptor's editable column casts edited values
	 * to Boolean before calling setBlocked.
	 */
	private Boolean blocked;

	public PriceReprocessingModel(int id) {
		super(id);
	}

	public String getIdocNumber() {
		return idocNumber;
	}

	public void setIdocNumber(String idocNumber) {
		this.idocNumber = idocNumber;
	}

	public String getPriceListType() {
		return priceListType;
	}

	public void setPriceListType(String priceListType) {
		this.priceListType = priceListType;
	}

	public String getProductSapCode() {
		return productSapCode;
	}

	public void setProductSapCode(String productSapCode) {
		this.productSapCode = productSapCode;
	}

	public AuDate getRecountStartDate() {
		return recountStartDate;
	}

	public void setRecountStartDate(AuDate recountStartDate) {
		this.recountStartDate = recountStartDate;
	}

	public AuDate getPlannedProcessingDate() {
		return plannedProcessingDate;
	}

	public void setPlannedProcessingDate(AuDate plannedProcessingDate) {
		this.plannedProcessingDate = plannedProcessingDate;
	}

	public Boolean getBlocked() {
		return blocked;
	}

	public void setBlocked(Boolean blocked) {
		this.blocked = blocked;
	}

}
