/*
 * Displays a stock report as a table whose columns are rebuilt by rebuildDescriptor on every
 * refresh or setEditingMode call, so which columns are editable follows the current editing mode,
 * the editable flag and the report's distributor settings. The two editing modes make either the
 * sales column or the remaining-stock column editable, and switchMode flips between them. Received
 * quantities get their own editor, whose verifier accepts negative values only when the
 * distributor permits it. buildTotalsDescriptor lays out a totals row with the same column count
 * as the main table, which makeSameAppearance needs in order to copy column widths.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.business.Distributor;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.VerifyingEditor;
import compass.aurora.client.ui.distributor.stock.NegativeReceivedVerifier;
import compass.aurora.client.ui.distributor.stock.OutcomeVerifier;
import compass.aurora.client.ui.distributor.stock.PositiveReceivedVerifier;
import compass.aurora.client.ui.distributor.stock.ReceivedVerifier;
import compass.aurora.client.ui.distributor.stock.SalesVerifier;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class StockReportView extends BulkBusinessObjectView {
    public static final int PSEUDO_CONSIGNEE_REPORT = 1;
    public static final int REAL_CONSIGNEE_REPORT = 2;
    private int state = PSEUDO_CONSIGNEE_REPORT;

    /**
     * Indices of the columns removed by removePseudoConsigneeColumns; rebuildDescriptor fills it
     * with 2, 3 and 4.
     */
    protected int[] runningColumns;

    public static final int EDIT_SALES = 1;
    public static final int EDIT_OUTCOMES = 2;
    private int editingMode = EDIT_SALES;
    private boolean isEditable = false;

    public StockReportView(AuForm form, boolean isEditable) {
        this(form, isEditable, false);
    }

    public StockReportView(AuForm form, boolean isEditable, boolean printable) {
        super(form, isEditable, printable);
        this.isEditable = isEditable;
    }

    /**
     * Resets to sales mode before rebuilding, so the sales column is the editable one after init.
     */
    protected void init(boolean isEditable) {
        setEditable(isEditable);
        editingMode = EDIT_SALES;
        rebuildDescriptor();
    }

    /**
     * Needs a report with a distributor, since nothing here is null-checked. Both branches add 11
     * columns (6 placeholders, 3 from the branch, the sales sum and the outcome), matching the 11
     * columns of rebuildDescriptor, so each total sits under its own column.
     */
    protected void buildTotalsDescriptor(TableModelDescriptor d) {
        Distributor distr = ((StockReport) getBusinessObject()).getDistributor();
        int distributorType = distr.getDistributorType();
        d.addDummyColumn("");
        d.addDummyColumn("");
        d.addDummyColumn(Glossary.get("glossary.total_by_group"));
        d.addDummyColumn("");
        d.addDummyColumn("");
        d.addDummyColumn("");
        // Distributor type 1 shows quantity totals; any other type shows sum totals and leaves the
        // sales slot empty.
        if (distributorType == 1) {
            d.addColumn("", "TotalIncome");
            d.addColumn("", "TotalReceived");
            d.addColumn("", "TotalSales");
        } else {
            d.addColumn("", "TotalIncomeSum");
            d.addColumn("", "TotalReceivedSum");
            d.addDummyColumn("");
        }
        d.addColumn("", "TotalSalesSum");
        if (distributorType == 1)
            d.addColumn("", "TotalOutcome");
        else
            d.addColumn("", "TotalOutcomeSum");
    }

    /**
     * Копирует ширину колонок и внешний вид таблицы sample в таблицу client.
     *
     * @param sample эталонная таблица
     * @param client таблица, которая будет изменена
     */
    protected void makeSameAppearance(JTable sample, JTable client) {
        int columnCount = sample.getColumnCount();
        // Widths are copied only when the counts match, because index i must name the same column
        // in both tables; the sample's current width becomes the client's preferred width, and the
        // rest of the appearance is copied in any case.
        if (columnCount == client.getColumnCount()) {
            for (int i = 0; i < columnCount; i++) {
                client.getColumnModel().getColumn(i).setPreferredWidth(sample.getColumnModel().getColumn(i).getWidth());
            }
        }
        client.setFont(sample.getFont());
        client.setGridColor(sample.getGridColor());
        client.setRowHeight(sample.getRowHeight());
        client.getColumnModel().getSelectionModel().setSelectionMode(sample.getColumnModel().getSelectionModel().getSelectionMode());
        client.setSelectionMode(sample.getSelectionModel().getSelectionMode());
    }

    public void refresh() {
        // Columns are rebuilt before the parent refresh so the data is shown with the current
        // mode's editable columns.
        rebuildDescriptor();
        super.refresh();
    }

    private int getDistributorType() {
        return ((StockReport) getBusinessObject()).getDistributor().getDistributorType();
    }

    /** удаляет из таблицы колонки, перечисленные в runningColumns */
    private void removePseudoConsigneeColumns() {
        // Walks from the highest index down so that a removal does not shift the indices still to
        // be looked up.
        for (int i = runningColumns.length - 1; i >=0; i--) {
            TableColumn column = descriptor.getColumn(runningColumns[i]);
            descriptor.removeColumn(column);
        }
    }
    public void setEditingMode(int mode) {
        // refresh rebuilds the columns, so the new mode takes effect at once.
        editingMode = mode;
        refresh();
    }
    public int getEditingMode() {
        return editingMode;
    }
    protected void rebuildDescriptor() {
        descriptor.removeAllColumns();

        // Recreated on every rebuild; the values are always 2, 3 and 4.
        runningColumns = new int[3];

        descriptor.addColumn("Код", "SapCode", false, 70);
        descriptor.addColumn("RepItemCode", "RepItemCode", false, 45);
        descriptor.addColumn("Наименование", "Name", false, 220);
        descriptor.addColumn("Цена", "Price", false, 50);
        runningColumns[0] = 2;
        descriptor.addColumn("НДС, %", "Vat", false, 27);
        runningColumns[1] = 3;
        descriptor.addColumn("Упак. ед.", "MeasureUnitName", false, 50);
        runningColumns[2] = 4;
        descriptor.addColumn("Находилось на складе, шт.", "Income", false, 66);
        // Editable only when the view is editable, the distributor allows editing received
        // quantities and the mode is EDIT_SALES.
        descriptor.addColumn("Получено, шт.", "Received", isEditable()
                && isReceivedEditable(), 66);
        if (isReceivedEditable())
            descriptor.getColumn(descriptor.getColumnCount() - 1).setCellEditor(
                    new VerifyingEditor(getApplication(), createReceivedVerifier()));
        descriptor.addColumn("Продано, шт.", "Sales", isEditable()
                && editingMode == EDIT_SALES, 66);
        // The sales editor is attached in both modes; only the editable flag decides whether it is
        // used. Example: an editable view in EDIT_OUTCOMES leaves Received and Sales read-only and
        // makes Outcome editable.
        descriptor.getColumn(descriptor.getColumnCount() - 1).setCellEditor(
                new VerifyingEditor(getApplication(), new SalesVerifier()));
        descriptor.addColumn("Стоимость проданного", "SalesTotalSum", false,
                66);
        descriptor.addColumn("Осталось, шт", "Outcome", isEditable()
                && editingMode == EDIT_OUTCOMES, 66);
        descriptor.getColumn(descriptor.getColumnCount() - 1).setCellEditor(
                new VerifyingEditor(getApplication(), new OutcomeVerifier()));
        state = PSEUDO_CONSIGNEE_REPORT;
    }

    private ReceivedVerifier createReceivedVerifier() {
        // Negative received quantities need both the distributor flag and EDIT_SALES mode.
        if (isNegativeReceivedAllowed())
            return new NegativeReceivedVerifier();
        else
            return new PositiveReceivedVerifier();
    }
    private boolean isReceivedEditable() {
        StockReport sr = (StockReport) getBusinessObject();
        // False when the report or its distributor is null.
        return sr != null && sr.getDistributor() != null &&
            sr.getDistributor().isEditStockReportReceived() && editingMode == EDIT_SALES;
    }
    private boolean isNegativeReceivedAllowed() {
        StockReport sr = (StockReport) getBusinessObject();
        return sr != null && sr.getDistributor() != null &&
            sr.getDistributor().isNegativeStockReportReceived() && editingMode == EDIT_SALES;
    }
    private Application getApplication() {
        return form.getPane().getApplication();
    }
    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }
    public boolean isEditable() {
        return isEditable;
    }
    public void switchMode() {
        // Any mode other than the two constants is left unchanged.
        switch (getEditingMode()) {
            case EDIT_SALES : setEditingMode(EDIT_OUTCOMES);
                      break;
            case EDIT_OUTCOMES : setEditingMode(EDIT_SALES);
                             break;
        }
    }
}
