package compass.aurora.client.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Extends AuPanelView to represent "columned" pane.
  * First dimension is a row, second one is a column.
  *
  * @see AuPanelView
  */

public class AuColumnsView extends AuPanelView {

 /** Default label size.
   */
  private static final int DEFAULT_LABEL_WIDTH = 150;

 /** Label's font.
   */
  protected Font labelFnt = new Font ("Dialog", Font.BOLD, 13);

 /** Value's font.
   */
  protected Font  valueFnt = new Font ("SansSerif", Font.PLAIN, 13);

 /** Labels' color.
   */
  protected Color labelClr = AuColor.COLOR_FORE;

 /** Values' color.
   */
  protected Color valueClr = AuColor.COLOR_FORE;

 /** Background color.
   */
  protected Color backClr = AuColor.COLOR_BACK;

 /** Label width.
   */
  protected int labelSize;

 /** Number of row in columned view.
   */
  protected int rows;

 /** Number of columns in columned view.
  */
  protected int cols;

 /** Columns.
  */
  protected AuPanelView column[];

 /** Constructs AuColumnsView with given size.
  */
  public AuColumnsView (int numberOfRows, int numberOfColumns) {
    // Order matters: rows and cols must be set before prepareColumns sizes the arrays from them.
    super ();

    rows = numberOfRows;
    cols = numberOfColumns;
    setLabelSize (DEFAULT_LABEL_WIDTH);
    setLayout (new BorderLayout (5, 2));
    prepareColumns ();
  }

 /** Prepares columns.
  */
  protected void prepareColumns () {
    // Each column is a one-wide grid of rows empty labels, so every cell exists before content
    // arrives. Zero rows gives an empty grid.
    column = new AuPanelView [cols];
    for (int i = 0; i < column.length; i++) {
      column[i] = new AuPanelView ();
      column[i].setLayout (new GridLayout (rows, 1));
      // These placeholder labels fill every slot; callers must replace them rather than append, or
      // the grid grows.
      for (int j = 0; j < rows; j++)
        column[i].add (new JLabel (""));
    }
  }

 /** Makes an internal cell.
   */
  protected JComponent makeInternalCell (String label, String tooltips, String place) {
    AuPanelView cell = new AuPanelView ();
    cell.setLayout (new BorderLayout (0, 0));
    JLabel lbl = new JLabel (label);
    lbl.setToolTipText (tooltips);
    lbl.setBackground (backClr);
    // Only "West", "Center" and "North" get fonts and colors; any other place adds a
    // default-styled label. A null place throws NullPointerException.
    if (place.equals ("West")) {
      lbl.setForeground (labelClr);
      lbl.setFont (labelFnt);
    } else
    if (place.equals ("Center")) {
      lbl.setForeground (valueClr);
      lbl.setFont (valueFnt);
    } else
    if (place.equals ("North")) {
      lbl.setForeground (valueClr);
      lbl.setFont (valueFnt);
      // Only the North cell gets a fixed size: labelSize wide and 20 pixels high.
      cell.setPreferredSize (new Dimension (labelSize, 20));
    }
    cell.add (lbl, place);

    return cell;
  }

 /** Sets label width.
   */
  public void setLabelSize (int size) { labelSize = size; }

 /** Gets label width.
   */
  public int getLabelSize () { return labelSize; }

}
