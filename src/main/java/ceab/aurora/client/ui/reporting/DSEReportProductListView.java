/*
 * Shows the report's items as a table with four fixed product columns, followed by one column for
 * each week code of the report. refresh rebuilds the columns from the bound report before the
 * inherited refresh runs. configSpan merges the first three columns over itemSize rows, so each
 * product's codes and name cover all of its parameter rows. DSEReportListForm sets itemSize before
 * it binds the report.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.business.reporting.DSEReportItem;
import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectViewSingle;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.renderers.AuDoublePresisionRenderer;
import ceab.aurora.client.ui.spanview.BulkGroupTableModelSingle;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

/**
 * The view displays the products of the DSE report with one column per week
 */
public class DSEReportProductListView extends BulkBusinessObjectViewSingle implements ListView {

    /**
     * Width of each week column; the Rep Code column uses it too.
     */
    private static final int PERIOD_COLUMN_WIDTH = 40;
    /**
     * Rows per product for the row span; the form sets 3 or 5.
     */
    private int itemSize = 3;

    public DSEReportProductListView(boolean printable, AuForm form) {
        super(printable, form);
    }

    public DSEReportProductListView(AuForm form, boolean editableControls) {
        super(form, editableControls);
    }

    public DSEReportProductListView(AuForm form, boolean editableControls, boolean printable) {
        super(form, editableControls, printable);
    }

    @Override
    protected void init(boolean isEditable) {
    }

    /**
     * Set from the bound business object when the columns are rebuilt.
     */
    protected DetailedStockEstimationReport report;

    /**
     * Создаем фиксированные колонки и динамические TableColumn по неделям отчета
     */
    protected void rebuildDescriptor() {
        // Removes the column at index 0 until none remain, so each rebuild starts from an empty
        // descriptor.
        while (getDescriptor().getColumnCount() > 0) {
            TableColumn column = descriptor.getColumn(0);
            getDescriptor().removeColumn(column);
        }

        getDescriptor().addColumn(new AuTableColumn("Rep Code", null, DSEReportItem.ProductRepCode_OA, PERIOD_COLUMN_WIDTH), false);
        getDescriptor().addColumn(new AuTableColumn("Код", null, DSEReportItem.ProductSapCode_OA, 60), false);
        getDescriptor().addColumn(new AuTableColumn("Наименование", null, DSEReportItem.ProductName_OA, 190), false);
        getDescriptor().addColumn(new AuTableColumn("Параметр", null, DSEReportItem.ValueType_OA, 60), false);

        // With no bound report, only the four fixed columns exist.
        if (getBusinessObject() != null) {
            report = (DetailedStockEstimationReport) getBusinessObject();
            // One column per week code
            for (final String weekCode : report.getWeekCodes()) {
                // Each accessor captures its own weekCode and reads that week's amount from the
                // row's item.
                getDescriptor().addColumn(new AuTableColumn(weekCode, null, new ObjectAccessor() {

                    @Override
                    public Object getValue(Object bo) {
                        return ((DSEReportItem) bo).getWeekAmount(weekCode);
                    }
                }, PERIOD_COLUMN_WIDTH),
                false,
                new DSEItemRenderer(),
                null);
            }
        }
    }

    @Override
    public void refresh() {
        // Columns are rebuilt first so the inherited refresh sees the current report's weeks.
        rebuildDescriptor();
        super.refresh();
    }

    protected void buildTotalsDescriptor(TableModelDescriptor d) {
    }

    public void setItemSize(final int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public BusinessObject[] getSelectedObjects() {
        throw new RuntimeException("Получение списка объектов не поддерживается");
    }

    @Override
    public BusinessObject getSelectedObject() {
        int selectedRow = getTable().getSelectedRow();
        // -1 means no row is selected; otherwise the selected row index is passed to the model to
        // get that row's object.
        if (selectedRow == -1) {
            return null;
        } else {
            BulkGroupTableModelSingle model = (BulkGroupTableModelSingle) getTable().getModel();
            return (BusinessObject) model.getRowObj(selectedRow);
        }
    }

    @Override
    protected void configSpan(BulkGroupTableModelSingle model) {
        // Columns 0 to 2 (rep code, code, name) are merged over itemSize rows; the parameter and
        // week columns stay one row per item.
        model.setRowSpan(0, itemSize);
        model.setRowSpan(1, itemSize);
        model.setRowSpan(2, itemSize);
        model.applyRowSpan();
    }

    /**
     * Paints non-zero numbers on the focus-cell background colour and zero on the default
     * background; null and non-numeric values keep the current background, and the foreground is
     * always reset to the default.
     */
    private static class DSEItemRenderer extends AuDoublePresisionRenderer {

        private static final Color COLUMN_BACKGROUND_COLOR = UIManager.getColor("Table.focusCellBackground");

        public DSEItemRenderer() {
            super(2, false);
        }

        @Override
        protected void configOrdinaryColor(JTable table, Object value) {
            if (value != null && value instanceof Number) {
                if (((AuDouble) value).doubleValue() != 0.0) {
                    setBackground(COLUMN_BACKGROUND_COLOR);                    
                } else {
                    configOrdinaryDefaultBackground(table);
                }
            }
            configOrdinaryDefaultForeground(table);
        }
    }
}
