/*
 * Holds one ship-to entry as three text fields, an optional validation message, and a selection
 * flag that lets it act as a SelectionElement.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import compass.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;

public class MasterDataShipToModel extends DataModel implements SelectionElement {

	private String shipto; // Ship To
	private String shiptoName; // Ship To Name
	private String shiptoCity; // Ship To City
	/**
	 * Null until set. No method here fills or clears it, so it keeps whatever message a caller
	 * last stored.
	 */
	private String validationError;
	/**
	 * Starts as false and changes only through setSelection.
	 */
	private boolean selection = false;

	/**
	 * The oid goes to the base DataModel, and the text fields stay null until they are set.
	 */
	public MasterDataShipToModel(int oid) {
		super(oid);
	}

	public String getShipto() {
		return shipto;
	}

	public void setShipto(String shipto) {
		this.shipto = shipto;
	}

	public String getShiptoCity() {
		return shiptoCity;
	}

	public void setShiptoCity(String shiptoCity) {
		this.shiptoCity = shiptoCity;
	}

	public String getShiptoName() {
		return shiptoName;
	}

	public void setShiptoName(String shiptoName) {
		this.shiptoName = shiptoName;
	}

	@Override
	public boolean isSelection() {
		return selection;
	}

	@Override
	public void setSelection(boolean selection) {
		this.selection = selection;
	}

	public String getValidationError() {
		return validationError;
	}

	public void setValidationError(String validationError) {
		this.validationError = validationError;
	}

}
