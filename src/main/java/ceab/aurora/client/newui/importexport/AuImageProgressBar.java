/*
 * Draws a horizontal progress bar for an import or export worker thread and passes pause, resume,
 * cancel and status calls through to that thread. The caller sets images and colours, then
 * setProgressAndRun starts the thread, and updateProgressBar stores a done count and repaints.
 * paint turns done over total into a whole percent and then into an x position. While the thread
 * is active it fills the bar up to that position with a colour or reveals the progress image;
 * otherwise it draws only the completion image, ending at that position.
 */
package ceab.aurora.client.newui.importexport;

import ceab.aurora.client.ui.components.treetable.TableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Progressbar component with images for done and undone parts.
 * 
 */
public class AuImageProgressBar extends JPanel {
	/**
	 * Size that every progress and completion image is stretched to, whatever its own aspect
	 * ratio.
	 */
	private static final Dimension DEFAULT_IMAGE_SIZE = new Dimension(280, 10);
	private static final Dimension DEFAULT_CURSOR_SIZE = new Dimension(4, 10);
	private Color progressBackgroundColor;
	private Color progressColor;
	private ImageIcon progressImage;
	private ImageIcon onCompleteImage;
	private ImageIcon indicatorImage;
	private Dimension imageSize;
	private Dimension cursorImageSize;

	private int totalValue;
	private int doneValue = 0;
	private int errors = 0;
	private double widthPerPercent;

	private ImportExportThread workingThread;

	private static final boolean DEBUG = false;

	/**
	 * @param totalValues
	 *            Total number of values to process.
	 */
	public AuImageProgressBar(int totalValues) {
		this.progressBackgroundColor = Color.WHITE;
		this.progressColor = Color.GRAY;

		this.imageSize = DEFAULT_IMAGE_SIZE;
		this.cursorImageSize = DEFAULT_CURSOR_SIZE;
		totalValue = totalValues;
	}

	/**
	 * Replaces the default sizes after the main constructor has run; call this before any image
	 * setter, because those setters scale against these sizes.
	 */
	public AuImageProgressBar(int totalValues, Dimension imageSize, Dimension cursorImageSize) {
		this(totalValues);
		this.imageSize = imageSize;
		this.cursorImageSize = cursorImageSize;
	}

	public void setProgressColor(Color color) {
		this.progressColor = color;
	}

	public void setProgressBackgroundColor(Color color) {
		this.progressBackgroundColor = color;
	}

	public void setOnCompleteImage(ImageIcon image) {
		this.onCompleteImage = resizeImage(image, imageSize);
	}

	public void setProgressImage(ImageIcon image) {
		this.progressImage = resizeImage(image, imageSize);

		if (this.progressImage != null) {
			int wBar = this.progressImage.getIconWidth();
			int hBar = this.progressImage.getIconHeight();
			this.setPreferredSize(new Dimension(wBar, hBar));
			this.setMinimumSize(new Dimension(wBar, hBar));
			this.setMaximumSize(new Dimension(wBar, hBar));

			// Pixels per percent for the paint math; stays 0 until a progress image is set, so paint
			// then uses the component width instead.
			widthPerPercent = wBar / 100.;
		}
	}

	/**
	 * Scales to exactly the given width and height, so with the defaults a 140x5 image becomes
	 * 280x10.
	 */
	private ImageIcon resizeImage(ImageIcon image, Dimension size) {
		return new ImageIcon(image.getImage().getScaledInstance(size.width, size.height, 1));
	}

	public void setIndicatorImage(ImageIcon image) {
		// With the default 4x10 cursor, an 8x20 image becomes 4x10, a 3x20 image becomes 3x10, and
		// a 3x8 image is kept unchanged.
		this.indicatorImage = image;
		// Each axis that exceeds the cursor size is scaled down to it.
		if (image.getIconWidth() > cursorImageSize.width || image.getIconHeight() > cursorImageSize.height)
			this.indicatorImage = new ImageIcon(image.getImage().getScaledInstance(Math.min(image.getIconWidth(), cursorImageSize.width),
					Math.min(image.getIconHeight(), cursorImageSize.height), 1));
	}

	/**
	 * Resets the drawn count to 0 before starting, so the first repaint of the new run shows an
	 * empty bar; start also marks the thread active, which paint checks.
	 */
	public void setProgressAndRun(ImportExportThread thread) {
		this.workingThread = thread;
		updateProgressBar(0);
		thread.start();
	}

