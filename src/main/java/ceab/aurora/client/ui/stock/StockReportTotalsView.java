/*
 * Shows the report's totals as five single-purpose tables: the overall total row and VAT
 * breakdowns at 10, 12, 18 and 20 percent. setBusinessObject stores the report and calls refresh,
 * which rebuilds all five descriptors, removes every child and builds new JTables bound to the
 * report. Any table reference obtained from the getters therefore goes stale after each refresh.
 * The layout puts the main table north, VAT 20 south, and VAT 10, 12 and 18 stacked in a nested
 * centre panel.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.BusinessObjectTableModel;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class StockReportTotalsView extends JPanel implements View {
	
	/**
	 * The table fields stay null until the first refresh. getAllTables skips null fields, but the
	 * single getters return them as they are.
	 */
	private StockReport			report		= null;
	private JTable				table		= null;
	private TableModelDescriptor descriptor	= null;
	private JTable				vat10		= null;
	private TableModelDescriptor descriptor10	= null;
	private JTable				vat20		= null;
	private TableModelDescriptor descriptor20	= null;
	private JTable vat18		= null;
	private TableModelDescriptor descriptor18	= null;
	private JTable vat12		= null;
	private TableModelDescriptor descriptor12	= null;
	
	
	public StockReportTotalsView() {
		super();
		setLayout(new BorderLayout());
	}
	
	public void setBusinessObject(BusinessObject bo) {
		// A business object that is not a StockReport throws ClassCastException here.
		this.report = (StockReport) bo;
		
		refresh();
	}

	public BusinessObject getBusinessObject() {
		return report;
	}

	public void refresh() {
		
		// Each descriptor reads the report's distributor, so refresh needs a report already set.
		rebuildMainTableDescriptor();
		rebuildVat10Descriptor();
		rebuildVat20Descriptor();
		rebuildVat18Descriptor();
		rebuildVat12Descriptor();
		
		// Old tables are dropped so the rebuilt ones replace them instead of piling up.
		removeAll();
		
		try {
			table = buildMainTable();
			add(table, BorderLayout.NORTH);
			
			JPanel panelVat = new JPanel(new BorderLayout());
			add(panelVat, BorderLayout.CENTER);
			vat10 = buildVat10Table();
			panelVat.add(vat10, BorderLayout.NORTH);
			vat12 = buildVat12Table();
			panelVat.add(vat12, BorderLayout.CENTER);
			vat18 = buildVat18Table();
			panelVat.add(vat18, BorderLayout.SOUTH);
			vat20 = buildVat20Table();
			add(vat20, BorderLayout.SOUTH);			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void updateBO() {
	}

	public boolean checkControls() {
		return true;
	}
	
	public JTable getMainTable() {
		return table;
	}
	
	public JTable getVat10Table() {
		return vat10;
	}
	
	public JTable getVat20Table() {
		return vat20;
	}
	
	public JTable getVat18Table() {
		return vat18;
	}
	
	public JTable getVat12Table() {
		return vat12;
	}
	

	private void rebuildMainTableDescriptor() {
		// Distributor type 1 binds quantity properties; any other type binds sum properties.
		// Either branch gives 11 columns: 6 dummies (indices 0–5), three at 6–8, TotalSumSales at
		// 9 and the outcome at 10.
		int distributorType = ((StockReport)getBusinessObject()).getDistributor().getDistributorType();
		
		descriptor = new TableModelDescriptor();
		descriptor.addDummyColumn("");	//	bkzone colmn
		descriptor.addDummyColumn("");	//	lable
		
		descriptor.addDummyColumn("Итого в отчете ", "Итого в отчете ", 220);

		descriptor.addDummyColumn("");	//	expand
		descriptor.addDummyColumn("");
		descriptor.addDummyColumn("");

		if (distributorType == 1) {
			descriptor.addColumn("", "TotalIncome");
			descriptor.addColumn("", "TotalReceived");
			descriptor.addColumn("", "TotalSales");			
		} else {
			descriptor.addColumn("", "TotalIncomeSum");
			descriptor.addColumn("", "TotalReceivedSum");
			// Placeholder for the sales column that sum-type distributors lack. It keeps
			// TotalSumSales at index 9 and the outcome at index 10.
			descriptor.addDummyColumn("");
		}
		
		descriptor.addColumn("", "TotalSumSales");
		
		if (distributorType == 1) {
			descriptor.addColumn("", "TotalOutcome");
		} else {
			descriptor.addColumn("", "TotalOutcomeSum");
		}
	}
	
	private void rebuildVat10Descriptor() {
		((StockReport)getBusinessObject()).getDistributor().getDistributorType();
		// Nine dummy columns come first (the label among them, 345 wide), so the two VAT sums fall
		// at indices 9 and 10. These match the main table's TotalSumSales and outcome columns.
		descriptor10 = new TableModelDescriptor();
		descriptor10.addDummyColumn("");
		descriptor10.addDummyColumn("");
		
		descriptor10.addDummyColumn("в том числе НДС при ставке 10% ", "в том числе НДС при ставке 10% ", 345);

		descriptor10.addDummyColumn("");
		descriptor10.addDummyColumn("");
		descriptor10.addDummyColumn("");
		descriptor10.addDummyColumn("");
		descriptor10.addDummyColumn("");
		descriptor10.addDummyColumn("");
		
		descriptor10.addColumn("", "TotalSalesSumVat10");
		descriptor10.addColumn("", "TotalOutcomeSumVat10");
		
	}
	
	private void rebuildVat20Descriptor() {
		((StockReport)getBusinessObject()).getDistributor().getDistributorType();
		// Same 11-column shape as the VAT 10 row, reading the 20% properties.
		descriptor20 = new TableModelDescriptor();
		descriptor20.addDummyColumn("");
		descriptor20.addDummyColumn("");
		
		descriptor20.addDummyColumn("в том числе НДС при ставке 20% ", "в том числе НДС при ставке 20% ", 345);

		descriptor20.addDummyColumn("");
		descriptor20.addDummyColumn("");
		descriptor20.addDummyColumn("");
		descriptor20.addDummyColumn("");
		descriptor20.addDummyColumn("");
		descriptor20.addDummyColumn("");
		
		descriptor20.addColumn("", "TotalSalesSumVat20");
		descriptor20.addColumn("", "TotalOutcomeSumVat20");
		
	}
	
	private void rebuildVat18Descriptor() {
		((StockReport)getBusinessObject()).getDistributor().getDistributorType();
		// Same 11-column shape as the VAT 10 row, reading the 18% properties.
		descriptor18 = new TableModelDescriptor();
		descriptor18.addDummyColumn("");
		descriptor18.addDummyColumn("");
		
		descriptor18.addDummyColumn("в том числе НДС при ставке 18% ", "в том числе НДС при ставке 18% ", 345);

		descriptor18.addDummyColumn("");
		descriptor18.addDummyColumn("");
		descriptor18.addDummyColumn("");
		descriptor18.addDummyColumn("");
		descriptor18.addDummyColumn("");
		descriptor18.addDummyColumn("");
		
		descriptor18.addColumn("", "TotalSalesSumVat18");
		descriptor18.addColumn("", "TotalOutcomeSumVat18");
		
	}
	
	private void rebuildVat12Descriptor() {
		((StockReport)getBusinessObject()).getDistributor().getDistributorType();
		// Same 11-column shape as the VAT 10 row, reading the 12% properties.
		descriptor12 = new TableModelDescriptor();
		descriptor12.addDummyColumn("");
		descriptor12.addDummyColumn("");
		
		descriptor12.addDummyColumn("в том числе НДС при ставке 12% ", "в том числе НДС при ставке 12% ", 345);

		descriptor12.addDummyColumn("");
		descriptor12.addDummyColumn("");
		descriptor12.addDummyColumn("");
		descriptor12.addDummyColumn("");
		descriptor12.addDummyColumn("");
		descriptor12.addDummyColumn("");
		
		descriptor12.addColumn("", "TotalSalesSumVat12");
		descriptor12.addColumn("", "TotalOutcomeSumVat12");
		
	}

	public JTable buildMainTable() throws Exception {		
		
		// The descriptor serves as both the model's property list and the table's column model, so
		// model columns and view columns come from the same object.
		BusinessObjectTableModel model		= new BusinessObjectTableModel(getBusinessObject(), descriptor);		
		JTable table				= new JTable(model, descriptor);
		
		// Restricts row and column selection to single items and turns off cell selection.
		table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellSelectionEnabled(false);
		
		return table;
	}
	
	public JTable buildVat10Table() throws Exception {		
		
		// Same as buildMainTable, but uses descriptor10. The other VAT builders differ only in
		// which descriptor they use.
		BusinessObjectTableModel model		= new BusinessObjectTableModel(getBusinessObject(), descriptor10);		
		JTable table				= new JTable(model, descriptor10);
		
		table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellSelectionEnabled(false);
		
		return table;
	}
	
	public JTable buildVat20Table() throws Exception {		
		
		BusinessObjectTableModel model		= new BusinessObjectTableModel(getBusinessObject(), descriptor20);		
		JTable table				= new JTable(model, descriptor20);
		
		table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellSelectionEnabled(false);
		
		return table;
	}
	
	public JTable buildVat18Table() throws Exception {		
		
		BusinessObjectTableModel model		= new BusinessObjectTableModel(getBusinessObject(), descriptor18);		
		JTable table				= new JTable(model, descriptor18);
		
		table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellSelectionEnabled(false);
		
		return table;
	}
	
	public JTable buildVat12Table() throws Exception {		
		
		BusinessObjectTableModel model		= new BusinessObjectTableModel(getBusinessObject(), descriptor12);		
		JTable table				= new JTable(model, descriptor12);
		
		table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setCellSelectionEnabled(false);
		
		return table;
	}

	/**
	 * Returns a new list on each call, in field order: main, 10, 20, 18, 12. This is not the
	 * on-screen order.
	 */
	public List<JTable> getAllTables() {
		List<JTable> al = new ArrayList<JTable>();
		if (null != this.table) {
			al.add(this.table);
		}
		
		if (null != this.vat10) {
			al.add(this.vat10);
		}
		
		if (null != this.vat20) {
			al.add(this.vat20);
		}
		
		if (null != this.vat18) {
			al.add(this.vat18);
		}
		
		if (null != this.vat12) {
			al.add(this.vat12);
		}
		
		return al;
	}
}
