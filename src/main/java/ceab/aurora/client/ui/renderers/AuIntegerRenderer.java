package ceab.aurora.client.ui.renderers;

/**
 * Renders an int.<br>
 * Aligns text rendered right!.
 *
 */
public class AuIntegerRenderer extends ceab.aurora.client.ui.renderers.AuRenderer {

    public AuIntegerRenderer() {
        super();
        setHorizontalAlignment(javax.swing.JLabel.RIGHT);
    }
}
