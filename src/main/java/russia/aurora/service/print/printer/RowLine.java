/*
 * Represents one table row at its form position, with its height taken from that row and the
 * header found before the table. Printing it only queues it in the shared TablePrinter, which
 * later draws consecutive rows of the same table as one table.
 */
package russia.aurora.service.print.printer;

import java.awt.Graphics2D;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

class RowLine extends Line {

    public RowLine(JTable owner, JTableHeader header, int row, int x, int top) {
        this.owner = owner;
        this.header = header;
        this.row = row;
        this.x = x;
        this.top = top;
        // bottom is inclusive: a row at top 40 with height 18 ends at 57.
        bottom = top + owner.getRowHeight(row) - 1;
    }

    public int getShiftY() {
        return header.getHeight();
    }

    public void print(Graphics2D g2d, int baseY) {
        TablePrinter tablePrinter = TablePrinter.getTablePrinter();
        tablePrinter.add(g2d, baseY, this);
    }

    public JTable getOwner() {
        return owner;
    }

    public int getRow() {
        return row;
    }

    public int getX() {
        return x;
    }

    public JTableHeader getHeader() {
        return header;
    }

    public int getTableTop() {
        return tableTop;
    }


    private JTable owner;
    private int row;
    private JTableHeader header;
    private int x;
    private int tableTop = 0;

}
