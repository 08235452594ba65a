/*
 * Splits a laid-out panel into horizontal lines and distributes them over the pages of a Book,
 * scaled so that the panel's width fills the imageable width. The calls must come in a fixed
 * order: setPageFormat sets the scale, analyse walks the component tree into lines, configPages
 * fills the pages, and getBook returns the result. Table headers and rows become their own lines,
 * so a page break can fall between rows. A header can be moved or repeated at the top of a new
 * page, and components marked IUnBroken are kept whole in one line. Each Page reads the scale back
 * through getKx and getKy.
 */
package ceab.aurora.service.print.printer;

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
	 * @param pf 
	 */
	public void setPageFormat(PageFormat pf) {
		format = pf;
		// The scale depends on the format, so it is recomputed every time a format is set.
		preparePrinting();
	}

	public double getKx() {
		return kx;
	}

	public double getKy() {
		return ky;
	}

	/**
	 * Distributes the analysed lines over pages of the book.
	 */
	public void configPages() {
    	// The page height is measured in panel pixels. An imageable height of 728 with ky 0.5
    	// gives 1456, minus 16 for the page number, which leaves 1440.
    	int height = (int) getPrintHeight();
		Page page = new Page(this);
		book.append(page, format);
		int baseY = -1;
		for (int i = 0; i < lines.size(); i++) {
			Line line = lines.get(i);
			if (baseY == -1) {
				baseY = line.getTop();
			}
			int y = line.getBottom() + 1;
			// Bottoms are inclusive, so a line starts a new page when its bottom + 1 reaches baseY
			// + height. With baseY 0 and height 1440, a line with bottom 1439 fits, while a line
			// with bottom 1440 breaks.
			if (y >= baseY + height) {
				Page oldPage = page;
				page = new Page(this);
				book.append(page, format);
				baseY = line.getTop();
				if (line instanceof RowLine) {
					// A table row that opens a page may take over a trailing header or get a copy
					// of its header; a returned baseY changes the page's reference top.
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
		// Pages are numbered from zero, so the first page shows "1".
		String text = String.valueOf(numPage + 1);
		// These are coordinates in the scaled space: the bottom edge of the imageable area and its
		// horizontal middle, both divided by the scale.
		int y = (int) (format.getImageableHeight() / ky); 
		int x = (int) (format.getImageableWidth() / (2 * kx));
		g2d.drawString(text, x, y);
	}

	/**
	 * Returns the new page's baseY: the moved header's top when the old page's last line was a
	 * header, else the given baseY.
	 */
    protected int transferPage(RowLine rowLine, Page page, Page oldPage, int baseY, int numLine) {
		Line lastLine = oldPage.peekLast();
		if (lastLine instanceof HeaderLine) {
			// A header left at the end of the old page is moved down, so it sits above its rows on
			// the new page.
			oldPage.pop();
			page.add(lastLine);
			return lastLine.getTop();
		} else if (rowLine.getHeader() != null) {
			// The copied header is placed at the current row's top, and this row and every
			// following line are moved down by the header's height to make room.
			HeaderLine dopHeaderLine = new HeaderLine(rowLine.getHeader(), rowLine.getX(), baseY);
			page.add(dopHeaderLine);
			shiftLinesY(numLine, dopHeaderLine.getHeight());
		}
		return baseY;
	}

	protected void analyse(Component component, int x0, int y0) {
		// The marker interface is checked first, so a marked container becomes a single line even
		// when it holds tables.
		if (component instanceof IUnBroken) {
			analyseUnBroken(component, x0, y0);
		} else if (component instanceof JTable) {
			analyse((JTable) component, x0, y0);
		} else if (component instanceof JTableHeader) {
			analyse((JTableHeader) component, x0, y0);
		} else {
			// Any other component is treated as a Container, and its children are visited in
			// top-to-bottom and then left-to-right order, with their offsets added to the parent's
			// origin.
			Component[] comps = ((Container) component).getComponents();
			if (comps.length > 0) {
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

	/**
	 * @param table 
	 * @param x0 
	 * @param y0 
	 */
	protected void analyse(JTable table, int x0, int y0) {
		int count = table.getRowCount();
		for (int i = 0; i < count; i++) {
			// Rows are stacked from the table's origin by each row's own height and linked to the
			// most recent header, which is then cleared.
			RowLine rowLine = new RowLine(table, activeHeader, i, x0, y0);
			lines.add(rowLine);
			y0 += rowLine.getHeight();
		}
		activeHeader = null;
	}

	protected void analyse(JTableHeader header, int x0, int y0) {
		// The header is remembered so that the next table's rows can repeat it after a page break.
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
	 * @param component
	 * @param x0
	 * @param y0
	 */
	protected void checkLine(Component component, int x0, int y0) {
		// When no lines exist yet, the new line is created here and added by the branch below.
		int last = lines.size() - 1;
		Line line;
		if (last == -1) {
			line = new ComponentsLine();
		} else {
			line = lines.get(last);
		}
		// A component starting at or below the last line's bottom, or following a table row or
		// header, starts a new line; otherwise it widens the current line.
		if (line.getBottom() <= y0 || !(line instanceof ComponentsLine)) {
			if (last > -1) {
				line = new ComponentsLine();
			}
			line.setTop(y0);
			line.setBottom(y0 + component.getHeight() - 1);
			lines.add(line);
		} else {
			// Example: for a line with bottom 29 and a component at y0 20 with height 15, the
			// bottom becomes max(29, 34) = 34.
			line.setBottom(Math.max(line.getBottom(), y0 + component.getHeight() - 1));
		}
		if (line instanceof ComponentsLine) {
			((ComponentsLine) line).add(component, x0, y0);
		}
	}

	protected static Component[] sortComponents(Component[] comps) {
        Component result[] = new Component[comps.length];
        TreeSet<JComponent> set = new TreeSet<JComponent>(new ComponentComparator());
        int i = 0;
        while (i < comps.length) {
            // Every child is cast to JComponent. Because the comparator never returns 0, the set
            // keeps every component, including ones at the same position.
            set.add((JComponent) comps[i++]);
        }
        Object objs[] = set.toArray();
        for (int j = 0; j < comps.length; j++) {
            result[j] = (Component) objs[j];
        }
        return result;
	}

	protected int getDisplayHeight() {
		double height = format.getImageableHeight() / ky;
		return (int) height;
	}

	protected double getPrintHeight() {
		return 
		getDisplayHeight() - 
		getBottomPartHeight();
	}

	protected int getBottomPartHeight() {
		int res = 0; 
		res += getPageNumHeight();
		return res;
	}

	protected int getPageNumHeight() {
		return PAGE_NUM_HEIGHT;
	}

    protected void shiftLinesY(int start, int dy) {
        for (int i = start; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.shiftY(dy);
        }
    }

    protected static class ComponentComparator implements Comparator<JComponent> {

        public int compare(JComponent comp1, JComponent comp2) {
            if (comp1.getLocation().getY() < comp2.getLocation().getY()) {
                return -1;
            }
            if (comp1.getLocation().getY() > comp2.getLocation().getY()) {
                return 1;
            }
            // Components with equal y are ordered by x, and an equal x sorts the new component
            // after the existing one.
            if (comp1.getLocation().getX() >= comp2.getLocation().getX()) {
                return 1;
            }
            return -1;
        }
    }

    public AuFormPrinter(JPanel form) {
        this.form = form;
    }
    protected void preparePrinting() {

        int width = form.getWidth();
        // Example: an imageable width of 468 and a panel width of 934 give kx = ky = 0.5.
        kx = (format.getImageableWidth() - 1) / width;
        ky = kx;

    }
    private static int PAGE_NUM_HEIGHT = 16;

    private JPanel form;
    private Book book = new Book();
    private List<Line> lines = new ArrayList<Line>();
    private JTableHeader activeHeader;
    private PageFormat format;

    /** scale factors */
	double kx;
	double ky;

}
