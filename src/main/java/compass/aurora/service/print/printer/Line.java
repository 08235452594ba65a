package compass.aurora.service.print.printer;

import java.awt.Graphics2D;

/**
 * One printed line of a form: a horizontal band from top to bottom (inclusive, in form
 * coordinates) that the printer places on a page and prints relative to the page's first line.
 */
abstract class Line {
  protected int top;
  protected int bottom;

  public int getTop() {
    return top;
  }

  public void setTop(int top) {
    this.top = top;
  }

  public int getBottom() {
    return bottom;
  }

  public void setBottom(int bottom) {
    this.bottom = bottom;
  }

  /**
   * Height of the band; top and bottom are both inside it.
   */
  public int getHeight() {
    // For example, top 10 and bottom 19 give 10.
    return bottom - top + 1;
  }

  /**
   * Moves the band down by dy (up for a negative dy).
   */
  public void shiftY(int dy) {
    // Both ends move, so the height is unchanged.
    top += dy;
    bottom += dy;
  }

  /**
   * Prints the line; baseY is the top of the first line on the page.
   */
  public abstract void print(Graphics2D g2d, int baseY);
}
