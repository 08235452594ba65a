/*
 * Splits a Swing panel into horizontal lines and groups them into pages of a java.awt.print.Book.
 * Calls must run in this order: setPageFormat computes the scale, analyse walks the component tree
 * into lines, and configPages assigns the lines to Page objects in the book. Each Page prints its
 * lines relative to its first line's top and calls back here for kx, ky and the page number.
 */
package compass.aurora.service.print.printer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

public class AuFormPrinter {
  public AuFormPrinter(JPanel form)
  {
    this.form = form;
  }

  public void setPageFormat(PageFormat pf)
  {
    this.format = pf;
    preparePrinting();
  }

  public double getKx()
  {
    return this.kx;
  }

  public double getKy()
  {
    return this.ky;
  }

  public void configPages()
  {
    // Height per page in form pixels; e.g. imageable height 700 with ky 0.5 gives 1400, less 16
    // for the page number, so 1384.
    int height = (int)getPrintHeight();

    // The first page is appended before the loop, so the book holds a page even when there are no
    // lines.
    Page page = new Page(this);
    book.append(page, format);
    int baseY = -1;
    for (int i=0; i<lines.size(); i++) {
      Line line = lines.get(i);
      if (baseY==-1) baseY = line.getTop();
      int y = line.getBottom()+1;
      // e.g. with baseY 0 and height 1384, a line ending at 1400 moves to a new page and its top
      // becomes that page's base.
      if (y>=baseY+height) {
        Page oldPage = page;
        page = new Page(this);
        book.append(page, format);
        baseY = line.getTop();
        if (line instanceof RowLine) {
          baseY = transferPage( (RowLine)line, page, oldPage, baseY, i);
        }
      }
      page.add(line);
    }
  }


  public Book getBook()
  {
    return this.book;
  }


  public void analyse()
  {
    analyse(form, 0,0);
  }


  public void printNumPage(Graphics2D g2d, int numPage)
  {
    String text = String.valueOf(numPage+1);
    // Coordinates are in form pixels because Page has already scaled the graphics: y is the bottom
    // of the imageable area and x its centre.
    int y = (int)(format.getImageableHeight()/ky);
    int x = (int)(format.getImageableWidth()/(2.0*kx));

    g2d.drawString(text, x, y);
  }

  /**
   * A header left alone at the end of the old page moves with its rows; otherwise a copy of the
   * row's header is inserted and later lines shift down by its height. Returns the new page's
   * baseY: the moved header's top, else the given baseY.
   */
  protected int transferPage(RowLine rowLine, Page page, Page oldPage, int baseY, int numLine)
  {
    Line lastLine = oldPage.peekLast();
    if (lastLine instanceof HeaderLine) {
      oldPage.pop();
      page.add(lastLine);
      return lastLine.getTop();
    } else if (rowLine.getHeader() != null) {
      HeaderLine dopHeaderLine = new HeaderLine(rowLine.getHeader(),rowLine.getX(), baseY);
      page.add(dopHeaderLine);
      // Shifting starts at the current row, so it and every later line move below the inserted
      // header copy.
      shiftLinesY(numLine, dopHeaderLine.getHeight());
    }
    return baseY;
  }


  protected void analyse(Component component, int x0, int y0)
  {
    // IUnBroken components become a single line, and their children are not visited.
    if (component instanceof IUnBroken) {
      analyseUnBroken(component, x0, y0);
    }
    else if (component instanceof JTable) {
      analyse( (JTable)component, x0, y0);
    }
    else if (component instanceof javax.swing.table.JTableHeader) {
      analyse( (JTableHeader)component, x0, y0);
    }
    else {
      // Any other component is treated as a container. Its children are visited top to bottom and
      // left to right, with offsets added into absolute coordinates; a childless one goes to
      // checkLine.
      Component[] comps = ((Container)component).getComponents();
      if (comps.length>0) {

        comps = sortComponents(comps);

        for (Component comp : comps) {
          int x = x0 + comp.getX();
          int y = y0 + comp.getY();
          analyse(comp, x, y);
        }

      } else {

        checkLine(component, x0, y0);
      }
    }
  }


