/*
 * Shows one read-only summary row of a processed claim's total cases and total price. It pads the
 * left with blank dummy columns sized by ClaimItemBulkView's widths, so the totals sit under the
 * bulk view's compensation columns. setBusinessObject stores the claim and calls refresh, which
 * rebuilds the descriptor, clears the panel and builds a fresh table bound to that claim.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.ProcessedClaim;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.BusinessObjectTableModel;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class ClaimItemTotalsView extends JPanel
	implements View
{
	private ProcessedClaim claim;
	/**
	 * Decides whether the comment spacer is included; the one-argument and no-argument
	 * constructors leave it false, which matches the on-screen bulk layout.
	 */
	private boolean isPrintable = false;
	private TableModelDescriptor descriptor = null;
	private JTable table = null;

	public ClaimItemTotalsView(LayoutManager layout, boolean printable, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		isPrintable = printable;
	}

	public ClaimItemTotalsView(LayoutManager layout, boolean printable)
	{
		super(layout);
		isPrintable = printable;
	}

	public ClaimItemTotalsView(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}

	public ClaimItemTotalsView()
	{
	}

	public void setBusinessObject(BusinessObject bo)
	{
		// Anything other than a ProcessedClaim or null throws ClassCastException here, before
		// refresh runs.
		claim = (ProcessedClaim)bo;
		refresh();
	}
	
	public BusinessObject getBusinessObject()
	{
		return claim;
	}

	public void updateBO() throws Exception
	{
	}
	
	public boolean checkControls() throws Exception { return true; }


	/**
	 * One spacer stands for each bulk column from code through Accepted, ten on screen and nine
	 * when printable, and the name spacer carries the row's caption.
	 */
	private void rebuildMainTableDescriptor()
	{
		descriptor = new TableModelDescriptor();
		descriptor.addDummyColumn("", "", ClaimItemBulkView.SAP_CODE_WIDTH);
		descriptor.addDummyColumn("", "Итого (к возмещению)", ClaimItemBulkView.NAME_WIDTH);
		descriptor.addDummyColumn("", "", ClaimItemBulkView.PRICE_WIDTH);
		descriptor.addDummyColumn("", "", ClaimItemBulkView.MISFIT_WIDTH);
		descriptor.addDummyColumn("", "", ClaimItemBulkView.TO_SALE_WIDTH);
		descriptor.addDummyColumn("", "", ClaimItemBulkView.TO_RETURN_WIDTH);
		descriptor.addDummyColumn("", "", ClaimItemBulkView.TO_DESTRUCTION_WIDTH);
		descriptor.addDummyColumn("", "", ClaimItemBulkView.TO_SHOW_WIDTH);
		if (!isPrintable) descriptor.addDummyColumn("", "", ClaimItemBulkView.COMMENT_WIDTH);
		descriptor.addDummyColumn("", "", ClaimItemBulkView.ACCEPTED_WIDTH);
		descriptor.addColumn("Cases", "TotalCases", false, ClaimItemBulkView.COMPENSATION_TOTAL_CASES_WIDTH);
		descriptor.addColumn("Price", "TotalPrice", false, ClaimItemBulkView.COMPENSATION_TOTAL_COST_WIDTH);
	}

	public JTable buildMainTable() throws Exception
	{
		BusinessObjectTableModel model = new BusinessObjectTableModel(getBusinessObject(), descriptor);
		// The descriptor serves as the column model, so the columns and widths come from it.
		JTable table = new JTable(model, descriptor);
		table.setFont(UIManager.getFont("Table.cellFont"));
		table.setRowHeight(20);
		table.setGridColor(Color.decode("#CBD5DE"));
		table.setBackground(UIManager.getColor("Table.unselectedBackground"));
		table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
		table.setDefaultEditor(AuValue.class, new AuValueEditor());
		table.setCellSelectionEnabled(false);

		return table;
	}

	public void refresh()
	{
		rebuildMainTableDescriptor();
		// Removing the old table first means repeated refreshes replace the table rather than
		// stacking new ones.
		removeAll();
		try
		{
			table = buildMainTable();
			add(table, BorderLayout.NORTH);
		}
		catch (Exception ex)
		{
			// On failure the panel stays empty, and the table field keeps whatever the previous
			// refresh built, or null.
			ex.printStackTrace();
		}
	}
	
	public JTable getMainTable()
	{
		return table;
	}
}
