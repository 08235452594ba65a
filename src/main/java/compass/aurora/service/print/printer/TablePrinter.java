/*
 * Draws queued table rows as one table. RowLine.print hands rows to the shared instance from
 * getTablePrinter, which collects consecutive rows of one JTable. It prints them when a row of
 * another table arrives or when Page.print flushes at the end of a page.
 */
package compass.aurora.service.print.printer;

import compass.aurora.client.ui.AuColor;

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
  private static TablePrinter tablePrinter = null;
  private List<RowLine> rowLines = new ArrayList<RowLine>();

  public static TablePrinter getTablePrinter() {
    if (tablePrinter == null) tablePrinter = new TablePrinter();
    return tablePrinter;
  }


  public TablePrinter() {}

  public void print(Graphics2D g2d, int baseY) {
    if (!rowLines.isEmpty()) {
      JTable tmpTable = createTmpTable();
      // The temporary table already holds copies of the values, so the queue can be emptied before
      // drawing.
      rowLines.clear();
      printComponent(g2d, tmpTable, baseY);
      // The temporary table shares the original column model, and JTable registers both itself and
      // its header as listeners on it; removing them keeps them from staying attached to the
      // original.
      tmpTable.getColumnModel().removeColumnModelListener(tmpTable);
      tmpTable.getColumnModel().removeColumnModelListener(tmpTable.getTableHeader());
    }
  }



  private static void printComponent(Graphics2D g2d, Component component, int baseY) {
    int x = component.getX();
    int y = component.getY() - baseY;
    g2d.translate(x, y);
    component.print(g2d);
    g2d.translate( -x, -y);
  }



  public void add(Graphics2D g2d, int baseY, RowLine rowLine) {
    if (!rowLines.isEmpty()) {
      RowLine line = rowLines.get(0);
      JTable oldTable = line.getOwner();
      // A row from another table first flushes the queued rows at the current baseY.
      if (!oldTable.equals(rowLine.getOwner())) {
        print(g2d, baseY);
      }
    }
    rowLines.add(rowLine);
  }

  public void add(Graphics2D g2d, int baseY, HeaderLine headerLine) {

  }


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
        // Values are copied from the first queued row onward, one row per queued line, so the
        // queue is read as consecutive rows.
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
    // Uses the table's single row height; e.g. 5 rows at 18 give a height of 90.
    tmpTable.setSize(table.getWidth(), printedRows * rowHeight);

    return tmpTable;
  }
}
