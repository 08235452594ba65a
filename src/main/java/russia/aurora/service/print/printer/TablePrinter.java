/*
 * Batches the row lines of one table and prints them as a temporary JTable built from their
 * values. One shared instance from getTablePrinter collects rows across Page.print calls. add
 * flushes the batch whenever a row from a different table arrives, and Page flushes what remains
 * after its lines. The temporary table borrows the original column model, so it is detached from
 * it after printing.
 */
package russia.aurora.service.print.printer;

import java.awt.Component;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import russia.aurora.client.ui.AuColor;

class TablePrinter {

    /**
     * Lazily created single shared instance, used by every RowLine and Page.
     */
    public static TablePrinter getTablePrinter() {
        if (tablePrinter == null) {
            tablePrinter = new TablePrinter();
        }
        return tablePrinter;
    }

    public TablePrinter() {
    }

    public void add(Graphics2D g2d, int baseY, HeaderLine headerLine) {

    }

    public void add(Graphics2D g2d, int baseY, RowLine rowLine) {
        if (!rowLines.isEmpty()) {
            RowLine line = rowLines.get(0);
            JTable oldTable = line.getOwner();
            // A row of a different table ends the batch, so each printed table holds rows of one
            // source table only.
            if (!oldTable.equals(rowLine.getOwner())) {
                print(g2d, baseY);
            }
        }
        rowLines.add(rowLine);
    }

    public void print(Graphics2D g2d, int baseY) {

        if (!rowLines.isEmpty()) {

            JTable tmpTable = createTmpTable();
            // Cleared before printing, so the batch is empty even if printing throws.
            rowLines.clear();

            printComponent(g2d, tmpTable, baseY);
            // new JTable(model, columnModel) registers the table and its header as listeners on
            // the shared column model; removing them keeps the source table's model from holding
            // on to each temporary table.
            tmpTable.getColumnModel().removeColumnModelListener(tmpTable);
            tmpTable.getColumnModel().removeColumnModelListener(tmpTable.getTableHeader());
        }
    }

    private static void printComponent(Graphics2D g2d, Component component, int baseY) {
        int x = component.getX();
        int y = component.getY() - baseY;
        g2d.translate(x, y);
        component.print(g2d);
        g2d.translate(-x, -y);
    }

    protected JTable createTmpTable() {

        // The batch is taken as consecutive rows starting at the first row line's row: row i of
        // the copy holds source row first.getRow() + i.
        RowLine first = rowLines.get(0);
        JTable table = first.getOwner();
        TableColumnModel columnModel = table.getColumnModel();
        int columnCount = columnModel.getColumnCount();
        int printedRows = rowLines.size();
        DefaultTableModel tmpModel = new DefaultTableModel(printedRows, columnCount);
        JTable tmpTable = new JTable(tmpModel, columnModel);
        TableColumnModel tmpColumnModel = tmpTable.getColumnModel();
        for (int i = 0; i < columnCount; i++) {
            TableCellRenderer renderer = columnModel.getColumn(i).getCellRenderer();
            tmpColumnModel.getColumn(i).setCellRenderer(renderer);
        }
        for (int i = 0; i < printedRows; i++) {
            for (int j = 0; j < columnCount; j++) {
                Object value = table.getValueAt(first.getRow() + i, j);
                tmpTable.setValueAt(value, i, j);
            }
        }
        // Placed at the first row's form position; printComponent subtracts the page baseY, so the
        // table lands where its first row would print.
        tmpTable.setLocation(first.getX(), first.getTop());
        tmpTable.setFont(UIManager.getFont("Table.printableFont"));
        tmpTable.setGridColor(AuColor.COLOR_PRINT_FORE);
        tmpTable.setBackground(AuColor.COLOR_PRINT_BACK);
        
        int rowHeight = table.getRowHeight();
        tmpTable.setRowHeight(rowHeight);
        // Height uses the table's default row height, e.g. 5 rows of 18 pixels give 90.
        tmpTable.setSize(table.getWidth(), printedRows * rowHeight);
        return tmpTable;
    }

    private static TablePrinter tablePrinter;
    private List<RowLine> rowLines = new ArrayList<RowLine>();
}
