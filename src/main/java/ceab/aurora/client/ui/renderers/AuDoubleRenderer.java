/*
 * Right-aligned AuRenderer for numbers. Each constructor forwards its colors to AuRenderer and
 * sets right alignment, and the no-argument one keeps AuRenderer's default cell colors.
 */
package ceab.aurora.client.ui.renderers;

import java.awt.Color;

/**
 * Renders a double.<br>
 * Aligns the text rendered right!.
 *
 */
public class AuDoubleRenderer extends ceab.aurora.client.ui.renderers.AuRenderer {

    public AuDoubleRenderer(Color b) {
        super(b);
        setHorizontalAlignment(javax.swing.JLabel.RIGHT);
    }

    public AuDoubleRenderer(Color f, Color b) {
        super(f, b);
        setHorizontalAlignment(javax.swing.JLabel.RIGHT);
    }

    public AuDoubleRenderer() {
        setHorizontalAlignment(javax.swing.JLabel.RIGHT);
    }
}
