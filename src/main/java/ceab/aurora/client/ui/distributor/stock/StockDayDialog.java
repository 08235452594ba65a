/*
 * Shows, for the StockDay held in the application's object storage, a grid of the report dates
 * above a table with one row per StockDayLine (warehouse address). Each row has a button cell for
 * its stock report and, on days that qualify, one for its socrat report. When there are two or
 * more lines, a final summary row is added. prepare builds the layout once, and resume re-reads
 * the StockDay, sorts its lines and binds it to both views. Each button carries its report as the
 * "BO" client property, along with a create, edit or view action chosen by status. The custom
 * renderer and editor hand the button itself to the table, so it draws and receives clicks.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockDay;
import ceab.aurora.business.stock.StockDayLine;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuColoredButton;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.distributor.actions.StockActions;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

public class StockDayDialog extends AuDialog {

    private StockDayView view= new StockDayView();

    /**
     * Two-row read-only grid that shows the last report date and the current report date, bound by
     * property name to the StockDay.
     */
    private AuGridView datesView= new AuGridView(2,1){
        @Override
        public void init() {
            setLabelSize(300);
            descriptor.addColumn("Дата последнего отчетного дня","LastReportDate",false,100);
            descriptor.addColumn("Отчетный день","ReportDate",false,100);
        }
    };
    
    public StockDayDialog(AuPane pane) {
        super(pane);
        setTitle("Отчетный день");
    }

    @Override
    public void prepare() throws Exception {
        setSize(600,400);
        // Centers the dialog over the application's window; getWidth and getHeight read the size
        // set just above, so setSize must come first (window 1000 wide: x = 500 - 300 = 200).
        setLocation(getPane().getApplication().getVisualComponent().getWidth()/2-getWidth()/2,
                getPane().getApplication().getVisualComponent().getHeight()/2-getHeight()/2);
        getForm().setBackground(AuColor.COLOR_BACK);
        getForm().setForeground(AuColor.COLOR_FORE);
        getButtonBar().setBackground(AuColor.COLOR_BACK);
        getButtonBar().setForeground(AuColor.COLOR_FORE);
        AuButton bClose= createButton(SystemActions.CLOSE_DIALOG);
        bClose.setBackground(AuColor.COLOR_BACK);
        bClose.setForeground(AuColor.COLOR_FORE);
        getButtonBar().add(bClose);
        getForm().setLayout(new BorderLayout());
        getForm().add(datesView,BorderLayout.NORTH);
        getForm().add(view,BorderLayout.CENTER);        
    }

    @Override
    public void resume() throws Exception {
        // The StockDay is looked up under its class name; the cast and the following resort assume
        // that entry is present and of that type.
        StockDay stockDay=(StockDay)getPane().getApplication().getObjectStorage().get(StockDay.class.getName());
        // Lines are sorted by getAddressSapCode before binding, so table rows follow that order.
        stockDay.resort(StockDayLine.class.getName(),"getAddressSapCode",2,true);
        datesView.setBusinessObject(stockDay);
        view.setBusinessObject(stockDay);
    }

    class StockDayView extends AuPanelView {

        /**
         * Status codes picked per cell in refresh; getButton maps each one to a colour, a caption
         * and an action.
         */
        private static final int STATUS_UNABLE = 0;
        private static final int STATUS_CREATE = 1;
        private static final int STATUS_EDIT   = 2;
        private static final int STATUS_VIEW   = 3;

        private BusinessObject returnedObject= null;
        
        public BusinessObject getBusinessObject() {
            return returnedObject;
        }

        /**
         * Rebuilds the whole panel from the bound StockDay each time it is called; removeAll drops
         * the previous header and scroll pane so they are not stacked twice.
         */
        public void refresh() throws GuiException {
            removeAll();
            setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
            StockDay stockDay=(StockDay)businessObject;

            // One row per line plus a summary row only when there are at least two lines: 3 lines
            // give 4 rows, 1 line gives 1 row, 0 lines give an empty table.
            int rows=stockDay.size()+(stockDay.size()>1 ? 1:0);
            JTable table= new JTable(rows,3);
            table.setBackground(AuColor.COLOR_BACK);
            table.setForeground(AuColor.COLOR_FORE);
            table.setRowHeight(30);
            table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setSelectionBackground(AuColor.COLOR_BACK);
            table.setSelectionForeground(AuColor.COLOR_FORE);
            table.setCellSelectionEnabled(true);
            table.setAutoscrolls(true);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            table.getTableHeader().setReorderingAllowed(false);
            // The model always has 3 columns, even when column 2 is left out of the column model
            // below; StockDayTableModel makes the button columns editable.
            table.setModel(new StockDayTableModel(rows,3));
            table.getTableHeader().setFont(new Font("Dialog",Font.PLAIN, 10));
            
            // The column model is built by hand so that only the needed columns appear; each
            // AuTableColumn gets its model index, and they are added in model order, so view and
            // model indexes match.
            DefaultTableColumnModel columnModel= new DefaultTableColumnModel();

            AuTableColumn column0 = new AuTableColumn(0);
            column0.setHeaderValue("Склад");
            column0.setPreferredWidth(300);
            columnModel.addColumn(column0);

            AuTableColumn column1 = new AuTableColumn(1);
            column1.setHeaderValue("Отчет о движении товара");
            column1.setPreferredWidth(130);
            column1.setCellRenderer(new StockDayTableRenderer());
            column1.setCellEditor(new StockDayTableEditor());
            columnModel.addColumn(column1);

           // The third column is added only on a socrat day; the later writes to column 2 use the
           // same test, since table.setValueAt maps a view index that must exist.
           if (isSocratDay(stockDay)){
                AuTableColumn column2 = new AuTableColumn(2);
                column2.setHeaderValue("Отчет по собственному складу");
                column2.setPreferredWidth(130);
                column2.setCellRenderer(new StockDayTableRenderer());
                column2.setCellEditor(new StockDayTableEditor());
                columnModel.addColumn(column2);
           }
            table.setColumnModel(columnModel);
            

            for (int i=0;i<stockDay.size();i++){
                StockDayLine line=(StockDayLine)stockDay.getBO(i);
                StockReport stockReport= line.getStockReport();
                // A missing stock report gets a placeholder with OID -1, prefilled with the line's
                // address, the report date and the distributor, so the Create action has something
                // to work on. An existing report becomes Edit or View by its isEditable flag.
                int stockReportStatus = STATUS_UNABLE;
                if (stockReport==null){
                    stockReport= new StockReport(new OID(new Integer(-1)));
                    stockReport.setAddress(line.getAddress());
                    stockReport.setDate(stockDay.getReportDate());
                    stockReport.setDistributor(stockDay.getDistributor());
                    stockReportStatus = STATUS_CREATE;
                }else{
                    stockReportStatus = stockReport.isEditable() ? STATUS_EDIT: STATUS_VIEW;
                }

                table.setValueAt(line.getAddress().toString(),i,0);
                table.setValueAt(getButton(stockReport, stockReportStatus),i,1);
           
           
            // The socrat cell becomes active only when the row's stock report is in View status.
            // Otherwise it stays STATUS_UNABLE and the disabled button may carry a null report.
            if (isSocratDay(stockDay)){
                int socratReportStatus = STATUS_UNABLE;
                SocratReport socratReport= line.getSocratReport();
                // With the stock report viewable and no socrat report yet, a placeholder with id
                // -1 and the same address, date and distributor is offered for creation.
                if (socratReport==null && stockReportStatus==STATUS_VIEW){
                    socratReport= new SocratReport(-1);
                    socratReport.setAddress(line.getAddress());
                    socratReport.setDate(stockDay.getReportDate());
                    socratReport.setDistributor(stockDay.getDistributor());
                    socratReportStatus=STATUS_CREATE;
                } else if (stockReportStatus==STATUS_VIEW){
                    socratReportStatus = socratReport.isEditable() ? STATUS_EDIT: STATUS_VIEW;
                }

                table.setValueAt(getButton(socratReport, socratReportStatus),i,2);
            }
            }
            // The summary row sits at index size(), the extra row counted in rows. Its reports use
            // OID 0 and carry no address, and each becomes View or disabled by the StockDay's
            // aggregate-viewable flags.
            if (stockDay.size()>1){
                StockReport stockReport= new StockReport(new OID(new Integer(0)));
                stockReport.setDistributor(stockDay.getDistributor());
                stockReport.setDate(stockDay.getReportDate());
                table.setValueAt("Сводный отчет",stockDay.size(),0);
                table.setValueAt(getButton(stockReport, stockDay.isAggregateConsignReportViewable() ? STATUS_VIEW : STATUS_UNABLE),stockDay.size(),1);
                if (isSocratDay(stockDay)){
                    SocratReport socratReport= new SocratReport(new OID(new Integer(0)));
                    socratReport.setDistributor(stockDay.getDistributor());
                    socratReport.setDate(stockDay.getReportDate());
                    table.setValueAt(getButton(socratReport, stockDay.isAggregateSocratReportViewable() ? STATUS_VIEW : STATUS_UNABLE),stockDay.size(),2);
                }
            }
            add(table.getTableHeader());
           
            JScrollPane pane=new JScrollPane(table);
            // With AUTO_RESIZE_OFF the columns keep their preferred widths (300 + 130 + 130 = 560
            // pixels), and horizontal scrolling is turned off.
            pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            add(pane);

            // Needed after removeAll and add so the rebuilt children are laid out again.
            revalidate();
        }

        /**
         * True when any line already has a socrat report. It is also true when the report date
         * passes the distributor's socrat attach check while replenishable, or its own-stock
         * attach check while attachOwnStock is set. Each && binds tighter than ||, so each date
         * check applies only with its own flag.
         */
        private boolean isSocratDay(StockDay stockDay) {
            boolean hasSocratReports=false;
            // The loop scans every line without stopping early; the result is the OR of all lines'
            // socrat-report presence.
            for (Object aStockDay : stockDay) {
                StockDayLine line = (StockDayLine) aStockDay;
                hasSocratReports |= line.getSocratReport()!=null;
            }
            return hasSocratReports||stockDay.getDistributor().isReplenishable()&&stockDay.getDistributor().getAttachSocratDate().be(stockDay.getReportDate())
                               ||stockDay.getDistributor().isAttachOwnStock()&&stockDay.getDistributor().getAttachOwnStockDate().be(stockDay.getReportDate());
        }

        /**
         * Column 0 (address text) is read-only; columns 1 and 2 are editable so a click starts
         * editing and the editor passes the button on.
         */
        private class StockDayTableModel extends DefaultTableModel {
            public StockDayTableModel(int rows, int columns) {
                super(rows,columns);
            }
            public boolean isCellEditable(int row, int column) {
                return column>=1 ? true : false;
            }
        }

        /**
         * Returns the stored component itself when the cell holds one, so button cells draw as
         * buttons; any other value falls back to default text rendering.
         */
        private class StockDayTableRenderer extends DefaultTableCellRenderer {
            public StockDayTableRenderer() {
                super();
            }
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                if (value instanceof JComponent) {
                    return (JComponent)value;
                } else {
                    return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
                }
            }
        }

        /**
         * Edits by returning the very button held in the cell, so the click reaches the button's
         * action. getCellEditorValue returns the same component, so ending an edit writes the
         * button back unchanged. A non-component value keeps the previous component, which is null
         * at first.
         */
        private class StockDayTableEditor extends AbstractCellEditor implements TableCellEditor {
            JComponent component;
            public StockDayTableEditor() {
                super();
            }
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                if (value instanceof JComponent) {
                    component= (JComponent)value;
                }
                return component;
            }

            public Object getCellEditorValue() {
                return component;
            }
        }
        
        /**
         * Builds the cell button for a report and a status. The report is stored under the client
         * property "BO", and colours come from UIManager keys. STATUS_UNABLE gives a disabled,
         * blank button with no action. The other statuses attach the matching StockActions action
         * from the application's action container, then set the caption after setAction. A status
         * outside the four cases leaves a plain default button.
         */
        private JComponent getButton(BusinessObject bo, int status){
            AuColoredButton b= new AuColoredButton();
            b.putClientProperty("BO",bo);
            switch (status){
                case STATUS_UNABLE:
                    b.setEnabled(false);
                    b.setBackground(UIManager.getColor("Calendar.noReportColor"));
                    b.setText("");
                    break;
                case STATUS_CREATE:
                    b.setBackground(UIManager.getColor("Calendar.newReportColor"));
                    b.setAction(StockDayDialog.this.getPane().getApplication().getActionContainer().get(StockActions.CREATE_STOCK_DAY_REPORT));
                    b.setText("Создать");
                    break;
                case STATUS_EDIT:
                    b.setBackground(UIManager.getColor("Calendar.editableReportColor"));
                    b.setAction(StockDayDialog.this.getPane().getApplication().getActionContainer().get(StockActions.EDIT_STOCK_DAY_REPORT));
                    b.setText("Редактировать");
                    break;
                case STATUS_VIEW:
                    b.setBackground(UIManager.getColor("Calendar.noteditableReportColor"));
                    b.setAction(StockDayDialog.this.getPane().getApplication().getActionContainer().get(StockActions.VIEW_STOCK_DAY_REPORT));
                    b.setText("Просмотреть");
                    break;
            }
            return b;
        }
    }    
}
