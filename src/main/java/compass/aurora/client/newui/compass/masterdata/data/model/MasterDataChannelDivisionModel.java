/*
 * Holds one channel and division pair as two strings plus a check state. Only isSelection and
 * setSelection of SelectionElement are overridden, so the compat value always reads null and the
 * row always reports itself as enabled.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import compass.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One channel and division row, selectable through SelectionElement.
 */
public class MasterDataChannelDivisionModel extends DataModel implements SelectionElement {

	private String channel;
	private String division;
	/**
	 * Starts false, so a new row is unchecked until setSelection is called.
	 */
	private boolean selection = false;

	public MasterDataChannelDivisionModel(int oid) {
		super(oid);
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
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
