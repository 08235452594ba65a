/*
 * One printable page in the Book, holding the lines configPages assigned to it. When it prints, it
 * maps the panel onto the imageable area using the owner's scale. It then prints each line
 * relative to the first line's top and finishes with the page number. Table rows go through the
 * shared TablePrinter from getTablePrinter, which is flushed once after all lines.
 */
package ceab.aurora.service.print.printer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.List;

class Page implements Printable {
	public Page(AuFormPrinter owner) {
		this.owner = owner;
		tablePrinter = new TablePrinter();
	}

	public int print(Graphics g, PageFormat pageFormat, int pageNumber)
			throws PrinterException {
		Graphics2D g2d = (Graphics2D) g;
		initialTransform(g2d, pageFormat);
		int baseY = -1;
		for (Line line : lines) {
			// The first line's top becomes the page's base, so content starts at the top of the
			// imageable area.
			if (baseY == -1) {
				baseY = line.getTop();
			}
			line.print(g2d, baseY);
		}
		TablePrinter.getTablePrinter().print((Graphics2D) g, baseY);
		owner.printNumPage(g2d, pageNumber);
		return Printable.PAGE_EXISTS;
	}

	public void add(Line ln) {
		lines.add(ln);
	}

	public Line pop() {
		Line res;
		int last = lines.size() - 1;
		// Both pop and peekLast return null unless the page holds at least two lines.
		if (last > 0) {
			res = lines.remove(last);
		} else {
			res = null;
		}
		return res;
	}

	public Line peekLast() {
		Line res;
		int last = lines.size() - 1;
		if (last > 0) {
			res = lines.get(last);
		} else {
			res = null;
		}
		return res;
	}

	/** Moves to the imageable origin and applies the owner's scale factors. */
	protected void initialTransform(Graphics2D g2d, PageFormat pf) {
		double dx = pf.getImageableX(), dy = pf.getImageableY();
		AffineTransform translating =
		    AffineTransform.getTranslateInstance(dx, dy);
		// The translation comes before the scale, so the margins stay in page units. With kx 0.5,
		// the panel point (100, 200) lands at the imageable origin plus (50, 100).
		g2d.transform(translating);

		double kx = owner.getKx();
		double ky = owner.getKy();
		AffineTransform scaling = AffineTransform.getScaleInstance(kx, ky);
		g2d.transform(scaling);
	}

	AuFormPrinter owner;
	protected TablePrinter tablePrinter;
	private List<Line> lines = new ArrayList<Line>();
}
