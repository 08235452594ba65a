/*
 * Draws the report's totals below the main table: one JTable of overall totals and four JTables of
 * VAT amounts at the 10, 12, 18 and 20 percent rates, all reading the bound StockReport.
 * setBusinessObject runs refresh, which rebuilds all five column descriptors from the report's
 * distributor and then replaces the tables, so the getters return null until the first binding.
 * Every descriptor has 11 columns, and the sales-sum and outcome values sit at indices 9 and 10 in
 * each, so the tables line up column by column. The view holds no editable fields, so updateBO
 * does nothing and checkControls always passes.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.BusinessObjectTableModel;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The StockReportTotalsView class. Should be placed within scroll pane.
 */

public class StockReportTotalsView extends JPanel implements View {

    // data is kept here
    private StockReport report = null;

    // main totals table
    private JTable table = null;
    /**
     * Column layout for the main totals table; refresh replaces it each time.
     */
    private TableModelDescriptor descriptor = null;

    /**
     * Each VAT rate follows the same pattern: a table and its descriptor, both rebuilt by refresh.
     */
    private JTable vat10 = null;
    private TableModelDescriptor descriptor10 = null;

    private JTable vat20 = null;
    private TableModelDescriptor descriptor20 = null;

    private JTable vat18 = null;
    private TableModelDescriptor descriptor18 = null;

    private JTable vat12 = null;
    private TableModelDescriptor descriptor12 = null;

    public StockReportTotalsView() {
        super();
        setLayout(new BorderLayout());
    }

    /**
     * The cast requires a StockReport; binding rebuilds every table at once.
     */
    public void setBusinessObject(BusinessObject bo) {
        this.report = (StockReport) bo;
        refresh();
    }

    public BusinessObject getBusinessObject() {
        return report;
    }

