/*
 * Base for printable forms that show a centred title above the content of a scrollable preview
 * pane, with a fit-to-page check box below it. prepare builds this frame once and then lets the
 * subclass fill the preview through placeComponents. preparePrinting turns the preview's size and
 * the page's imageable area into a scale factor and page counts, and stores them in the shared
 * printing map for later drawing. The page setup and print dialogs are both shown, in portrait
 * orientation.
 */
package ceab.aurora.service.print;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Printable form with a title above a scrollable preview pane,
 * scaled to the imageable width of the page.
 */
public abstract class AuPrintableForm extends AuAbstractPrintableForm {

    /**
     * @param pane
     */
    public AuPrintableForm(AuPane pane) {
        super(pane);
    }

    /**
     * @param pane
     * @param title
     */
    public AuPrintableForm(AuPane pane, String title) {
        this(pane);
        // The title is stored only after the one-argument constructor has run, and prepare reads
        // it when it builds the title label.
        FORM_TITLE = title;
    }

    /**
     * @param title
     * @return - JLabel()
     */
    protected JLabel makeTitle(String title) {
		JLabel label = new JLabel(title);
		label.setForeground(
				AuColor.COLOR_PRINT_FORE);
		label.setBackground(
				AuColor.COLOR_PRINT_BACK);
		label.setFont(
				UIManager.getFont("Table.printableBoldFont"));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		return label;
    }
    
    protected String FORM_TITLE = null;

    /**
     * The method is final so the frame order is fixed: the title goes north in the preview, the
     * scrolled preview goes in the centre and the check box goes south. placeComponents runs last,
     * so subclasses add content to a preview that already has its title.
     */
    public final void prepare() throws Exception {
        getPreviewPane().setLayout(new BorderLayout());
        getPreviewPane().setBackground(AuColor.COLOR_PRINT_BACK);
        getPreviewPane().setForeground(AuColor.COLOR_PRINT_FORE);
        getPreviewPane().add(makeTitle(FORM_TITLE), BorderLayout.NORTH);
        // Title is at the north of the preview, the scrolled preview is added at the center
        getForm().add(new JScrollPane(getPreviewPane()), BorderLayout.CENTER);
        // The preview starts in fit-to-page mode, and preparePrinting reads this choice when it
        // computes the scale.
        cbFitToPage.setSelected(true);
        getForm().add(cbFitToPage, BorderLayout.SOUTH);
        placeComponents();
    }

    protected void preparePrinting(PageFormat pf) throws Exception {
        int width = preview.getWidth();
        printing.put("width", width);
        log("width=" + width);
        log("imageable.w=" + pf.getImageableWidth());
        double kx;
		// Example: an imageable width of 468 and a preview width of 934 give kx = 467 / 934 = 0.5.
		kx = (pf.getImageableWidth() - 1) / width;
        log("kx.0="+kx);
        // Fit-to-page keeps any computed scale, while otherwise the scale is raised to at least
        // 0.8. In the example, 0.5 becomes 0.8 when fit-to-page is unchecked.
        if (cbFitToPage.isSelected() || kx >= 0.8) {
        } else {
            kx = 0.8;
        }
        log("kx="+kx);
        // The same factor is used for both axes, so the preview keeps its proportions on paper.
        double ky = kx;
        // With kx 0.5, ceil(934 * 0.5 / 467) gives 1 page across; with 0.8, ceil(1.6) gives 2.
        long pageCountByX = Math.round(Math.ceil(width * kx / (pf.getImageableWidth() - 1)));
        printing.put("pageCountByX", pageCountByX);   
        printing.put("xScalingFactor", kx);
        printing.put("yScalingFactor", ky);
        log("(kx,ky)=(" + kx + "," + ky + ")");
        isPrepared = true;
        int height = getPrintableHeight(pf);
        printing.put("height", height);
        log("height=" + height);
        // Example: a height of 2000, kx 0.5 and an imageable height of 700 give ceil(1000 / 700),
        // which is 2 pages.
        long pageCount = Math.round(Math.ceil(height * kx / pf.getImageableHeight()));
        printing.put("pageCount", pageCount);
        log("pageCount="+pageCount);
        recursion = 0;
    }


    /**
     * @param pf
     * @return
     */
    protected int getPrintableHeight(PageFormat pf) {
        // Hook for the height used in the page count; by default it is the preview's current
        // height.
        return preview.getHeight();
    }

    public Component getComponent() {
        return this;
    }

    public void revalidate() {
        if (boxLayout != null) {
            // Clears the cached size requirements of the preview's BoxLayout before revalidation,
            // so that the layout is recomputed.
            boxLayout.invalidateLayout(getPreviewPane());
        }
        super.revalidate();
    }

    public int getDefaultOrientation() {
        return PageFormat.PORTRAIT;
    }

    public boolean getShowPageDialog() {
        return true;
    }

    public boolean getShowPrintDialog() {
        return true;
    }
}
