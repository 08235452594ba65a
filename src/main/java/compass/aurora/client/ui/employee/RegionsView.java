/*
 * Lists regions by code and name in a table that allows multiple intervals. Each selection change
 * is reported to region listeners as a RegionList built from the selected rows.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.RegionList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuTable;

import core.aurora.business.BusinessObject;

import java.util.Arrays;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RegionsView
        extends AuObjectListView
        implements ListSelectionListener {

    public RegionsView() {
        super("Regions");
    }

    @Override
    public void init() {
        descriptor.addColumn("Код", "SapCode", false, 50);
        descriptor.addColumn("Наименование региона", "Name", false, 200);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The mode and listener are set after the parent refresh, so selection changes are
        // forwarded only once refresh has run.
        ListSelectionModel selectionModel = getTable().getSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        selectionModel.addListSelectionListener(this);
    }

    /**
     * Builds a new RegionList from the selected objects on each call.
     */
    public RegionList getSelectedRegions() {
        RegionList regions = new RegionList();
        BusinessObject[] selected = getSelectedObjects();
        regions.addAllBObjects(Arrays.asList(selected));
        return regions;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // The adjusting flag is not checked, so each intermediate change, such as during a drag,
        // also sends the whole current selection.
        fireRegionSelectionPerformed(getSelectedRegions());
    }

    public void addRegionSelectionListener(RegionSelectionListener listener) {
        listenerList.add(RegionSelectionListener.class, listener);
    }

    public void fireRegionSelectionPerformed(RegionList regions) {
        for (RegionSelectionListener listener : listenerList.getListeners(RegionSelectionListener.class)) {
            listener.changeRegionSelectionPerformed(regions);
        }
    }

    /**
     * Does nothing without a table or without rows.
     */
    public void selectAll() {
        AuTable table = getTable();
        if ((table != null) && (table.getRowCount() > 0)) {
            table.selectAll();
        }
    }
}
