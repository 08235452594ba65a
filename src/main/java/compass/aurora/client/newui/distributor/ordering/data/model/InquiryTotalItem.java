/*
 * Holds a totals row of cases, gross and net weight, cost and pallets, and tells the TotalElement
 * interface whether the row totals a group or a whole document.
 */
package compass.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;

public class InquiryTotalItem extends DataModel implements TotalElement {
	/**
	 * Both flags start false, and nothing stops both from being true at once; isGroupTotal and
	 * isDocumentTotal simply return them.
	 */
	private boolean isGroup;
	private boolean isDocument;
	private AuInteger totalCases;
	private AuWeight totalWeightBrutto;
	private AuWeight totalWeightNetto;
	private AuMoney totalCost;
	/**
	 * Pallets are totalled as an AuDoubleCounter, unlike the Integer pallet count of
	 * InquiryItemModel; the value is stored as set, not summed here.
	 */
	private AuDoubleCounter totalPallets;
	
	public InquiryTotalItem(int oid) {
		super(oid);
	}

	public boolean isGroupTotal() {
		return isGroup;
	}
	
	public boolean isDocumentTotal() {
		return isDocument;
	}
	
	public void setGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}
	
	public void setDocument(boolean isDocument) {
		this.isDocument = isDocument;
	}
	public AuInteger getTotalCases() {
		return totalCases;
	}

	public void setTotalCases(AuInteger totalCases) {
		this.totalCases = totalCases;
	}

	public AuWeight getTotalWeightBrutto() {
		return totalWeightBrutto;
	}

	public void setTotalWeightBrutto(AuWeight totalWeightBrutto) {
		this.totalWeightBrutto = totalWeightBrutto;
	}

	public AuWeight getTotalWeightNetto() {
		return totalWeightNetto;
	}

	public void setTotalWeightNetto(AuWeight totalWeightNetto) {
		this.totalWeightNetto = totalWeightNetto;
	}

	public AuMoney getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(AuMoney totalCost) {
		this.totalCost = totalCost;
	}

	public AuDoubleCounter getTotalPallets() {
		return totalPallets;
	}

	public void setTotalPallets(AuDoubleCounter totalPallets) {
		this.totalPallets = totalPallets;
	}

}