	public void updateProgressBar(int progress) {
		this.doneValue = progress;
		this.repaint();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		Graphics2D g2d = (Graphics2D) g;

		// The percent is truncated, so 3 of 8 done gives 37; with 0 total and 0 done the quotient
		// is NaN, which casts to 0.
		int progressPercent = (int) (((double) doneValue / (double) totalValue) * 100);
		// With the default 280-pixel progress image, 37 percent gives 37 * 2.8 = 103.6, which
		// casts to 103.
		int pos = (int) (progressPercent * (progressImage != null ? widthPerPercent : getWidth() / 100.));
		if ((workingThread != null) && workingThread.isActive()) {
			if (progressImage == null) {
				g2d.setColor(progressBackgroundColor);
				Rectangle2D.Double back = new Rectangle2D.Double(0, 0, getWidth(), getHeight());
				g2d.fill(back);

				g2d.setColor(progressColor);
				Rectangle2D.Double rec = new Rectangle2D.Double(0, 0, pos, getHeight());
				g2d.fill(rec);
				paintIndicatorImage(g2d, this.indicatorImage, pos);
			} else {
				// The whole progress image is drawn stretched over the component, then everything
				// from pos rightwards is painted over in the background colour, so only the done
				// part stays visible.
				g2d.setColor(progressColor);
				Rectangle2D.Double back = new Rectangle2D.Double(0, 0, getWidth(), getHeight());
				g2d.fill(back);

				g2d.drawImage(progressImage.getImage(), 0, 0, getWidth(), getHeight(), null);

				g2d.setColor(progressBackgroundColor);
				Rectangle2D.Double rec = new Rectangle2D.Double(pos, 0, getWidth(), getHeight());
				g2d.fill(rec);
				paintIndicatorImage(g2d, this.indicatorImage, pos);
			}
		} else {
			// Reached before the thread starts and after its run ends; here the completion image
			// is drawn with its right edge at pos.
			paintOnCompleteImage(g2d, this.onCompleteImage, pos);
		}
	}

	/**
	 * Centres the indicator horizontally on the current position and vertically in the component.
	 */
	private void paintIndicatorImage(Graphics2D g2d, ImageIcon image, int currentPos) {
		if (image != null) {
			int x0 = currentPos - indicatorImage.getIconWidth() / 2;
			int y0 = getHeight() / 2 - indicatorImage.getIconHeight() / 2;
			g2d.drawImage(indicatorImage.getImage(), x0, y0, null);
		}
	}

	private void paintOnCompleteImage(Graphics2D g2d, ImageIcon image, int currentPos) {
		if (image != null) {
			int x0 = currentPos - onCompleteImage.getIconWidth();
			int y0 = getHeight() / 2 - onCompleteImage.getIconHeight() / 2;
			g2d.drawImage(onCompleteImage.getImage(), x0, y0, null);
		}
	}

	/**
	 * Passing true pauses the thread between pages; passing false clears the pause and interrupts
	 * the thread, so a pending one-second sleep in its wait loop ends early.
	 */
	public void stop(boolean stop) {
		if (stop) {
			this.workingThread.pauseWorking();
		} else {
			this.workingThread.continueWorking();
			this.workingThread.interrupt();
		}
	}

	/**
	 * destroyThread also clears any pause, so a paused thread leaves its wait loop and run
	 * finishes after the current page.
	 */
	public void cancelExecution() {
		if (workingThread.isActive())
			workingThread.destroyThread();
	}

	/**
	 * Snapshot of the working thread's progress.
	 */
	public ProgressBarStatus getProgressStatus() {
		// The counts come from the thread, not from doneValue; isComplete is just the thread not
		// being active, and errorItems starts empty.
		return new ProgressBarStatus(!workingThread.isActive(), workingThread.getTotal(), workingThread.getDone(),
				workingThread.getErrors());
	}

	public int getTotalCount() {
		return this.totalValue;
	}

	public int getDoneCount() {
		return this.doneValue;
	}

	public int getErrorCount() {
		return this.errors;
	}

	public class ProgressBarStatus {
		public final boolean isComplete;
		public final int items;
		public final int done;
		public final int errors;
		public final ArrayList<TableModel> errorItems;

		public ProgressBarStatus(boolean isComplete, int items, int done, int errors) {
			this.isComplete = isComplete;
			this.items = items;
			this.done = done;
			this.errors = errors;
			errorItems = new ArrayList<TableModel>();
		}
	}
}
