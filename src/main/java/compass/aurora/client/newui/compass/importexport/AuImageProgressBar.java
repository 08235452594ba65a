/*
 * Draws a horizontal progress bar for an ImportExportThread inside a Swing panel. Callers set
 * colours and images, then call setProgressAndRun, which stores the thread, resets the done count
 * to zero and starts the thread. Each updateProgressBar call stores a done count and repaints.
 * paint turns that count into a pixel offset and draws a colour-only bar or an image bar while the
 * thread is active, and the completion image once it is not. stop, cancelExecution and
 * getProgressStatus read or steer the stored thread, so they need setProgressAndRun to have run
 * first.
 */
package compass.aurora.client.newui.compass.importexport;

import compass.aurora.client.ui.components.treetable.TableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class AuImageProgressBar extends JPanel {
    /**
     * Target size for the progress and completion images; at 280 pixels wide each percent is 2.8
     * pixels.
     */
    private final static Dimension DEFAULT_IMAGE_SIZE = new Dimension(280,10);
    private final static Dimension DEFAULT_CURSOR_SIZE = new Dimension(4,10);

    //input params
    private Color progressBackgroundColor;
    private Color progressColor;
    private ImageIcon progressImage;
    private ImageIcon onCompleteImage;
    private ImageIcon indicatorImage;
    private Dimension imageSize;
    private Dimension cursorImageSize;
    /**
     * Denominator of the percent in paint; it is compared with doneValue, which counts items, not
     * percent.
     */
    private int totalValue;

    private int doneValue =0;
    private int errors =0;

    /**
     * Pixels per percent of the scaled progress image; it is set only by setProgressImage, and
     * paint ignores it when there is no progress image.
     */
    private double widthPerPercent;
    private ImportExportThread workingThread;

    private static final boolean DEBUG = false;

    {
        // Instance initializers run before any constructor body, so the three-argument constructor
        // replaces these default sizes afterwards.
        progressBackgroundColor = Color.WHITE;
        progressColor = Color.GRAY;

        imageSize = DEFAULT_IMAGE_SIZE;
        cursorImageSize = DEFAULT_CURSOR_SIZE;
    }

    public AuImageProgressBar(int totalValues) {
        this.totalValue = totalValues;
    }

    public AuImageProgressBar(int totalValues, Dimension imageSize, Dimension cursorImageSize) {
        this(totalValues);
        // Set the sizes before calling the image setters, because they scale to imageSize as it is
        // at call time.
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
        // The image must not be null, since resizeImage dereferences it.
        this.onCompleteImage = resizeImage(image,imageSize);
    }

    public void setProgressImage(ImageIcon image) {
        this.progressImage = resizeImage(image,imageSize);

        if (progressImage!=null) {
            int wBar = progressImage.getIconWidth();
            int hBar = progressImage.getIconHeight();

            // Fixing preferred, minimum and maximum size to the scaled image keeps layouts from
            // stretching the panel away from the width that widthPerPercent assumes.
            setPreferredSize(new Dimension(wBar, hBar));
            setMinimumSize(new Dimension(wBar, hBar));
            setMaximumSize(new Dimension(wBar, hBar));

            // For example, a 280 pixel image gives 2.8 pixels per percent.
            widthPerPercent = wBar * 1.0 / 100;
        }
    }

    private ImageIcon resizeImage(ImageIcon image, Dimension size) {
        // getScaledInstance stretches to exactly the given width and height and does not keep the
        // aspect ratio.
        return new ImageIcon(image.getImage().getScaledInstance(size.width, size.height, Image.SCALE_DEFAULT));
    }

    /**
     * Each axis that exceeds the cursor size is scaled down to it; an image that already fits is
     * used as is.
     */
    public void setIndicatorImage(ImageIcon image) {
        this.indicatorImage = image;
        if (image.getIconWidth()>cursorImageSize.width || image.getIconHeight()>cursorImageSize.height) {
            // For example, an 8 by 6 image with a 4 by 10 cursor size becomes 4 by 6.
            this.indicatorImage = new ImageIcon(image.getImage().getScaledInstance(Math.min(image.getIconWidth(),cursorImageSize.width),Math.min(image.getIconHeight(),cursorImageSize.height), Image.SCALE_DEFAULT));
        }
    }

    public void setProgressAndRun(ImportExportThread thread) {
        this.workingThread = thread;
        // Resetting to zero before the thread starts makes the first paint show an empty bar.
        updateProgressBar(0);
        thread.start();
    }

    /**
     * progress is a count of finished items, not a percent.
     */
    public void updateProgressBar(int progress) {
        this.doneValue = progress;
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        Graphics2D g2d = (Graphics2D)g;

        // Integer truncation gives whole-percent steps: 35 of 140 done gives 25 percent, and with
        // a 280 pixel progress image pos is 70.
        int progressPercent = (int) ((double)doneValue/totalValue*100);
        // Without a progress image, the colour-only mode uses the component width.
        int pos = (int)(progressPercent * (progressImage != null ? widthPerPercent : getWidth() / 100.));

        // When no thread is set, or once the thread has finished or been destroyed, only the
        // completion image is drawn.
        if (workingThread!=null && workingThread.isActive()) {

            if (progressImage == null) {
                g2d.setColor(progressBackgroundColor);
                Rectangle2D.Double back = new Rectangle2D.Double(0, 0, getWidth(), getHeight());
                g2d.fill(back);

                g2d.setColor(progressColor);
                Rectangle2D.Double rec =  new Rectangle2D.Double(0, 0, pos, getHeight());
                g2d.fill(rec);

                // The indicator is centred on the leading edge of the filled part.
                paintIndicatorImage(g2d, indicatorImage, pos);
            } else {
                // Image mode draws the whole image over a progressColor fill, then paints the
                // background from pos rightward so only the done part shows.
                g2d.setColor(progressColor);
                Rectangle2D.Double back = new Rectangle2D.Double(0, 0, getWidth(), getHeight());
                g2d.fill(back);

                g2d.drawImage(progressImage.getImage(), 0, 0, getWidth(), getHeight(), null);

                g2d.setColor(progressBackgroundColor);
                Rectangle2D.Double rec = new Rectangle2D.Double(pos, 0, getWidth(), getHeight());
                g2d.fill(rec);

                paintIndicatorImage(g2d, indicatorImage, pos);
            }
        } else {
            // At 100 percent pos equals the full bar width, so the completion image sits flush
            // right.
            paintOnCompleteImage(g2d, onCompleteImage, pos);
        }
    }

    private void paintIndicatorImage(Graphics2D g2d, ImageIcon image, int currentPos) {
        if (image!=null) {
            int x0 = currentPos - indicatorImage.getIconWidth()/2;
            int y0 = getHeight()/2 - indicatorImage.getIconHeight()/2;
            g2d.drawImage(indicatorImage.getImage(), x0, y0, null);
        }
    }

    private void paintOnCompleteImage(Graphics2D g2d, ImageIcon image, int currentPos) {
        if (image!=null) {
            // The image's right edge is aligned to pos rather than centred on it.
            int x0 = currentPos - onCompleteImage.getIconWidth();
            int y0 = getHeight()/2 - onCompleteImage.getIconHeight()/2;
            g2d.drawImage(onCompleteImage.getImage(), x0, y0, null);
        }
    }

    /**
     * true pauses the thread at its next page boundary; false clears the pause, and the interrupt
     * cuts short the thread's one-second pause sleep so work resumes at once.
     */
    public void stop(boolean stop) {
        if (stop) {
            workingThread.pauseWorking();
        } else {
            workingThread.continueWorking();
            workingThread.interrupt();
        }
    }

    /**
     * Destroy only sets a flag, so the page in progress finishes and the loop exits at its next
     * check.
     */
    public void cancelExecution() {
        if (workingThread.isActive()) {
            workingThread.destroyThread();
        }
    }

    public ProgressBarStatus getProgressStatus() {
        // Counts come from the thread's own counters, not from doneValue, and errorItems always
        // starts empty.
        return new ProgressBarStatus(!workingThread.isActive(), workingThread.getTotal(),workingThread.getDone(), workingThread.getErrors());
    }

    public int getTotalCount() {return totalValue;}
    public int getDoneCount() {
        return doneValue;
    }

    public int getErrorCount() {
        return errors;
    }

    /**
     * Snapshot of one thread's state at the time getProgressStatus is called.
     */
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
            errorItems = new ArrayList<>();
        }
    }
}
