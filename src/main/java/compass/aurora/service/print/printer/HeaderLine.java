/*
 * A table header printed as one line; its bottom is inclusive, so a 20-pixel header at top 100
 * spans 100..119.
 */
package compass.aurora.service.print.printer;

import java.awt.Graphics2D;

import javax.swing.table.JTableHeader;

class HeaderLine extends Line
{
  private JTableHeader header;
  private int x;

  public HeaderLine(JTableHeader header, int x, int top)
  {
    super();
    this.header = header;
    this.top = top;
    this.x = x;
    this.bottom = top+header.getHeight()-1;
  }


  public void print(Graphics2D g2d, int baseY)
  {
    int y = top-baseY;
    g2d.translate(x,y);
    header.print(g2d);
    g2d.translate(-x,-y);
  }
}
