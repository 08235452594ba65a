package ceab.aurora.client.newui.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

/**
 * Shows the pages of a Printable one under the other, as they would be printed on the default page
 * format: white sheets on a grey background.
 */
public class PrintPreview extends JPanel {

    private static final int GAP = 10;

    private final Printable printable;
    private final PageFormat pageFormat;
    private final int pageCount;

    public PrintPreview(Printable printable) {
        this.printable = printable;
        // A fresh PageFormat is used, so page size and layout are its defaults, not a printer's
        // chosen settings.
        this.pageFormat = new PageFormat();
        this.pageCount = countPages();
        setBackground(Color.GRAY);
        // Width is one page plus a gap on each side. Height is one page plus one gap per page,
        // plus a top gap. For 3 pages 800 high: 3 * 810 + 10 = 2440.
        setPreferredSize(new Dimension((int) pageFormat.getWidth() + 2 * GAP,
                pageCount * ((int) pageFormat.getHeight() + GAP) + GAP));
    }

    /**
     * Asks the printable for pages until it says there are no more.
     */
    private int countPages() {
        // The 1x1 image only supplies a Graphics to draw into and discard. print is called once
        // per page plus once more, and a printable that always returns PAGE_EXISTS keeps this loop
        // running.
        BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        int count = 0;
        try {
            while (true) {
                Graphics2D g = scratch.createGraphics();
                try {
                    if (printable.print(g, pageFormat, count) != Printable.PAGE_EXISTS) {
                        break;
                    }
                } finally {
                    g.dispose();
                }
                count++;
            }
        } catch (PrinterException e) {
            throw new IllegalStateException(e);
        }
        return count;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int width = (int) pageFormat.getWidth();
        int height = (int) pageFormat.getHeight();
        for (int page = 0; page < pageCount; page++) {
            int x = GAP;
            int y = GAP + page * (height + GAP);
            // Pages outside the clip are skipped, so a partial repaint only calls print for the
            // visible pages.
            if (g.getClipBounds() != null && !g.getClipBounds().intersects(x, y, width, height)) {
                continue;
            }
            g.setColor(Color.WHITE);
            g.fillRect(x, y, width, height);
            g.setColor(Color.DARK_GRAY);
            // width - 1 and height - 1 keep the border inside the white sheet.
            g.drawRect(x, y, width - 1, height - 1);
            // The child Graphics is moved to the page corner and clipped to it, so the printable
            // draws from 0,0 as on paper.
            Graphics2D pageGraphics = (Graphics2D) g.create(x, y, width, height);
            try {
                pageGraphics.setColor(Color.BLACK);
                printable.print(pageGraphics, pageFormat, page);
            } catch (PrinterException e) {
                throw new IllegalStateException(e);
            } finally {
                pageGraphics.dispose();
            }
        }
    }
}