    /**
     * Requires a bound report, since each rebuild reads its distributor; every descriptor is
     * rebuilt before the tables so each build method sees the new columns.
     */
    public void refresh() {

        rebuildMainTableDescriptor();
        rebuildVat10Descriptor();
        rebuildVat20Descriptor();
        rebuildVat18Descriptor();
        rebuildVat12Descriptor();

        // Dropping the old tables lets repeated refreshes replace the tables rather than stack
        // them.
        removeAll();

        try {

            table = buildMainTable();
            add(table, BorderLayout.NORTH);

            // A BorderLayout holds one component per region, so three VAT tables go into this
            // nested panel and the 20% table takes the outer SOUTH, giving the top-to-bottom order
            // main, 10, 12, 18, 20.
            final JPanel vatPanel = new JPanel(new BorderLayout());
            add(vatPanel, BorderLayout.CENTER);

            vat10 = buildVat10Table();
            vatPanel.add(vat10, BorderLayout.NORTH);

            vat12 = buildVat12Table();
            vatPanel.add(vat12, BorderLayout.CENTER);

            vat18 = buildVat18Table();
            vatPanel.add(vat18, BorderLayout.SOUTH);

            vat20 = buildVat20Table();
            add(vat20, BorderLayout.SOUTH);
        } catch (Exception ex) {
            // If any build throws, the stack trace is printed, the tables after it are not added,
            // and refresh still returns normally.
            ex.printStackTrace();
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

    /**
     * Six dummy columns come first, then three chosen by distributor type, then TotalSumSales and
     * the outcome column, 11 in all. For type 1, index 8 is TotalSales; for other types the Sum
     * accessors are used and index 8 is blank.
     */
    private void rebuildMainTableDescriptor() {

        final int distributorType = ((StockReport) getBusinessObject()).getDistributor()
            .getDistributorType();

        descriptor = new TableModelDescriptor();

        // Two blank leading columns put the caption at index 2, the same position it takes in the
        // VAT rows.
        descriptor.addDummyColumn("");
        descriptor.addDummyColumn("");

        descriptor.addDummyColumn(	"Итого в отчете ",
                                        "Итого в отчете ",
                                        220);
        descriptor.addDummyColumn("");

        descriptor.addDummyColumn("");
        descriptor.addDummyColumn("");

        if (distributorType == 1) {

            descriptor.addColumn("", "TotalIncome");
            descriptor.addColumn("", "TotalReceived");
            descriptor.addColumn("", "TotalSales");
        }
        else {
            descriptor.addColumn("", "TotalIncomeSum");
            descriptor.addColumn("", "TotalReceivedSum");
            descriptor.addDummyColumn("");
        }

        // Index 9 here matches TotalSalesSumVatNN in each VAT row, and index 10 matches the
        // outcome VAT column.
        descriptor.addColumn("", "TotalSumSales");

        if (distributorType == 1)
            descriptor.addColumn("", "TotalOutcome");
        else
            descriptor.addColumn("", "TotalOutcomeSum");
    }

    /**
     * Same 11-column shape as the main row: two blanks, the caption, six blanks, then the sales
     * and outcome VAT sums at indices 9 and 10. The other rate methods differ only in their
     * caption and accessor suffix.
     */
    private void rebuildVat10Descriptor() {

        final int distributorType = ((StockReport) getBusinessObject()).getDistributor()
            .getDistributorType();

        descriptor10 = new TableModelDescriptor();

        descriptor10.addDummyColumn("");
        descriptor10.addDummyColumn("");

        descriptor10.addDummyColumn(	"в том числе НДС при ставке 10% ",
                                        "в том числе НДС при ставке 10% ",
                                        345);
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

        final int distributorType = ((StockReport) getBusinessObject()).getDistributor()
            .getDistributorType();

        descriptor20 = new TableModelDescriptor();

        descriptor20.addDummyColumn("");
        descriptor20.addDummyColumn("");

        descriptor20.addDummyColumn("в том числе НДС при ставке 20% ",
            "в том числе НДС при ставке 20% ", 345);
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

        final int distributorType = ((StockReport) getBusinessObject()).getDistributor()
            .getDistributorType();

        descriptor18 = new TableModelDescriptor();

        descriptor18.addDummyColumn("");
        descriptor18.addDummyColumn("");

        descriptor18.addDummyColumn("в том числе НДС при ставке 18% ",
            "в том числе НДС при ставке 18% ", 345);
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

        final int distributorType = ((StockReport) getBusinessObject()).getDistributor()
            .getDistributorType();

        descriptor12 = new TableModelDescriptor();

        descriptor12.addDummyColumn("");
        descriptor12.addDummyColumn("");

        descriptor12.addDummyColumn("в том числе НДС при ставке 12% ",
            "в том числе НДС при ставке 12% ", 345);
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
        // The descriptor is passed as the JTable's column model, so the table shows exactly the
        // descriptor's columns over a model reading the bound report.
        final BusinessObjectTableModel model = new BusinessObjectTableModel(getBusinessObject(),
            descriptor);

        final JTable table = new JTable(model, descriptor);

        // Selection is limited to a single row and a single column, with cell selection off; the
        // four VAT builders set up their tables the same way.
        table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setCellSelectionEnabled(false);

        return table;
    }

    public JTable buildVat10Table() throws Exception {
        final BusinessObjectTableModel model = new BusinessObjectTableModel(getBusinessObject(),
            descriptor10);

        final JTable table = new JTable(model, descriptor10);

        table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setCellSelectionEnabled(false);

        return table;
    }

    public JTable buildVat20Table() throws Exception {
        final BusinessObjectTableModel model = new BusinessObjectTableModel(getBusinessObject(),
            descriptor20);

        final JTable table = new JTable(model, descriptor20);

        table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setCellSelectionEnabled(false);

        return table;
    }

    public JTable buildVat18Table() throws Exception {
        final BusinessObjectTableModel model = new BusinessObjectTableModel(getBusinessObject(),
            descriptor18);

        final JTable table = new JTable(model, descriptor18);

        table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setCellSelectionEnabled(false);

        return table;
    }

    public JTable buildVat12Table() throws Exception {
        final BusinessObjectTableModel model = new BusinessObjectTableModel(getBusinessObject(),
            descriptor12);

        final JTable table = new JTable(model, descriptor12);

        table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setCellSelectionEnabled(false);

        return table;
    }

    /**
     * Returns only the tables already built, so the list is empty before the first refresh; the
     * order is main, 10, 20, 18, 12, not the on-screen order.
     */
    public List<JTable> getAllTables() {

        final List<JTable> tables = new ArrayList<>();

        if (table != null)
            tables.add(table);

        if (vat10 != null)
            tables.add(vat10);

        if (vat20 != null)
            tables.add(vat20);

        if (vat18 != null)
            tables.add(vat18);

        if (vat12 != null)
            tables.add(vat12);

        return tables;
    }
}
