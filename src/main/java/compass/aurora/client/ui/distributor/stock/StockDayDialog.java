/*
 * Shows one reporting day for a distributor: a top grid with the last reporting date and the
 * current reporting date, and below it a table with one row per warehouse line of the StockDay,
 * plus an aggregate row when there is more than one line. resume() takes the StockDay from the
 * application's object storage, re-sorts its lines and passes it to both views. The inner
 * StockDayView builds the table in refresh(). Each report cell holds a button that carries the
 * report object under the client property "BO". The button's colour, text and action depend on
 * whether that report can be created, edited, viewed or not used yet.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockDay;
import compass.aurora.business.stock.StockDayLine;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuColoredButton;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.distributor.actions.StockActions;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.Iterator;

import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Панель-диалог сводного отчета о движении товаров (консигнации)
 */
public class StockDayDialog extends AuDialog {
    /**
     * таблица отчетов по складам
     */
    private StockDayView view = new StockDayView();

    /**
     * представление для отображения информации по отчетным датам
     */
    private AuGridView datesView = new AuGridView(2, 1) {
        // Both columns are bound to StockDay properties by name, each 100 wide, with a 300-wide
        // label area.
        public void init() {
            setLabelSize(300);
            descriptor.addColumn("Дата последнего отчетного дня", "LastReportDate", false, 100);
            descriptor.addColumn("Отчетный день", "ReportDate", false, 100);
        }
    };

    /**
     * Only the title is set here; sizing, colours and layout are done in prepare().
     */
    public StockDayDialog(AuPane pane) {
        super(pane);
        setTitle("Отчетный день");
    }

    /**
     * setSize must come before setLocation, because the centering arithmetic reads
     * getWidth()/getHeight() of this dialog.
     */
    public void prepare() throws Exception {
        setSize(600, 400);
        // Centres on the application window: for a 1200x800 window the dialog goes to (600-300,
        // 400-200) = (300, 200).
        setLocation(getPane().getApplication().getVisualComponent().getWidth() / 2 - getWidth() / 2, getPane().getApplication().getVisualComponent().getHeight() / 2 - getHeight() / 2);
        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);
        getButtonBar().setBackground(AuColor.COLOR_BACK);
        getButtonBar().setForeground(AuColor.COLOR_FORE);

