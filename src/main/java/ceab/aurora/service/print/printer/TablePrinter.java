/*
 * Queues row lines of one JTable and prints them as one block through a temporary JTable that
 * shares the source's column model and holds copied row values. add flushes the queue through
 * print whenever a line from another table arrives. print must be called again after the last add
 * to paint the final block.
 */
package ceab.aurora.service.print.printer;

import ceab.aurora.client.ui.AuColor;

import java.awt.Component;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

class TablePrinter {

    /**
     * Created on the first call to getTablePrinter, then reused.
     */
    private static TablePrinter tablePrinter;

    /**
     * Lines queued since the last flush; createTmpTable takes the owner, start row, x and top from
     * the first entry only.
     */
    private List<RowLine> rowLines = new ArrayList<RowLine>();

    public static TablePrinter getTablePrinter() {
        if (tablePrinter == null) {
            tablePrinter = new TablePrinter();
        }
        return tablePrinter;
    }

    public TablePrinter() {
    }

    public void print(Graphics2D g2d, int baseY) {
        if (!rowLines.isEmpty()) {
            JTable tmpTable = createTmpTable();
            rowLines.clear();
            printComponent(g2d, tmpTable, baseY);
            // The temporary table and its header listen to the column model they share with the
            // source table; removing them detaches both from that model.
            tmpTable.getColumnModel().removeColumnModelListener(tmpTable);
            tmpTable.getColumnModel().removeColumnModelListener(tmpTable.getTableHeader());
        }
    }

    /**
     * Example: a component at y 500 with baseY 400 paints at 100; the reverse translate restores
     * g2d for later drawing.
     */
    private static void printComponent(Graphics2D g2d, Component component, int baseY) {
        int x = component.getX();
        int y = component.getY() - baseY;
        g2d.translate(x, y);
        component.print(g2d);
        g2d.translate(-x, -y);
    }

    public void add(Graphics2D g2d, int baseY, RowLine rowLine) {
        if (!rowLines.isEmpty()) {
            RowLine line = rowLines.get(0);
            JTable oldTable = line.getOwner();
            // Owners are compared with equals against the first queued line, so a line from
            // another table flushes the queue with the same g2d and baseY.
            if (!oldTable.equals(rowLine.getOwner())) {
                print(g2d, baseY);
            }
        }
        rowLines.add(rowLine);

    }

    public void add(Graphics2D g2d, int baseY, HeaderLine headerLine) {
    }

    /**
     * Copies consecutive rows: three queued lines starting at row 10 take source rows 10 to 12
     * into rows 0 to 2, and the table is sized to the owner's width by three row heights.
     */
    protected JTable createTmpTable() {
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
        tmpTable.setLocation(first.getX(), first.getTop());
        tmpTable.setFont(UIManager.getFont("Table.printableFont"));
        tmpTable.setGridColor(AuColor.COLOR_PRINT_FORE);
        tmpTable.setBackground(AuColor.COLOR_PRINT_BACK);
        int rowHeight = table.getRowHeight();
        tmpTable.setRowHeight(rowHeight);
        tmpTable.setSize(table.getWidth(), printedRows * rowHeight);
        return tmpTable;
    }
}
