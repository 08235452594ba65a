/*
 * One page of the book, holding the lines AuFormPrinter assigned to it and printing them in form
 * coordinates.
 */
package compass.aurora.service.print.printer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.List;

class Page
    implements Printable {
  AuFormPrinter owner;

  public Page(AuFormPrinter owner) {
    this.owner = owner;
    tablePrinter = new TablePrinter();
  }


  public int print(Graphics g, PageFormat format, int pageIndex) throws PrinterException {
    Graphics2D g2d = (Graphics2D) g;
    // Moves the origin to the imageable corner, then scales by the owner's kx and ky, so lines
    // draw in form pixels.
    initialTransform(g2d, format);
    int baseY = -1;
    for (Line line : lines) {
      if (baseY == -1) {
        baseY = line.getTop();    //верхняя граница первой строки страницы

      }
      line.print(g2d, baseY);
    }
    // Row lines only queue themselves in the shared TablePrinter; this flush draws them, so queued
    // rows do not carry over to the next page.
    TablePrinter.getTablePrinter().print( (Graphics2D) g, baseY);
    owner.printNumPage(g2d, pageIndex);
    // Always reports a page; the Book decides how many pages exist.
    return PAGE_EXISTS;
  }


  public void add(Line line) {
    lines.add(line);
  }


  public Line pop() {
    Line res;
    int last = lines.size() - 1;
    // Returns null unless the page holds at least two lines, so a page's first line is never
    // removed.
    if (last > 0) {
      res = lines.remove(last);
    }
    else res = null;
    return res;
  }

  public Line peekLast() {
    Line res;
    int last = lines.size() - 1;
    if (last > 0) {
      res = lines.get(last);
    }
    else res = null;
    return res;
  }


  protected void initialTransform(Graphics2D g2d, PageFormat pf) {

    double dx = pf.getImageableX();
    double dy = pf.getImageableY();
    AffineTransform translating = AffineTransform.getTranslateInstance(dx, dy);
    g2d.transform(translating);


    double kx = owner.getKx();
    double ky = owner.getKy();

    AffineTransform scaling = AffineTransform.getScaleInstance(kx, ky);
    g2d.transform(scaling);
  }


  private List<Line> lines = new ArrayList<Line> ();
  protected TablePrinter tablePrinter;
}