        AuButton bClose = createButton(SystemActions.CLOSE_DIALOG);
        bClose.setBackground(AuColor.COLOR_BACK);
        bClose.setForeground(AuColor.COLOR_FORE);
        getButtonBar().add(bClose);
        // The dates grid sits on top and the report table fills the rest of the dialog.
        getForm().setLayout(new BorderLayout());
        getForm().add(datesView, BorderLayout.NORTH);
        getForm().add(view, BorderLayout.CENTER);
    }

    /**
     * The StockDay is stored under its class name; it is re-sorted by the lines' getAddressSapCode
     * before being handed to the views, so the table rows follow that order.
     */
    public void resume() throws Exception {
        StockDay stockDay = (StockDay) getPane().getApplication().getObjectStorage().get(StockDay.class.getName());
        stockDay.resort(StockDayLine.class.getName(), "getAddressSapCode", 2, true);
        datesView.setBusinessObject(stockDay);
        view.setBusinessObject(stockDay);
    }

    /**
     * Builds the report table: column 0 is the warehouse name, column 1 the movement report
     * button, and column 2 the own-stock report button, which is only shown on days where
     * isSocratDay holds.
     */
    class StockDayView extends AuPanelView {
        /**
         * возвращаемый объект
         */
        private BusinessObject returnedObject = null;

        /**
         * Report states that getButton turns into a disabled blank button (UNABLE) or a coloured
         * button bound to the create, edit or view action.
         */
        private static final int STATUS_UNABLE = 0;
        private static final int STATUS_CREATE = 1;
        private static final int STATUS_EDIT = 2;
        private static final int STATUS_VIEW = 3;

        public BusinessObject getBusinessObject() {
            return returnedObject;
        }

        /**
         * Rebuilds the whole panel on each call. It removes all children, builds a fresh JTable
         * and then adds the header and a scroll pane, so repeated refreshes do not stack old
         * tables.
         */
        public void refresh() throws GuiException {
            removeAll();
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            StockDay stockDay = (StockDay) businessObject;
            int rows = stockDay.size();
            int columns = 3;
            // With more than one line, one extra row is added for the aggregate report at index
            // stockDay.size(); for example, 3 lines give 4 rows with the aggregate at row 3. A
            // single line gets no aggregate row.
            if (stockDay.size() > 1) rows++;
            JTable table = new JTable(rows, columns);
            table.setBackground(AuColor.COLOR_BACK);
            table.setForeground(AuColor.COLOR_FORE);
            table.setRowHeight(30);
            table.getColumnModel().getSelectionModel().setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
            table.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
            table.setSelectionBackground(AuColor.COLOR_BACK);
            table.setSelectionForeground(AuColor.COLOR_FORE);
            table.setCellSelectionEnabled(true);
            table.setAutoscrolls(true);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            table.getTableHeader().setReorderingAllowed(false);

            // Replaces the table's default model so that only columns 1 and up count as editable;
            // that lets the editor hand the real button to the table so a click reaches it.
            table.setModel(new StockDayTableModel(rows, columns));
            table.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 10));
            // A fresh column model replaces the default one, so only the columns added below are
            // displayed even though the data model always has 3 columns.
            TableColumnModel columnModel = new DefaultTableColumnModel();
            //Адресат
            TableColumn column = new AuTableColumn(0);
            column.setHeaderValue("Склад");
            column.setPreferredWidth(300);
            columnModel.addColumn(column);
            //Отчет
            column = new AuTableColumn(1);
            column.setHeaderValue("Отчет о движении товара");
            column.setPreferredWidth(130);
            column.setCellRenderer(new StockDayTableRenderer());
            column.setCellEditor(new StockDayTableEditor());
            columnModel.addColumn(column);

            //Сократ отчет
            if (isSocratDay(stockDay)) {
                    column = new AuTableColumn(2);
                    column.setHeaderValue("Отчет по собственному складу");
                    column.setPreferredWidth(130);
                    column.setCellRenderer(new StockDayTableRenderer());
                    column.setCellEditor(new StockDayTableEditor());
                    columnModel.addColumn(column);
            }
            table.setColumnModel(columnModel);

            for (int i = 0; i < stockDay.size(); i++) {
                StockDayLine stockDayLine = (StockDayLine) stockDay.getBO(i);
                int status;
                StockReport stockReport = stockDayLine.getStockReport();
                // When no report exists yet, a placeholder with OID -1 is filled with the line's
                // address, the day's date and the distributor, so the button created for it
                // carries everything the create action needs.
                if (stockReport == null) {
                    status = STATUS_CREATE;
                    stockReport = new StockReport(new OID(-1));
                    stockReport.setAddress(stockDayLine.getAddress());
                    stockReport.setDate(stockDay.getReportDate());
                    stockReport.setDistributor(stockDay.getDistributor());
                } else if (stockReport.isEditable()) status = STATUS_EDIT;
                else status = STATUS_VIEW;
                table.setValueAt(stockDayLine.getAddress().toString(), i, 0);
                table.setValueAt(getButton(stockReport, status), i, 1);
                if (isSocratDay(stockDay)) {
                    // отчет по собственному складу доступен только после закрытого отчета о движении
                    int socratStatus = STATUS_UNABLE;
                    SocratReport socratReport = stockDayLine.getSocratReport();
                    if (socratReport == null && status == STATUS_VIEW) {
                        socratReport = new SocratReport(-1);
                        socratReport.setAddress(stockDayLine.getAddress());
                        socratReport.setDate(stockDay.getReportDate());
                        socratReport.setDistributor(stockDay.getDistributor());
                        socratStatus = STATUS_CREATE;
                    } else if (status == STATUS_VIEW) {
                        socratStatus = socratReport.isEditable() ? STATUS_EDIT : STATUS_VIEW;
                    }
                    table.setValueAt(getButton(socratReport, socratStatus), i, 2);
                }
            }
            // The aggregate reports use OID 0 and have no address, only distributor and date. They
            // are either view-only or disabled, depending on the StockDay's aggregate-viewable
            // flags.
            if (stockDay.size() > 1) {
                StockReport stockReport = new StockReport(new OID(0));
                stockReport.setDistributor(stockDay.getDistributor());
                stockReport.setDate(stockDay.getReportDate());
                table.setValueAt("Сводный отчет", stockDay.size(), 0);
                table.setValueAt(getButton(stockReport, stockDay.isAggregateConsignReportViewable() ? STATUS_VIEW : STATUS_UNABLE), stockDay.size(), 1);
                if (isSocratDay(stockDay)) {
                    SocratReport socratReport = new SocratReport(new OID(0));
                    socratReport.setDistributor(stockDay.getDistributor());
                    socratReport.setDate(stockDay.getReportDate());
                    table.setValueAt(getButton(socratReport, stockDay.isAggregateSocratReportViewable() ? STATUS_VIEW : STATUS_UNABLE), stockDay.size(), 2);
                }
            }
            add(table.getTableHeader());
            JScrollPane sPane = new JScrollPane(table);
            sPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            add(sPane);
            // The children were replaced, so the layout has to be recomputed.
            revalidate();
        }

        /**
         * True when any line already has an own-stock report, or when the distributor is
         * replenishable or attaches its own stock and getAttachOwnStockDate().be(reportDate)
         * holds. refresh() calls it once per row as well as for the header.
         */
        private boolean isSocratDay(StockDay stockDay) {
            boolean isDaySocrat = false;
            for (Iterator it = stockDay.iterator(); it.hasNext();) {
                StockDayLine stockDayLine = (StockDayLine) it.next();
                if (stockDayLine.getSocratReport() != null) isDaySocrat = true;
            }
            boolean isApplyDate = (stockDay.getDistributor().isReplenishable() || stockDay.getDistributor().isAttachOwnStock())
                    && stockDay.getDistributor().getAttachOwnStockDate().be(stockDay.getReportDate());

            return isDaySocrat || isApplyDate;
        }

        /**
         * Column 0 holds plain text and is read-only. The button columns are editable, so the
         * editor component, which is the button itself, receives mouse events.
         */
        private class StockDayTableModel extends DefaultTableModel {
            public StockDayTableModel(int rows, int columns) {
                super(rows, columns);
            }

            public boolean isCellEditable(int row, int column) {
                return column >= 1;
            }
        }

        /**
         * Cells that hold a component are painted by that component itself. Any other value, such
         * as the warehouse name, is drawn as a normal label.
         */
        private class StockDayTableRenderer extends DefaultTableCellRenderer {
            public StockDayTableRenderer() {
            }

            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                if (value instanceof JComponent) {
                    return (JComponent) value;
                }
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }

        /**
         * Hands back the cell's own button as the editing component, so the click goes to the live
         * button and fires its action. getCellEditorValue returns the same button, so the cell
         * value is unchanged when editing stops. If the value is not a JComponent, the previously
         * edited component is returned.
         */
        private class StockDayTableEditor extends AbstractCellEditor implements TableCellEditor {
            JComponent component;

            public StockDayTableEditor() {
            }

            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                if (value instanceof JComponent) {
                    component = (JComponent) value;
                }
                return component;
            }

            public Object getCellEditorValue() {
                return component;
            }
        }

        /**
         * Colours come from UIManager keys. The text is set after setAction, because setAction
         * replaces the button text with the action's name. A status outside the four constants
         * yields an enabled button with no action or text.
         */
        private JComponent getButton(BusinessObject bo, int status) {
            AuColoredButton b = new AuColoredButton();
            b.putClientProperty("BO", bo);
            switch (status) {
                case STATUS_UNABLE: {
                    b.setEnabled(false);
                    b.setBackground(UIManager.getColor("Calendar.noReportColor"));
                    b.setText("");
                    break;
                }
                case STATUS_CREATE: {
                    b.setBackground(UIManager.getColor("Calendar.newReportColor"));
                    b.setAction(StockDayDialog.this.getPane().getApplication().getActionContainer().get(StockActions.CREATE_STOCK_DAY_REPORT));
                    b.setText("Создать");
                    break;
                }
                case STATUS_EDIT: {
                    b.setBackground(UIManager.getColor("Calendar.editableReportColor"));
                    b.setAction(StockDayDialog.this.getPane().getApplication().getActionContainer().get(StockActions.EDIT_STOCK_DAY_REPORT));
                    b.setText("Редактировать");
                    break;
                }
                case STATUS_VIEW: {
                    b.setBackground(UIManager.getColor("Calendar.noteditableReportColor"));
                    b.setAction(StockDayDialog.this.getPane().getApplication().getActionContainer().get(StockActions.VIEW_STOCK_DAY_REPORT));
                    b.setText("Просмотреть");
                    break;
                }
            }
            return b;
        }
    }

}
