/*
 * Paints its whole area with one translucent-looking haze color from the UI defaults, for use as a
 * glass pane over a window while work is in progress.
 */
package compass.aurora.client.newui.widget.impl;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class ProgressGlassPane extends JComponent {
    /**
     * Read once when the class loads, so a later change to "Haze.color" in UIManager has no
     * effect.
     */
    protected static final Color GLASS_PANE_COLOR = UIManager.getColor("Haze.color");

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(GLASS_PANE_COLOR);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
