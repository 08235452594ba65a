/*
 * A Swing progress bar that measures a numeric value against a constraint, shows the ratio as
 * percent text, and switches to an error colour when the value goes above the constraint.
 * setMaximum stores the constraint. setCurrent then derives the text, the bar value and the colour
 * from it, so a maximum or constraint must be set before the first setCurrent. The text is kept in
 * a field and reaches the tooltip and painted string only when refresh runs. An anonymous
 * BasicProgressBarUI paints the filled part with ends rounded to a look-and-feel radius.
 */
package russia.aurora.client.newui;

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

    public final static boolean PAINTED = true;

    private final int CORNERS_RADIUS = UIManager.getInt("Application.inscribedCircleRadius");
    private Color color;
    private Color errorColor = UIManager.getColor("ProgressBar.errorColor");

    /**
     * Holds the value used for the percent and error checks. It stays null until setMaximum or
     * setConstraint runs.
     */
    private Number constraintValue;
    private String name;
    private String text;

    public AuProgressBar() {
        super();
        // Holds the foreground at construction as the normal colour, which setError(false)
        // restores.
        color = this.getForeground();
        setMinimum(0);
        super.setOpaque(PAINTED);
        setUI(new BasicProgressBarUI() {

            @Override
            protected void installDefaults() {
                super.installDefaults();
                super.uninstallDefaults();
            }

            @Override
            protected void paintDeterminate(Graphics g, JComponent c){

                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

                if (!(g instanceof Graphics2D)) {
                    return;
                }

                Insets b = progressBar.getInsets(); // area for border

                int barRectWidth = progressBar.getWidth(); // amount of width
                int barRectHeight = progressBar.getHeight(); // amount of height

                if (barRectWidth <= 0 || barRectHeight <= 0) {
                    return;
                }

                // Gives the filled width in pixels, computed by BasicProgressBarUI from the
                // percent complete and the bar size less its insets.
                int amountFull = getAmountFull(b, barRectWidth, barRectHeight);

                // Paint the bar
                g2.setColor(progressBar.getForeground());
                if (amountFull > 0) {

                    // There are three cases: the fill is narrower than one radius, the fill is
                    // narrower than two radii, or the unfilled right part is narrower than one
                    // radius. An empty or complete bar never counts as a conflict on the side it
                    // would touch.
                    boolean circleConflictLeft = amountFull < CORNERS_RADIUS && progressBar.getPercentComplete() != 0;
                    boolean squareConflictLeft = !circleConflictLeft && amountFull < CORNERS_RADIUS * 2 && progressBar.getPercentComplete() != 0;
                    boolean conflictRight = barRectWidth - amountFull < CORNERS_RADIUS && progressBar.getPercentComplete() != 1;

                    if (circleConflictLeft || squareConflictLeft || conflictRight) {
                        if (circleConflictLeft && !squareConflictLeft) {

                            // A fill narrower than the radius covers only slices of the left
                            // corner circles. fillArc draws pie wedges that reach the circle
                            // centre, so the wedge parts past the fill edge are repainted in the
                            // background afterwards. With radius 6 and amountFull 2, deltaX is 4
                            // and acos(4/6) is about 48 degrees, so each arc sweeps 48 degrees.
                            // Then y1 = 6 - (int) sqrt(20) = 2, and x 2 to 6, y 2 to height - 2 is
                            // cleared.
                            int deltaX = CORNERS_RADIUS - amountFull;
                            int angle = (int) Math.toDegrees(Math.acos(((double) deltaX) / CORNERS_RADIUS));
                            g2.fillArc(0, 0, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 180, -angle);
                            g2.fillArc(0, barRectHeight - CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 180, angle);
                            g2.fillRect(0, CORNERS_RADIUS, amountFull, barRectHeight - CORNERS_RADIUS * 2);

                            int y1 = CORNERS_RADIUS - (int) Math.sqrt(CORNERS_RADIUS * CORNERS_RADIUS - deltaX * deltaX);
                            int x2 = amountFull;
                            int x3 = CORNERS_RADIUS;
                            int y2 = barRectHeight - y1;

                            g2.setColor(progressBar.getBackground());
                            g2.fillRect(x2, y1, x3 - x2, y2 - y1);


                        } else {
                            // This branch draws full quarter pies on the left, joined by a hexagon
                            // with cut left corners. The hexagon ends at amountFull, or at width
                            // minus radius when the right end needs its own partial curve.
                            g2.fillArc(0, 0, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 180, -90);
                            g2.fillArc(0, barRectHeight - CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 180, 90);
                            int polygonWidth = conflictRight ? barRectWidth - CORNERS_RADIUS : amountFull;
                            g2.fillPolygon(new int[] {0, CORNERS_RADIUS, polygonWidth, polygonWidth, CORNERS_RADIUS, 0},
                                    new int[] {CORNERS_RADIUS, 0, 0, barRectHeight, barRectHeight, barRectHeight - CORNERS_RADIUS}, 6);

                        }

                        if(conflictRight) {

                            // deltaX is how far the fill reaches into the right corner zone. With
                            // width 100, radius 6 and amountFull 97, deltaX is 3 and acos(3/6) is
                            // 60 degrees, so each right wedge spans 30 degrees from the top or
                            // bottom point. Then y1 = 6 - (int) sqrt(27) = 1, and the strip at x
                            // 94, width 3, runs from y 1 to height - 1.
                            int deltaX = CORNERS_RADIUS - barRectWidth + amountFull;
                            int angle = (int) Math.toDegrees(Math.acos(((double) deltaX) / CORNERS_RADIUS));
                            // draw arcs

                            g2.fillArc(barRectWidth - CORNERS_RADIUS * 2, 0, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 90, angle - 90);
                            g2.fillArc(barRectWidth - CORNERS_RADIUS * 2, barRectHeight - CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, CORNERS_RADIUS * 2, 270, 90 - angle);

                            int y1 = CORNERS_RADIUS - (int) Math.sqrt(CORNERS_RADIUS * CORNERS_RADIUS - deltaX * deltaX);

                            int width1 = deltaX;

                            g2.fillRect(barRectWidth - CORNERS_RADIUS, y1, width1, barRectHeight - y1 * 2);
                        }

                    } else {

                        // left corners always rounded, right corners only when the bar is full
                        UiUtils.paintRoundedCorners(g2, progressBar.getForeground(), amountFull, barRectHeight, 8, 6, progressBar.getPercentComplete() == 1 ? 2 : null, progressBar.getPercentComplete() == 1 ? 4 : null);

                    }
                }

                // The string starts at the inset origin but is given the full component width and
                // height.
                if (progressBar.isStringPainted()) {
                    paintString(g, b.left, b.top, barRectWidth, barRectHeight, amountFull, b);
                }
                return;
            }
        });
    }

    /**
     * Sets the integer bar maximum, then replaces the Integer constraint set there with the
     * original Number. A maximum of 99.5 therefore gives a range up to 99 but is still compared as
     * 99.5.
     */
    public void setMaximum(Number maximumValue) {
        setMaximum(maximumValue.intValue());
        setConstraint(maximumValue);
    }

    @Override
    public void setMaximum(int maximumValue) {
        super.setMaximum(maximumValue);
        setConstraint(maximumValue);
    }

    public void setMinimum(Number minimumValue) {
        this.setMinimum(minimumValue.intValue());
    }

    public void setCurrent(Number value) {
        setText(prepareText(value));
        setValue(value.intValue());
        // A value equal to the constraint keeps the normal colour; only a strictly larger value
        // shows the error colour.
        setError(value.doubleValue() > constraintValue.doubleValue());
    }

    public void setError(boolean error) {
        setForeground(error ? errorColor : color);
    }

    public void setConstraint(Number constraintValue) {
        this.constraintValue = constraintValue;
    }

    protected String prepareText(Number value) {
        // A zero constraint gives a single space instead of a division by zero, and refresh still
        // paints that as non-empty text. Otherwise 50 against 200 passes 25.0 to AuPercent, and
        // its text gets " %" appended.
        if (0 == this.constraintValue.doubleValue()) {
            return " ";
        }

        AuPercent percents = new AuPercent(100 * value.doubleValue() / constraintValue.doubleValue());
        return percents.toString() + " %";
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public void refresh() {

        // A null or empty text hides the painted string but leaves any earlier tooltip in place.
        if (null != this.text && !this.text.equals("") ) {
            setToolTipText(this.text);
            setString(this.text);
            setStringPainted(true);
        } else {
            setStringPainted(false);
        }

        this.setBorderPainted(PAINTED);
    }
}