  protected void analyse(JTable table, int x0, int y0)
  {
    int count = table.getRowCount();

    for (int i=0; i<count; i++) {
      // Each row takes the most recently visited header, or null if none; rows stack downward by
      // their own heights.
      RowLine rowLine = new RowLine(table, activeHeader, i, x0, y0);
      lines.add(rowLine);
      y0 += rowLine.getHeight();
    }
    // Cleared so that a later table without its own header does not reuse this one.
    activeHeader = null;
  }


  protected void analyse(JTableHeader header, int x0, int y0)
  {
    activeHeader = header;
    HeaderLine headerLine = new HeaderLine(header,x0, y0);
    lines.add(headerLine);
  }


  protected void analyseUnBroken(Component component, int x0, int y0)
  {
    ComponentsLine line = new ComponentsLine();
    line.add(component, x0, y0);
    line.setTop(y0);
    line.setBottom(y0+component.getHeight()-1);
    lines.add(line);
  }


  /**
   * A leaf overlapping the last components line vertically extends it; otherwise it starts a new line.
   */
  protected void checkLine(Component component, int x0, int y0)
  {
    Line line;
    int last = lines.size()-1;
    if (last==-1) line = new ComponentsLine();
    else line = lines.get(last);
    // e.g. if the last line spans 0..19, a leaf at y0 10 with height 30 extends it to 39, while a
    // leaf at y0 25 opens a new line.
    if (line.getBottom()<=y0 || !(line instanceof ComponentsLine)) {
      if (last>-1) line = new ComponentsLine();
      line.setTop(y0);
      line.setBottom(y0+component.getHeight()-1);
      lines.add(line);
    } else {
      line.setBottom(Math.max(line.getBottom(), y0+component.getHeight()-1));
    }
    if (line instanceof ComponentsLine) {
      ((ComponentsLine)line).add(component, x0, y0);
    }
  }


  protected static Component[] sortComponents(Component[] comps)
  {
    Component[] result = new Component[comps.length];

    // The comparator never returns 0, so components at the same position are all kept, in their
    // original order.
    TreeSet<JComponent> set = new TreeSet<JComponent>(new ComponentComparator());
    for (int i=0; i<comps.length; i++)
      set.add( (JComponent)comps[i] );

    Object[] objs = set.toArray();

    for (int i=0; i<comps.length; i++)
      result[i] = (Component)objs[i];

    return result;
  }

  protected int getDisplayHeight()
  {
    double height = (format.getImageableHeight())/ky;
    return (int)height;
  }


  protected double getPrintHeight()
  {
    return getDisplayHeight() - getBottomPartHeight();
  }

  protected int getBottomPartHeight()
  {
    int res = 0;

    res += getPageNumHeight();

    return res;
  }


  protected int getPageNumHeight()
  {
    return PAGE_NUM_HEIGHT;

  }



  protected void shiftLinesY (int start, int dy)
  {
    for (int i=start; i<lines.size(); i++) {
      Line line = lines.get(i);
      line.shiftY(dy);
    }
  }



  protected static class ComponentComparator implements Comparator<JComponent>
  {
    public int compare(JComponent comp1, JComponent comp2)
    {
      if (comp1.getLocation().getY()<comp2.getLocation().getY()) return -1;
      else if (comp1.getLocation().getY()>comp2.getLocation().getY()) return 1;
      else {
        if (comp1.getLocation().getX()<comp2.getLocation().getX()) return -1;
        else return 1;
      }
    }
  }


  protected void preparePrinting()
  {
    int width = form.getWidth();


    // e.g. imageable width 539 and panel width 1076 give kx = 538/1076 = 0.5; ky equals kx, so
    // proportions are kept.
    kx = (format.getImageableWidth() - 1) / width;
    ky = kx;
  }



  private static int PAGE_NUM_HEIGHT = 16;

  private JPanel form;
  private Book book = new Book();
  private List<Line> lines = new ArrayList<Line>();
  private JTableHeader activeHeader;
  private PageFormat format;

  double kx;
  double ky;
}
