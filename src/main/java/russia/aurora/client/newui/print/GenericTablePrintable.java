/*
 * Prints header text lines at the top of the page, then lets the table's own printable draw into
 * the area left below them. print draws the lines in the table print font when the look and feel
 * supplies one and measures the block. It then hands the table printable a PageFormat whose
 * imageable area starts lower and is shorter by that height. Without a table, only page 0 exists.
 */
package russia.aurora.client.newui.print;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Printable of a form: the text lines of the form's header widget at the top of each page, the
 * body table below them (printed by the table's own printable with the given header/footer).
 */
public class GenericTablePrintable implements Printable {

    private final List<String> textRep;
    private final Printable tablePrintable;

    public GenericTablePrintable(List<String> textRep, JTable table, JTable.PrintMode printMode,
                                 MessageFormat headerFormat, MessageFormat footerFormat) {
        this.textRep = textRep;
        // A null table is allowed and leaves only the text to print.
        this.tablePrintable = table == null ? null : table.getPrintable(printMode, headerFormat, footerFormat);
    }

    @Override
    public int print(Graphics graphics, final PageFormat pageFormat, int pageIndex) throws PrinterException {
        int textHeight = 0;
        if (textRep != null && !textRep.isEmpty()) {
            Font font = UIManager.getFont("Table.printableFont");
            if (font != null) {
                graphics.setFont(font);
            }
            FontMetrics metrics = graphics.getFontMetrics();
            int x = (int) pageFormat.getImageableX();
            // drawString takes the baseline, so the first line sits one ascent below the imageable
            // top.
            int y = (int) pageFormat.getImageableY() + metrics.getAscent();
            for (String line : textRep) {
                graphics.drawString(line == null ? "" : line, x, y);
                y += metrics.getHeight();
            }
            // One extra line height leaves a blank gap before the table; for example, 3 lines at
            // 15 px each give a shift of 15 × 4 = 60 px.
            textHeight = metrics.getHeight() * (textRep.size() + 1);
        }
        if (tablePrintable == null) {
            // With no table the text alone is the document: page 0 exists and any later index ends
            // the job.
            return pageIndex == 0 ? PAGE_EXISTS : NO_SUCH_PAGE;
        }
        final int shift = textHeight;
        // Overrides the getters so that only the imageable Y and height change; X, width, paper
        // size and orientation come from the original format.
        PageFormat bodyFormat = new PageFormat() {
            @Override
            public double getImageableY() {
                return pageFormat.getImageableY() + shift;
            }

            @Override
            public double getImageableHeight() {
                return pageFormat.getImageableHeight() - shift;
            }

            @Override
            public double getImageableX() {
                return pageFormat.getImageableX();
            }

            @Override
            public double getImageableWidth() {
                return pageFormat.getImageableWidth();
            }

            @Override
            public double getWidth() {
                return pageFormat.getWidth();
            }

            @Override
            public double getHeight() {
                return pageFormat.getHeight();
            }

            @Override
            public int getOrientation() {
                return pageFormat.getOrientation();
            }
        };
        return tablePrintable.print(graphics, bodyFormat, pageIndex);
    }
}
