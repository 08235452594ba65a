/*
 * One table row as a printable line. It keeps the table, the header active when the row was
 * analysed, the row index and its position, and on print it queues itself in TablePrinter instead
 * of drawing.
 */
package compass.aurora.service.print.printer;

import java.awt.Graphics2D;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

class RowLine  extends Line {
  private JTable owner;
  private JTableHeader header;
  private int row;
  private int x;
  private int tableTop;

  public RowLine(JTable owner, JTableHeader header, int row,int x, int top) {
    super();
    this.tableTop = 0;
    this.owner = owner;
    this.header = header;
    this.row = row;
    this.x = x;
    this.top = top;
    // The bottom is inclusive: an 18-pixel row at top 40 spans 40..57.
    this.bottom = top+owner.getRowHeight(row)-1;
  }


  public int getShiftY()
  {
    return header.getHeight();
  }

  public void print(Graphics2D g2d, int baseY) {
    TablePrinter tablePrinter = TablePrinter.getTablePrinter();

    tablePrinter.add(g2d, baseY, this);
  }


  public JTable getOwner() {
    return this.owner;
  }

  public int getRow() {
    return this.row;
  }

  public int getX()
  {
    return x;
  }


  public JTableHeader getHeader()
  {
    return header;
  }


  public int getTableTop()
  {
    return tableTop;
  }


}
