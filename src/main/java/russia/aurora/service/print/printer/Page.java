/*
 * One printed page of an AuFormPrinter book. It holds the lines assigned to it and draws them in
 * form coordinates scaled onto the printable area. It then flushes table rows collected by the
 * shared TablePrinter and prints the page number. peekLast and pop let the printer move a trailing
 * header to the next page.
 */
package russia.aurora.service.print.printer;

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

    public int print(Graphics g, PageFormat format, int pageIndex)
            throws PrinterException {

        Graphics2D g2d = (Graphics2D) g;
        initialTransform(g2d, format);
        //Запросить у формы все компоненты с заданной страницы и напечатать их
        int baseY = -1;
        for (Line line : lines) {
            // The first line's top becomes the page origin, so content is drawn from the top of
            // the printable area wherever it sat in the form.
            if (baseY == -1) {
                baseY = line.getTop();
            }
            // Row lines draw nothing here; they queue in the shared TablePrinter, which prints a
            // table's batch when rows of another table arrive or at the call below.
            line.print(g2d, baseY);
        }
        //Печать таблиц
        TablePrinter.getTablePrinter().print((Graphics2D) g, baseY);
        //Напечатать номер страницы в нижней части страницы
        owner.printNumPage(g2d, pageIndex);
        // Always reports a page; the Book decides how many pages exist.
        return PAGE_EXISTS;
    }

    public void add(Line line) {
        lines.add(line);
    }

    public Line pop() {
        int last = lines.size() - 1;
        Line res;
        // Both pop and peekLast return null unless the page has at least two lines, so the first
        // line is never removed.
        if (last > 0) {
            res = lines.remove(last);
        } else {
            res = null;
        }
        return res;
    }

    public Line peekLast() {
        int last = lines.size() - 1;
        Line res;
        if (last > 0) {
            res = lines.get(last);
        } else {
            res = null;
        }
        return res;
    }

    protected void initialTransform(Graphics2D g2d, PageFormat pf) {
        double dx = pf.getImageableX();
        double dy = pf.getImageableY();
        AffineTransform translating = AffineTransform.getTranslateInstance(dx, dy);
        // Translation comes before scaling so the margin offset stays in points while everything
        // drawn later is in form pixels scaled by kx and ky.
        g2d.transform(translating);

        double kx = owner.getKx();
        double ky = owner.getKy();
        AffineTransform scaling = AffineTransform.getScaleInstance(kx, ky);
        g2d.transform(scaling);
    }

    private List<Line> lines = new ArrayList<Line>();

    AuFormPrinter owner;
    protected TablePrinter tablePrinter;
}
