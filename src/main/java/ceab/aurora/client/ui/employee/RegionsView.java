/*
 * Lists regions by code and name with multiple selection. Every selection change is sent to
 * RegionSelectionListener listeners as a RegionList built from the currently selected rows.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.RegionList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuTable;

import core.aurora.business.BusinessObject;

import java.util.Arrays;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RegionsView extends AuObjectListView implements ListSelectionListener {

	public RegionsView() {
		super("Regions");
	}

	public void init() {
		descriptor.addColumn("Код", "SapCode", false, 50);
		descriptor.addColumn("Наименование региона", "Name", false, 200);
	}

	/**
	 * The selection mode and this listener are applied to the table after the base refresh has
	 * run.
	 */
	public void refresh() {
		super.refresh();
		ListSelectionModel selectionModel = getTable().getSelectionModel();
		selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		selectionModel.addListSelectionListener(this);
	}

	/**
	 * Builds a new list on each call; with nothing selected the list is empty.
	 */
	public RegionList getSelectedRegions() {
		RegionList rlist = new RegionList();
		BusinessObject[] selected = getSelectedObjects();
		rlist.addAllBObjects(Arrays.asList(selected));
		return rlist;
	}

	// ListSelectionListener
	public void valueChanged(ListSelectionEvent e) {
		// Fires on every selection event, including those sent while the user is still dragging.
		fireRegionSelectionPerformed(getSelectedRegions());
	}

	public void addRegionSelectionListener(RegionSelectionListener listener) {
		listenerList.add(RegionSelectionListener.class, listener);
	}

	public void fireRegionSelectionPerformed(RegionList regions) {
		Object[] listeners = listenerList.getListeners(RegionSelectionListener.class);
		for (Object listener : listeners)
			((RegionSelectionListener) listener).changeRegionSelectionPerformed(regions);
	}

	public void selectAll() {
		AuTable table = getTable();
		if (table != null && table.getRowCount() > 0)
			table.selectAll();
	}
}
