/*
 * A table header placed as one line, with an inclusive bottom: a header 20 high at top 100 has
 * bottom 119.
 */
package ceab.aurora.service.print.printer;

import java.awt.Graphics2D;

import javax.swing.table.JTableHeader;

class HeaderLine extends Line {
	/**
	 * Constructor
	 */
	public HeaderLine(JTableHeader header, int x, int top) {
		super();
		this.header = header;
		this.top = top;
		this.x = x;
		bottom = top + header.getHeight() - 1;
	}

	public void print(Graphics2D g2d, int baseY) {
		// The header is printed relative to the page's base top, and the translation is restored
		// afterwards.
		int y = top - baseY;
		g2d.translate(x, y);
		header.print(g2d);
		g2d.translate(-x, -y);
	}

	private JTableHeader header;
	private int x;
}
