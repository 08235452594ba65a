/*
 * Shows distributors in a table and keeps the full unfiltered list beside what is displayed, so
 * applyFilter can narrow the rows by region, activity, type, channel and report form and later
 * filters start again from the full list. init builds the columns, with an extra GRD code column
 * when showGRD is set, and registers the view for its own row-selection events. Each selection
 * change is passed on to DistributorSelectionListener listeners as the selected distributor, or
 * null when none is selected. refresh applies the chosen selection mode and then either restores a
 * selection or picks the first row, depending on saveSelection.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AppletApplication;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.manager.ManagerApplet;

import core.aurora.business.BusinessObjectList;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

public class DistributorsView extends AuObjectListView implements ListSelectionListener {

	/**
	 * When true, init adds a GRD code column and narrows the payer and code columns from 30 to 20.
	 */
	private boolean showGRD;
	/**
	 * Decides what refresh does with the selection: reselect (true) or select the first row
	 * (false).
	 */
	private boolean saveSelection;
	private TableCellRenderer channelRenderer;
	private TableCellRenderer billToRenderer;
	/**
	 * Set by refresh to record which selection branch to take after the base refresh has run.
	 */
	private boolean setNull;

	// параметр позволяющий устанавливать режим выбора дистрибьюторов
	// если 0 - один дистрибьютор иначе несколько
	private int distributorSelectionModel = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
	/**
	 * Master list that applyFilter always reads from; only setBusinessObjectList changes its
	 * contents.
	 */
	private BusinessObjectList allDistributors = new BusinessObjectList();

	public DistributorsView(boolean showGRD, boolean saveSelection) {
		super("Distributors");
		this.showGRD = showGRD;
		this.saveSelection = saveSelection;
		init();
	}

	public void init() {
		// Clearing first keeps a repeated init call from adding a second set of columns.
		descriptor.removeAllColumns();
		channelRenderer = new DistributionChannelRender();
		billToRenderer = new BillToRenderer();
		if (showGRD) {
			descriptor.addColumn("Плательщик", "BillTo", false, 20, billToRenderer, null);
			descriptor.addColumn("Сбыт. канал", "DistributionChannel", false, 20, channelRenderer, null);
			descriptor.addColumn("Код", "SapCode", false, 20);
			descriptor.addColumn("GRD Код", "GRDCode", false, 20);
			descriptor.addColumn("Наименование дистрибьютора", "Name", false, 290);
		} else {
			descriptor.addColumn("Плательщик", "BillTo", false, 30, billToRenderer, null);
			descriptor.addColumn("Сбыт. канал", "DistributionChannel", false, 20, channelRenderer, null);
			descriptor.addColumn("Код", "SapCode", false, 30);
			descriptor.addColumn("Наименование дистрибьютора", "Name", false, 290);
		}

		// The type column is added last in both layouts.
		descriptor.addColumn("Тип", "DistributorTypeName", false, 100);
		addListSelectionListener(this);
	}

	/**
	 * Replaces the master list with the given entries and shows all of them unfiltered; a null
	 * argument leaves the view empty.
	 */
	public void setBusinessObjectList(BusinessObjectList bolist) {
		allDistributors.clear();
		if (bolist != null) {
			allDistributors.addAll(bolist);
		}
		super.setBusinessObjectList(allDistributors);
	}

	/**
	 * Example: with saveSelection and single selection inside a ManagerApplet, the applet's
	 * current distributor is selected again after reload. With saveSelection in multiple mode, an
	 * empty list is passed, so nothing is selected. Without saveSelection, the first row is
	 * selected.
	 */
	public void refresh() {
		BusinessObjectList selected = new BusinessObjectList();
		if (saveSelection && getTable() != null) {
			if (distributorSelectionModel == ListSelectionModel.SINGLE_SELECTION
					&& AuToolkit.getApplication() instanceof AppletApplication) {
				AppletApplication application = (AppletApplication) AuToolkit.getApplication();
				if (application.getApplet() instanceof ManagerApplet) {
					ManagerApplet applet = (ManagerApplet) application.getApplet();
					Distributor distributor = applet.getCurrentDistributor();
					if (distributor != null) {
						selected.add(distributor);
					}
				}
			}
			setNull = false;
		} else {
			setNull = true;
		}
		super.refresh();
		AuTable auTable = getTable();
		ListSelectionModel selectionModel = auTable.getSelectionModel();
		// The mode is set here after every reload, so a change made through
		// setDistributorSelectionModel takes effect only on the next refresh.
		selectionModel.setSelectionMode(distributorSelectionModel);
		if (setNull) {
			if (!saveSelection) {
				selectOne();
			}
		} else {
			setSelectedObjects(selected);
		}
	}

	/**
	 * Selecting row 0 of an empty table is not possible, so listeners are told null directly and
	 * learn that there is no distributor.
	 */
	public void selectOne() {
		AuTable auTable = getTable();
		if (auTable != null) {
			if (auTable.getRowCount() > 0) {
				auTable.setRowSelectionInterval(0, 0);
			} else
				fireDistributorSelectionPerformed(null);
		}
	}

	
	/**
	 * A distributor stays only if all five tests pass. Regions are matched on the distributor's
	 * region id, so an empty region list hides every row, as does an empty type array. The result
	 * goes only to the base view and the master list is left unchanged.
	 */
	public void applyFilter (BusinessObjectList regions, ActivityTypeEnum act, Integer[] type, Integer[] chanel, MultyStockFilterState multyStock) {
		BusinessObjectList out = new DistributorList();
		for (Object obj : allDistributors) {
			// Class.cast throws ClassCastException for a non-Distributor entry; the assert is
			// checked only when assertions are enabled.
			Distributor distributor = Distributor.class.cast (obj);
			assert distributor != null : "Distributor in list is NULL!!!";
			if (regions.containsOid(distributor.getRegionId()) && ActivityFilter.checkDistributor(distributor, act) && 
					multyStock.checkDistributor(distributor) && TypeFilter.checkDistributor(distributor, type) && DistributionChannelFilter.checkDistributor(distributor, chanel))
				out.add (distributor);
		}
		super.setBusinessObjectList (out);
	}
	
	public void addDistributorSelectionListener(DistributorSelectionListener listener) {
		listenerList.add(DistributorSelectionListener.class, listener);
	}

	/**
	 * A null distributor is passed through to listeners unchanged.
	 */
	public void fireDistributorSelectionPerformed(Distributor distributor) {
		Object[] listeners = listenerList.getListeners(DistributorSelectionListener.class);

		for (Object listener : listeners)
			((DistributorSelectionListener) listener).changeDistributorSelectionPerformed(distributor);
	}

	public void valueChanged(ListSelectionEvent e) {
		fireDistributorSelectionPerformed((Distributor) getSelectedObject());
	}

	/**
	 * true gives MULTIPLE_INTERVAL_SELECTION, false gives SINGLE_SELECTION; only single selection
	 * allows refresh to restore the applet's current distributor.
	 */
	public void setDistributorSelectionModel(boolean selectionModel) {
		if (selectionModel)
			this.distributorSelectionModel = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
		else
			this.distributorSelectionModel = ListSelectionModel.SINGLE_SELECTION;
	}

	/**
	 * The row-count check keeps a missing or empty table from being touched.
	 */
	public void selectAll() {
		AuTable table = getTable();
		if (table != null && table.getRowCount() > 0)
			table.selectAll();
	}
}
