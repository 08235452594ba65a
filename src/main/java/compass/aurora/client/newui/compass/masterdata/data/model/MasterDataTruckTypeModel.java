/*
 * Holds one truck type as a name, a pallet count, a volume and a weight, plus a selection flag for
 * use as a SelectionElement.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import compass.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuWeight;

public class MasterDataTruckTypeModel extends DataModel implements SelectionElement {

	private String truckTypeName;
	/**
	 * A primitive, so it reads 0 until set, and the setter accepts any int, including negative
	 * values.
	 */
	private int pallets;
	/**
	 * volume and weight start as null, unlike pallets, which starts at 0.
	 */
	private AuDouble volume;
	private AuWeight weight;
	/**
	 * Starts as false, and only setSelection changes it.
	 */
	private boolean selection = false;

	public MasterDataTruckTypeModel(int oid) {
		super(oid);
	}

	public int getPallets() {
		return pallets;
	}

	public void setPallets(int pallets) {
		this.pallets = pallets;
	}

	public String getTruckTypeName() {
		return truckTypeName;
	}

	public void setTruckTypeName(String truckTypeName) {
		this.truckTypeName = truckTypeName;
	}

	public AuDouble getVolume() {
		return volume;
	}

	public void setVolume(AuDouble volume) {
		this.volume = volume;
	}

	public AuWeight getWeight() {
		return weight;
	}

	public void setWeight(AuWeight weight) {
		this.weight = weight;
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
