package russia.aurora.service.print.printer;

import java.awt.Graphics2D;

/**
 * Horizontal strip of the printed form between top and bottom (both inclusive, in panel
 * pixels). The printer distributes lines over pages; each line prints itself relative to baseY,
 * the top of the first line on its page.
 */
abstract class Line {

	/**
	 * Both bounds are inclusive, so a one-pixel line has top equal to bottom and a height of 1.
	 */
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
	 * Height in pixels; top and bottom are both inclusive.
	 */
	public int getHeight() {
		return bottom - top + 1;
	}

	/**
	 * Moves the line down by dy pixels (up for a negative dy).
	 */
	public void shiftY(int dy) {
		// Both bounds move by the same amount, so the height never changes.
		top += dy;
		bottom += dy;
	}

	public abstract void print(Graphics2D g2d, int baseY);
}
