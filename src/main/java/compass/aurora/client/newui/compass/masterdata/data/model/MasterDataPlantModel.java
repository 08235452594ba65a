/*
 * Holds a plant code and a check state. Only isSelection and setSelection of SelectionElement are
 * overridden, which leaves the compat value null and the row always enabled.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import compass.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One plant row (plant code), selectable through SelectionElement.
 */
public class MasterDataPlantModel extends DataModel implements SelectionElement {

	private String plant;
	/**
	 * A new row starts unchecked.
	 */
	private boolean selection = false;

	public MasterDataPlantModel(int oid) {
		super(oid);
	}

	public String getPlant() {
		return plant;
	}

	public void setPlant(String plant) {
		this.plant = plant;
	}

	@Override
	public boolean isSelection() {
		return selection;
	}

	@Override
	public void setSelection(boolean selection) {
		this.selection = selection;
	}
}
