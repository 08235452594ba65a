/*
 * Base for printable forms that builds a preview frame and computes print scaling. prepare puts a
 * titled preview pane inside a scroll pane, with a fit-to-page check box below it, then calls
 * placeComponents. preparePrinting later derives the scale and page counts from the preview's size
 * and the page format and stores them in printing. Subclasses may override getPrintableHeight to
 * change the height used for paging.
 */
package compass.aurora.service.print;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public abstract class AuPrintableForm extends AuAbstractPrintableForm {
  /**
   * Null until the titled constructor sets it; prepare uses it as the title label's text.
   */
  protected String FORM_TITLE = null;


  public AuPrintableForm(AuPane pane) {
    super(pane);
  }

  public AuPrintableForm(AuPane pane,String title) {
    this(pane);
    FORM_TITLE = title;
  }


  protected JLabel makeTitle(String title) {
    JLabel result = new JLabel(title);
    result.setForeground(AuColor.COLOR_PRINT_FORE);
    result.setBackground(AuColor.COLOR_PRINT_BACK);
    result.setFont(UIManager.getFont("Table.printableBoldFont"));
    result.setHorizontalAlignment(JLabel.CENTER);
    return result;
  }


  final public void prepare() throws Exception {


    this.getPreviewPane().setLayout(new BorderLayout());

    this.getPreviewPane().setBackground(AuColor.COLOR_PRINT_BACK);

    this.getPreviewPane().setForeground(AuColor.COLOR_PRINT_FORE);
    this.getPreviewPane().add(makeTitle(FORM_TITLE), BorderLayout.NORTH);

    this.getForm().add(new JScrollPane(getPreviewPane()), BorderLayout.CENTER);

    // Fit-to-page starts checked, so preparePrinting keeps the computed scale unless the user
    // clears it.
    cbFitToPage.setSelected(true);
    this.getForm().add(cbFitToPage, BorderLayout.SOUTH);

    placeComponents();
  }


  protected void preparePrinting(PageFormat pf) throws Exception {
    int width = preview.getWidth();
    printing.put("width", width);


    log("width=" + width);
    log("imageable.w=" + pf.getImageableWidth());
    // Scale that fits the preview width into the imageable width; e.g. width 1076 and imageable
    // width 539 give kx = 538/1076 = 0.5.
    double kx = (pf.getImageableWidth() - 1) / width;

    log("kx.0=" + kx);

    // With fit-to-page cleared the scale never drops below 0.8: the 0.5 above becomes 0.8 and
    // pageCountByX = ceil(1076*0.8/538) = 2, while with the box checked it stays ceil(1.0) = 1.
    if (!cbFitToPage.isSelected() && (kx < 0.8)) kx = 0.8;


    log("kx=" + kx);

    double ky = kx;

    long pageCountByX = Math.round(Math.ceil(width * kx / (pf.getImageableWidth() - 1)));

    printing.put("pageCountByX", pageCountByX);
    printing.put("xScalingFactor", kx);
    printing.put("yScalingFactor", ky);
    log("(kx,ky)=(" + kx + "," + ky + ")");


    isPrepared = true;


    int height = getPrintableHeight(pf);
    printing.put("height", height);
    log("height=" + height);

    // The height is scaled by kx, the same factor stored as ky.
    long pageCount = Math.round(Math.ceil(height * kx / pf.getImageableHeight()));
    printing.put("pageCount", pageCount);
    log("pageCount=" + pageCount);


    recursion = 0;
  }


  protected int getPrintableHeight(PageFormat pf) {
    return preview.getHeight();
  }

  public Component getComponent() {
    // The cast assumes the form itself is a Component.
    return (Component)this;
  }


  public void revalidate() {

    if (boxLayout != null) boxLayout.invalidateLayout(getPreviewPane());
    super.revalidate();
  }


  public int getDefaultOrientation()
  {
    return PageFormat.PORTRAIT;
  }


  public boolean getShowPageDialog()
  {
    return true;
  }

  public boolean getShowPrintDialog()
  {
    return true;
  }
}
