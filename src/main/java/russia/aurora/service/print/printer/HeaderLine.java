/*
 * Keeps one table header at its form position, with an inclusive bottom, and prints it offset by
 * the page's base line.
 */
package russia.aurora.service.print.printer;

import java.awt.Graphics2D;

import javax.swing.table.JTableHeader;

class HeaderLine extends Line {

    public HeaderLine(JTableHeader header, int x, int top) {
        this.header = header;
        this.top = top;
        this.x = x;
        bottom = top + header.getHeight() - 1;
    }

    public void print(Graphics2D g2d, int baseY) {
        int y = top - baseY;
        g2d.translate(x, y);
        header.print(g2d);
        g2d.translate(-x, -y);
    }

    private JTableHeader header;
    private int x;
}
