/*
 * Paints a rounded panel: a filled rounded rectangle inside the panel's insets, then an outline in
 * the edge color and stroke width drawn over its border. The 4-pixel empty border set in the
 * constructor supplies those insets, so the shape sits 4 pixels in from each side.
 */
package ceab.aurora.client.newui.widget.impl;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class LegendPanel extends JPanel {

    private Color fillColor;

    private Color edgeColor;

    private int edgeThickness;

    private final int arc = 8;

    public LegendPanel(Color fillColor, Color edgeColor, int edgeThickness) {
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        this.fillColor = fillColor;
        this.edgeColor = edgeColor;
        this.edgeThickness = edgeThickness;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        super.paintComponent(g);
        Insets insets = getInsets();
        // Half the stroke width, truncated: thickness 3 gives 1, and thickness 1 gives 0.
        int halfThickness = (int) (edgeThickness / 2f);

        g2d.setColor(fillColor);
        g2d.fillRoundRect(insets.left, insets.top, getWidth() - (insets.left + insets.right),
                getHeight() - (insets.top + insets.bottom), arc, arc);
        g2d.setColor(edgeColor);
        Stroke oldStroke = g2d.getStroke();
        g2d.setStroke(new BasicStroke(edgeThickness));
        // A stroke is centred on its path, so the outline rectangle is moved in by half the
        // thickness and shrunk by the full thickness to keep the line over the fill; with
        // thickness 2 on a 100-wide panel the fill spans x 4..96 and the outline path spans x
        // 5..95.
        g2d.drawRoundRect(insets.left + halfThickness, insets.top + halfThickness,
                getWidth() - (insets.left + insets.right + edgeThickness),
                getHeight() - (insets.top + insets.bottom + edgeThickness), arc, arc);
        // Restoring the previous stroke keeps later painting with this Graphics from using the
        // outline width.
        g2d.setStroke(oldStroke);
    }
}
