/*
 * Provides a progress bar with rounded ends whose label is a percentage of a constraint value and
 * whose colour switches to an error colour once the current value exceeds that constraint. The
 * constructor installs a BasicProgressBarUI whose paintDeterminate draws the filled part itself,
 * clipping it against the corner radius at each end. setMaximum records the maximum as the
 * constraint. setCurrent then formats the text, sets the value and picks the colour. refresh
 * pushes the stored text into the painted string and tooltip. A constraint must be set before
 * setCurrent, since both prepareText and the comparison dereference constraintValue.
 */
package ceab.aurora.client.newui;

import core.aurora.service.datatypes.AuPercent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class AuProgressBar extends JProgressBar {

    public static final boolean PAINTED = true;

    /**
     * UIManager.getInt returns 0 when the key is absent, which disables every corner case below.
     */
    private final int CORNERS_RADIUS = UIManager.getInt("Application.inscribedCircleRadius");

    /**
     * Foreground captured at construction, so setError(false) restores the original colour.
     */
    private Color color;
    private Color errorColor = UIManager.getColor("ProgressBar.errorColor");

    private Number constraintValue;
    private String name;
    private String text;

    public AuProgressBar() {
        color = getForeground();
        setMinimum(0);
        super.setOpaque(true);
        setUI(new BasicProgressBarUI() {
            protected void installDefaults() {
                super.installDefaults();
                super.uninstallDefaults();
            }

            protected void paintDeterminate(Graphics g, JComponent c) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                if (!(g instanceof Graphics2D)) {
                    return;
                }

                Insets b = progressBar.getInsets(); // area for border
                int barRectWidth = progressBar.getWidth();
                int barRectHeight = progressBar.getHeight();

                if (barRectWidth <= 0 || barRectHeight <= 0) {
                    return;
                }

                // Width in pixels of the filled part, computed by the base UI from the percent
                // complete and the insets.
                int amountFull = getAmountFull(b, barRectWidth, barRectHeight);

                g2.setColor(progressBar.getForeground());
                if (amountFull > 0) {
                    // Chooses how to draw the fill, shown here with radius 6 and width 100. A fill
                    // of 4 is narrower than the radius, so it needs a partial left arc. A fill of
                    // 10 lies between one and two radii and gets full left arcs. A fill of 97
                    // leaves less than a radius unfilled and reaches into the right rounded end. A
                    // fill of 50 goes to the shared helper.
                    boolean circleConflictLeft = amountFull < CORNERS_RADIUS && progressBar.getPercentComplete() != 0;
                    boolean squareConflictLeft = !circleConflictLeft && amountFull < CORNERS_RADIUS * 2 && progressBar.getPercentComplete() != 0;
                    boolean conflictRight = barRectWidth - amountFull < CORNERS_RADIUS && progressBar.getPercentComplete() != 1;

                    if (circleConflictLeft || squareConflictLeft || conflictRight) {
                        if (circleConflictLeft && !squareConflictLeft) {
                            // deltaX is the distance from the left corner circle's centre to the
                            // fill edge. With radius 6 and fill 3, deltaX is 3 and the angle is
                            // acos(0.5), or 60 degrees, swept up and down from 180.
                            int deltaX = CORNERS_RADIUS - amountFull;
                            int angle = (int) Math.toDegrees(Math.acos((double) deltaX / CORNERS_RADIUS));
                            g2.fillArc(0, 0, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 180, -angle);
                            g2.fillArc(0, barRectHeight - CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 180, angle);
                            g2.fillRect(0, CORNERS_RADIUS, amountFull, barRectHeight - CORNERS_RADIUS * 2);

                            int yInset = CORNERS_RADIUS - (int) Math.sqrt(CORNERS_RADIUS * CORNERS_RADIUS - deltaX * deltaX);
                            g2.setColor(progressBar.getBackground());
                            // The pie slices reach the arc centre at x = radius, past the fill
                            // edge. This repaints that overshoot in the background colour. yInset
                            // is the arc's height at the edge: 6 - (int) sqrt(27) = 1.
                            g2.fillRect(amountFull, yInset, CORNERS_RADIUS - amountFull, barRectHeight - yInset * 2);
                        } else {
                            // Quarter pies round the two left corners. The hexagon fills between
                            // them with chamfered corners, and it stops at width minus radius when
                            // the right end needs its own arcs.
                            g2.fillArc(0, 0, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 180, -90);
                            g2.fillArc(0, barRectHeight - CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 180, 90);
                            int polygonWidth = conflictRight ? barRectWidth - CORNERS_RADIUS : amountFull;
                            g2.fillPolygon(
                                    new int[] {0, CORNERS_RADIUS, polygonWidth, polygonWidth, CORNERS_RADIUS, 0},
                                    new int[] {CORNERS_RADIUS, 0, 0, barRectHeight, barRectHeight, barRectHeight - CORNERS_RADIUS},
                                    6
                            );
                        }

                        if (conflictRight) {
                            // deltaX is how far the fill passes the right corner circle's centre
                            // at width minus radius. With width 100, radius 6 and fill 97, deltaX
                            // is 3 and the angle is 60, so each arc sweeps 30 degrees from the top
                            // or bottom.
                            int deltaX = CORNERS_RADIUS - barRectWidth + amountFull;
                            int angle = (int) Math.toDegrees(Math.acos((double) deltaX / CORNERS_RADIUS));
                            g2.fillArc(barRectWidth - CORNERS_RADIUS*2, 0, CORNERS_RADIUS*2, CORNERS_RADIUS*2, 90, angle - 90);
                            g2.fillArc(barRectWidth - CORNERS_RADIUS*2, barRectHeight - CORNERS_RADIUS*2, CORNERS_RADIUS*2, CORNERS_RADIUS*2, 270, 90 - angle);

                            int yInset = CORNERS_RADIUS - (int) Math.sqrt(CORNERS_RADIUS * CORNERS_RADIUS - deltaX * deltaX);
                            g2.fillRect(barRectWidth - CORNERS_RADIUS, yInset,  deltaX, barRectHeight - yInset * 2);
                        }
                    } else {
                        // The fill is clear of both rounded ends here. The last two arguments are
                        // passed only when the bar is complete, and null otherwise.
                        UiUtils.paintRoundedCorners(
                                g2,
                                progressBar.getForeground(),
                                amountFull,
                                barRectHeight,
                                8,
                                6,
                                progressBar.getPercentComplete() == 1 ? 2 : null,
                                progressBar.getPercentComplete() == 1 ? 4 : null
                        );
                    }
                }

                // The base UI's paintString draws the label using amountFull.
                if (progressBar.isStringPainted()) {
                    paintString(g, b.left, b.top, barRectWidth, barRectHeight, amountFull, b);
                }
            }
        });
    }

    /**
     * setMaximum(int) stores the truncated int as the constraint, and this line then overwrites it
     * with the full Number. A maximum of 10.5 therefore gives a bar maximum of 10 but a constraint
     * of 10.5.
     */
    public void setMaximum(Number maximumValue) {
        setMaximum(maximumValue.intValue());
        setConstraint(maximumValue);
    }

    public void setMaximum(int n) {
        super.setMaximum(n);
        setConstraint(n);
    }

    public void setMinimum(Number minimumValue) {
        setMinimum(minimumValue.intValue());
    }

    /**
     * Text is prepared before the value is set. With a constraint of 200, a value of 250 yields a
     * 125 % label, the error colour, and intValue truncation for the bar value.
     */
    public void setCurrent(Number value) {
        setText(prepareText(value));
        setValue(value.intValue());
        setError(value.doubleValue() > constraintValue.doubleValue());
    }

    public void setError(boolean error) {
        setForeground(error ? errorColor : color);
    }

    public void setConstraint(Number value) {
        constraintValue = value;
    }

    protected String prepareText(Number value) {
        // A zero constraint returns a single space instead of dividing by zero. refresh treats the
        // space as non-empty and paints a blank string.
        if (0 == this.constraintValue.doubleValue()) {
            return " ";
        }

        AuPercent percents = new AuPercent(100 * value.doubleValue() / this.constraintValue.doubleValue());

        return percents.toString() + " %";
    }

    /**
     * Kept in this class's own field rather than passed to Component.
     */
    public void setName(String s) {
        name = s;
    }

    public String getName() {
        return name;
    }

    public void setText(String text) {
        this.text = text;
    }


    public String getText() {
        return text;
    }

    /**
     * Must be called after setText or setCurrent for new text to appear. Null or empty text hides
     * the string, while any other text also becomes the tooltip.
     */
    public void refresh() {
        if (null == text || text.equals("")) {
            setStringPainted(false);
        } else {
            setToolTipText(text);
            setString(text);
            setStringPainted(PAINTED);
        }

        setBorderPainted(PAINTED);
    }
}
