/*
 * Breaks a Swing panel into horizontal lines and deals them onto the pages of a Book for printing.
 * analyse walks the component tree depth-first in top-to-bottom, left-to-right order, in form
 * coordinates. Leaf components become ComponentsLines, table headers HeaderLines, each table row a
 * RowLine, and IUnBroken components single lines. configPages then fills Pages until a line no
 * longer fits the printable height, carrying or repeating table headers onto the new page.
 * setPageFormat must come before configPages, since the scale factors and page height come from
 * the format.
 */
package russia.aurora.service.print.printer;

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

    /**
     * Orders components by y, then x. It never returns 0, so the TreeSet in sortComponents keeps
     * components that share a position instead of dropping them, and the sorted array stays as
     * long as the input.
     */
    protected static class ComponentComparator implements Comparator<JComponent> {
        public ComponentComparator() {
        }

        public int compare(JComponent comp1, JComponent comp2) {
            if (comp1.getLocation().getY() < comp2.getLocation().getY()) {
                return -1;
            } else if (comp1.getLocation().getY() > comp2.getLocation().getY()) {
                return 1;
            } else if (comp1.getLocation().getX() < comp2.getLocation().getX()) {
                return -1;
            } else {
                return 1;
            }
        }

    }

    public AuFormPrinter(JPanel form) {
        this.form = form;
    }

    public void setPageFormat(PageFormat pf) {
        format = pf;
        preparePrinting();
    }

    public double getKx() {
        return kx;
    }

    public double getKy() {
        return ky;
    }

    public void configPages() {
        // Page height in form pixels, with room already left for the page number.
        int height = (int) getPrintHeight();
        Page page = new Page(this);
        book.append(page, format);
        int baseY = -1;
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            if (baseY == -1) {
                baseY = line.getTop();
            }
            // A line fits only while its bottom stays below baseY + height - 1; e.g. with height
            // 700 and baseY 0, a line with bottom 698 stays, while one with bottom 699 gives y =
            // 700 and starts a new page. Lines are never split; each is placed whole on one page.
            int y = line.getBottom() + 1;
            if (y >= baseY + height) {
                Page oldPage = page;
                page = new Page(this);
                book.append(page, format);
                // The new page's content starts at this line's top, which Page.print uses to place
                // it at the top of the printable area.
                baseY = line.getTop();
                // Only a row line continuing a table needs its header on the new page.
                if (line instanceof RowLine) {
                    baseY = transferPage((RowLine) line, page, oldPage, baseY, i);
                }
            }
            page.add(line);
        }
    }

    public Book getBook() {
        return book;
    }

    public void analyse() {
        analyse(form, 0, 0);
    }

    public void printNumPage(Graphics2D g2d, int numPage) {
        String text = String.valueOf(numPage + 1);
        //Определить координаты надписи
        int y = (int) (format.getImageableHeight() / ky);
        int x = (int) (format.getImageableWidth() / 2 / kx);
        //Напечатать текст
        g2d.drawString(text, x, y);
    }

    /**
     * A header left alone at the end of the old page moves down with its rows; otherwise a copy of
     * the header is inserted and later lines shift down by its height. Returns the new page's
     * baseY: the moved header's top, else the given baseY.
     */
    protected int transferPage(RowLine rowLine, Page page, Page oldPage, int baseY, int numLine) {
        // peekLast returns null when the old page has fewer than two lines, so a lone header there
        // is not moved.
        Line lastLine = oldPage.peekLast();
        if (lastLine instanceof HeaderLine) {
            oldPage.pop();
            page.add(lastLine);
            return lastLine.getTop();
        } else if (rowLine.getHeader() != null) {
            HeaderLine dopHeaderLine = new HeaderLine(rowLine.getHeader(), rowLine.getX(), baseY);
            page.add(dopHeaderLine);
            // Shifts the current row and every later line down by the header's height, so the row
            // prints below the inserted copy, which sits at the row's old top.
            shiftLinesY(numLine, dopHeaderLine.getHeight());
        }
        return baseY;
    }

    /**
     * x0 and y0 are the component's position relative to the form. The type checks come first so
     * that IUnBroken components, tables and headers are never descended into; an IUnBroken table
     * stays one block.
     */
    protected void analyse(Component component, int x0, int y0) {
        if (component instanceof IUnBroken) {
            analyseUnBroken(component, x0, y0);
            return;
        }
        if (component instanceof JTable) {
            analyse((JTable) component, x0, y0);
            return;
        }
        if (component instanceof JTableHeader) {
            analyse((JTableHeader) component, x0, y0);
            return;
        }
        // Every other component must be a Container; a container with no children is treated as a
        // leaf.
        Component comps[] = ((Container) component).getComponents();
        if (comps.length > 0) {
            // Sorting makes lines come out in reading order, which checkLine and configPages rely
            // on.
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

    protected void analyse(JTable table, int x0, int y0) {
        // Rows are stacked from the table's top using each row's own height; each keeps the header
        // last seen before the table.
        int count = table.getRowCount();
        for (int i = 0; i < count; i++) {
            RowLine rowLine = new RowLine(table, activeHeader, i, x0, y0);
            lines.add(rowLine);
            y0 += rowLine.getHeight();
        }
        // Cleared so a later table without its own header does not repeat this one.
        activeHeader = null;
    }

    protected void analyse(JTableHeader header, int x0, int y0) {
        activeHeader = header;
        HeaderLine headerLine = new HeaderLine(header, x0, y0);
        lines.add(headerLine);
    }

    protected void analyseUnBroken(Component component, int x0, int y0) {
        ComponentsLine line = new ComponentsLine();
        line.add(component, x0, y0);
        line.setTop(y0);
        line.setBottom(y0 + component.getHeight() - 1);
        lines.add(line);
    }

    /**
     * A leaf starting at or below the last line's bottom, or following a table row or header,
     * opens a new line; otherwise it extends that line.
     */
    protected void checkLine(Component component, int x0, int y0) {
        int last = lines.size() - 1;
        Line line;
        // With no lines yet, the fresh line is used directly instead of making a second one.
        if (last == -1) {
            line = new ComponentsLine();
        } else {
            line = lines.get(last);
        }
        // Example: after a leaf with top 0 and height 20 the line's bottom is 19; a leaf at y 10
        // with height 15 extends it to 24, while one at y 19 opens a new line.
        if (line.getBottom() <= y0 || !(line instanceof ComponentsLine)) {
            if (last > -1) {
                line = new ComponentsLine();
            }
            line.setTop(y0);
            line.setBottom(y0 + component.getHeight() - 1);
            lines.add(line);
        } else {
            line.setBottom(Math.max(line.getBottom(), y0 + component.getHeight() - 1));
        }
        if (line instanceof ComponentsLine) {
            ((ComponentsLine) line).add(component, x0, y0);
        }
    }

    protected static Component[] sortComponents(Component[] comps) {
        Component[] result = new Component[comps.length];
        TreeSet<JComponent> set = new TreeSet<JComponent>(new ComponentComparator());
        for (int i = 0; i < comps.length; ) {
            // Each child must be a JComponent, or the cast fails.
            set.add((JComponent) comps[i++]);
        }
        Object[] objs = set.toArray();
        for (int i = 0; i < comps.length; i++) {
            result[i] = (Component) objs[i];
        }
        return result;
    }

    protected int getDisplayHeight() {
        // Printable height converted from points to form pixels through the shared scale.
        double height = format.getImageableHeight() / ky;
        return (int) height;
    }

    protected double getPrintHeight() {
        return getDisplayHeight() - getBottomPartHeight();
    }

    protected int getBottomPartHeight() {
        int res = 0;
        res += getPageNumHeight();
        return res;
    }

    protected int getPageNumHeight() {
        return PAGE_NUM_HEIGHT;
    }

    /**
     * Moves each line from index start to the end down by dy.
     */
    protected void shiftLinesY(int start, int dy) {
        for (int i = start; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.shiftY(dy);
        }
    }

    protected void preparePrinting() {
        int width = form.getWidth();
        // Scales the form width into the imageable width less one point, and ky equals kx so the
        // form keeps its proportions. Example: 538 points over an 800-pixel form gives kx =
        // 537/800 ≈ 0.671, so a 716-point-high area holds 1066 pixels, 1050 after the page-number
        // strip.
        kx = (format.getImageableWidth() - 1) / width;
        ky = kx;
    }

    private static int PAGE_NUM_HEIGHT = 16;
    private JPanel form;
    private Book book = new Book();
    private List<Line> lines = new ArrayList<Line>();
    /**
     * Set by a header and read by the rows of the next table analysed.
     */
    private JTableHeader activeHeader;
    private PageFormat format;
    double kx;
    double ky;
}
