/*
 * One row of a table stored as a line, carrying its table, its row index, its horizontal offset
 * and the header that was active when the table was analysed.
 */
package ceab.aurora.service.print.printer;

import java.awt.Graphics2D;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

class RowLine extends Line {

	/**
	 * Constructor
	 */
	public RowLine(JTable owner, JTableHeader header, int row, int x, int top) {
		super();
		this.owner = owner;
		this.header = header;
		this.row = row;
		this.x = x;
		this.top = top;
		// The bottom is inclusive and uses this row's own height, so rows of different heights
		// stack correctly.
		bottom = top + owner.getRowHeight(row) - 1;
	}
	public int getShiftY() {
		return header.getHeight();
	}

	public void print(Graphics2D g2d, int baseY) {
		// The row is not drawn here; it is handed to the shared TablePrinter, which Page flushes
		// after all its lines.
		TablePrinter tablePrinter = TablePrinter.getTablePrinter();
		tablePrinter.add(g2d, baseY, this);
	}
	/**
	 * @return owner
	 */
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
	private JTableHeader header;
	private int row;
	private int x;
	private int tableTop = 0; 
}
