/*
 * Lays out a list of buttons in a single row or column with BoxLayout and spaces them by the width
 * left over. addControl only records a button and recomputes the gap, and nothing appears until
 * refresh rebuilds the panel from the list. So refresh must follow any addControl, setDirection,
 * setControlWidth or setControlHeight. tuneControl gives each button the shared colors and a
 * preferred size whose sides swap with the direction.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** Extends JPanel providing auto-distributed layout for buttons controls.
  * @see BoxLayout
  */

public class AuButtonPane extends JPanel implements View {

  /**
   * Buttons in display order; refresh places them in this order, and getControl indexes into it.
   */
  private final List<AbstractButton> buttons;
  private static final int DEFAULT_WIDTH = 800;
  private static final int DEFAULT_BUTTON_WIDTH = 100;
  private static final int DEFAULT_BUTTON_HEIGHT = 25;
  private static final int RIGID_DEFAULT_SIZE = 10;
  private int width = DEFAULT_WIDTH;
  private int butsize = DEFAULT_BUTTON_WIDTH;
  private int butheight = DEFAULT_BUTTON_HEIGHT;
  private int between = RIGID_DEFAULT_SIZE;
  private int direction = BoxLayout.X_AXIS;

  public AuButtonPane() {
    this(DEFAULT_WIDTH);
  }
  public AuButtonPane(int width) {
    super();

    this.width = width;

    buttons = new ArrayList<AbstractButton>();

    setForeground(AuColor.COLOR_FORE);
    setBackground(AuColor.COLOR_BACK);
  }

  public void refresh() {
    this.removeAll();
    this.setLayout(new BoxLayout(this, direction));

    int i = 0;
    if (i < buttons.size()) {
      // The gap is the width left after all buttons, split over one slot before, between and after
      // them: width 800 with three 100-wide buttons gives (800-300)/4 = 125.
      between = (width - buttons.size() * butsize) / (1 + buttons.size());
      AbstractButton control = buttons.get(i);

      this.add(Box.createRigidArea(new Dimension(between, between)));

      tuneControl(control);

      this.add(control);

      ++i;
    }

    // Every later button is preceded by glue, which shares out spare space, rather than by a fixed
    // gap.
    for (; i < buttons.size(); ++i) {
      this.add(BoxLayout.X_AXIS==direction ? Box.createHorizontalGlue() : Box.createVerticalGlue());

      AbstractButton control = buttons.get(i);
      tuneControl(control);

      this.add(control);
    }
    // A closing gap of the same size is added only when at least one button was placed.
    if (i > 0)
      this.add(Box.createRigidArea(new Dimension(between, between)));

    // The height is one and a half button heights with integer division, so 25 gives 37.
    setPreferredSize(new Dimension(width, butheight * 3 / 2));
  }

  private void tuneControl(AbstractButton control) {
    control.setForeground(AuColor.COLOR_FORE);
    control.setBackground(AuColor.COLOR_BACK);

    // In a column the width and height swap, so butsize always runs along the layout axis.
    control.setPreferredSize(
        new Dimension(BoxLayout.X_AXIS==direction ? butsize : butheight, BoxLayout.X_AXIS==direction ? butheight : butsize));
  }

  public void addControl(AbstractButton control) {
    buttons.add(control);

    between = (width - buttons.size() * butsize) / (1 + buttons.size());

    control.setBackground(AuColor.COLOR_BACK);
    control.setForeground(AuColor.COLOR_FORE);
  }

  public AbstractButton getControl(int index) { return buttons.get(index); }

  public void setDirection(int direction) { this.direction = direction; }
  public int getDirection() { return direction; }

  public void setControlWidth(int width) { this.butsize = width; }
  public int getControlWidth() { return butsize; }

  public void setBusinessObject(BusinessObject bo) {
    throw new UnsupportedOperationException(
      "Method setBusinessObject() not yet implemented."
    );
  }

  public BusinessObject getBusinessObject() {
    throw new UnsupportedOperationException(
      "Method getBusinessObject() not yet implemented."
    );
  }

  public void updateBO() throws Exception {
    throw new UnsupportedOperationException(
      "Method updateBO() not yet implemented."
    );
  }

  public boolean checkControls() throws Exception { return true; }

  public void setControlHeight(int height) { this.butheight = height; }
  public int getControlHeight() { return butheight; }

}
