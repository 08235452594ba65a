/*
 * Shows distributors in a table and keeps an unfiltered copy of the last list it was given.
 * applyFilter narrows the visible rows from that copy without changing it. Each row-selection
 * change on the table is passed to distributor-selection listeners as the single selected object.
 * On refresh the view does one of two things: with selection saving off it selects the first row,
 * and with saving on in single-selection mode under an applet application it restores the manager
 * or archive applet's current distributor. The selection mode chosen by
 * setDistributorSelectionModel reaches the table only when refresh runs.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AppletApplication;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.archive.ArchiveApplet;
import compass.aurora.client.ui.manager.ManagerApplet;

import core.aurora.business.BusinessObjectList;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

public class DistributorsView
        extends AuObjectListView
        implements ListSelectionListener {
    /**
     * When true, init adds a GRD code column and narrows the bill-to and code columns from 30 to
     * 20.
     */
    private boolean showGRD;
    /**
     * When false, refresh selects the first row instead of restoring a selection.
     */
    private boolean saveSelection;
    private TableCellRenderer channelRenderer;
    private TableCellRenderer billToRenderer;
    /**
     * Set by refresh before the parent refresh. The step after it reads the flag to decide whether
     * to apply the selection gathered before.
     */
    private boolean setNull;
    /**
     * Unfiltered distributors from the last setBusinessObjectList. applyFilter always starts from
     * this list, so successive filters replace one another instead of compounding.
     */
    private BusinessObjectList allDistributors = new BusinessObjectList();

    /**
     * Holds a ListSelectionModel mode constant and defaults to multiple intervals.
     */
    private int distributorSelectionModel = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;

    public DistributorsView(boolean showGRD, boolean saveSelection) {
        super("Distributors");
        this.showGRD = showGRD;
        this.saveSelection = saveSelection;
        // init reads showGRD, so it runs only after both flags are assigned.
        init();
    }

    @Override
    public void init() {
        // Clearing first keeps a second init call from duplicating columns.
        this.descriptor.removeAllColumns();
        this.channelRenderer = new DistributionChannelRender();
        this.billToRenderer = new BillToRenderer();
        if (showGRD) {
            this.descriptor.addColumn("Плательщик", "BillTo", false, 20, this.billToRenderer, null);
            this.descriptor.addColumn("Сбыт. канал", "DistributionChannel", false, 20, this.channelRenderer, null);
            this.descriptor.addColumn("Код", "SapCode", false, 20);
            this.descriptor.addColumn("GRD Код", "GRDCode", false, 20);
            this.descriptor.addColumn("Наименование дистрибьютора", "Name", false, 290);
        } else {
            this.descriptor.addColumn("Плательщик", "BillTo", false, 30, this.billToRenderer, null);
            this.descriptor.addColumn("Сбыт. канал", "DistributionChannel", false, 20, this.channelRenderer, null);
            this.descriptor.addColumn("Код", "SapCode", false, 30);
            this.descriptor.addColumn("Наименование дистрибьютора", "Name", false, 290);
        }
        this.descriptor.addColumn("Тип", "DistributorTypeName", false, 100);
        // The view listens to its own table selection so valueChanged can forward it as a
        // distributor event.
        addListSelectionListener(this);
    }

    @Override
    public void setBusinessObjectList(BusinessObjectList bolist) {
        // Fills the retained list instead of keeping the caller's list object. A null argument
        // leaves the table empty.
        allDistributors.clear();
        if (bolist != null) {
            allDistributors.addAll(bolist);
        }
        super.setBusinessObjectList(allDistributors);
    }

    @Override
    public void refresh() {
        BusinessObjectList selected = new BusinessObjectList();
        // With saving off, or before any table exists, nothing is gathered and setNull marks that
        // no selection should be restored.
        if ((!this.saveSelection) || (getTable() == null)) {
            this.setNull = true;
        } else {
            Distributor distributor;
            // A distributor is gathered only in single-selection mode under an applet application,
            // from whichever manager or archive applet is running. Otherwise the gathered list
            // stays empty.
            if ((this.distributorSelectionModel == ListSelectionModel.SINGLE_SELECTION) && ((AuToolkit.getApplication() instanceof AppletApplication))) {
                AppletApplication application = (AppletApplication) AuToolkit.getApplication();
                MainApplet mainApplet = application.getApplet();
                distributor = null;
                if ((mainApplet instanceof ManagerApplet)) {
                    ManagerApplet applet = (ManagerApplet) mainApplet;
                    distributor = applet.getCurrentDistributor();
                } else if ((mainApplet instanceof ArchiveApplet)) {
                    ArchiveApplet applet = (ArchiveApplet) mainApplet;
                    distributor = applet.getCurrentDistributor();
                }
                if (distributor != null) {
                    selected.add(distributor);
                }
            }
            setNull = false;
        }
        // The selection is gathered before the parent refresh and applied after it.
        super.refresh();
        AuTable auTable = getTable();
        ListSelectionModel selectionModel = auTable.getSelectionModel();
        // This reapplies the stored mode, so setDistributorSelectionModel takes effect here.
        selectionModel.setSelectionMode(this.distributorSelectionModel);
        // When saving is on but the table was missing at entry, setNull is true and no selection
        // is set at all.
        if (this.setNull) {
            if (!this.saveSelection) {
                selectOne();
            }
        } else {
            setSelectedObjects(selected);
        }
    }

    /**
     * Selecting row 0 fires valueChanged. On an empty table, listeners are told directly with
     * null, so they still learn that nothing is selected.
     */
    public void selectOne() {
        AuTable auTable = getTable();
        if (auTable != null) {
            if (auTable.getRowCount() > 0) {
                auTable.setRowSelectionInterval(0, 0);
            } else {
                fireDistributorSelectionPerformed(null);
            }
        }
    }

    /**
     * Keeps a distributor only if its region id is in regions and it passes the activity,
     * stock-form, type and channel checks, in that order. For example, with types {1, 2}, a type-3
     * distributor in a selected region is dropped. An empty types array lets none through.
     */
    public void applyFilter(
            BusinessObjectList regions,
            ActivityTypeEnum activityType,
            Integer[] types,
            Integer[] distrChannels,
            MultyStockFilterState stockState) {
        BusinessObjectList result = new DistributorList();
        for (Object anAllDistributors : allDistributors) {
            Distributor distributor = (Distributor) anAllDistributors;
            assert (distributor != null) : "Distributor in list is NULL!!!";
            if ((!regions.containsOid(distributor.getRegionId()))
                    || (!ActivityFilter.checkDistributor(distributor, activityType))
                    || (!stockState.checkDistributor(distributor))
                    || (!TypeFilter.checkDistributor(distributor, types))
                    || (!DistributionChannelFilter.checkDistributor(distributor, distrChannels))) {
                continue;
            }
            result.add(distributor);
        }
        // Calls the parent directly, bypassing this class's override, so allDistributors keeps the
        // full set.
        super.setBusinessObjectList(result);
    }

    public void addDistributorSelectionListener(DistributorSelectionListener listener) {
        listenerList.add(DistributorSelectionListener.class, listener);
    }

    public void fireDistributorSelectionPerformed(Distributor distributor) {
        for (DistributorSelectionListener listener : listenerList.getListeners(DistributorSelectionListener.class)) {
            listener.changeDistributorSelectionPerformed(distributor);
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Listeners receive only the object returned by getSelectedObject, cast to Distributor,
        // even when several rows are selected.
        fireDistributorSelectionPerformed(((Distributor) getSelectedObject()));
    }

    /**
     * true means multiple intervals and false means single selection. The table changes only on
     * the next refresh.
     */
    public void setDistributorSelectionModel(boolean selectionModel) {
        if (selectionModel) {
            this.distributorSelectionModel = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
        } else {
            this.distributorSelectionModel = ListSelectionModel.SINGLE_SELECTION;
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
