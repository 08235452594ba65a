/*
 * Holds one possible arrival date for an in-transit item as a data model row, in two separate
 * forms: a text form and an AuDate. The setters do not keep the two in step, so whoever fills the
 * model must set each form.
 */
package russia.aurora.client.newui.distributor.stock.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class InTransitArrivalDateModel extends DataModel {

	/**
	 * Text form, which is the only field the table descriptor reads and writes.
	 */
	private String possibleArrivalDateAsString;
	/**
	 * Typed form, left untouched by table edits.
	 */
	private AuDate possibleArrivalDate;

	public InTransitArrivalDateModel(int id) {
		super(id);
	}

	/**
	 * @return the possibleArrivalDateAsString
	 */
	public String getPossibleArrivalDateAsString() {
		return possibleArrivalDateAsString;
	}

	/**
	 * @param possibleArrivalDateAsString the possibleArrivalDateAsString to set
	 */
	public void setPossibleArrivalDateAsString(String possibleArrivalDateAsString) {
		this.possibleArrivalDateAsString = possibleArrivalDateAsString;
	}

	/**
	 * @return the possibleArrivalDate
	 */
	public AuDate getPossibleArrivalDate() {
		return possibleArrivalDate;
	}

	/**
	 * @param possibleArrivalDate the possibleArrivalDate to set
	 */
	public void setPossibleArrivalDate(AuDate possibleArrivalDate) {
		this.possibleArrivalDate = possibleArrivalDate;
	}
}
