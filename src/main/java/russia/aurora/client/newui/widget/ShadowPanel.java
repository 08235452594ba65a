/*
 * A non-opaque panel that paints its background as a rounded shape with a drop shadow inside a
 * 10-pixel empty border. Each paint draws the shape into an offscreen ARGB image sized to the area
 * inside the insets. It builds a shadow from that image with UiUtils.castShadow, draws the shadow
 * at the opacity from UIManager's Shadow.opacity key, and then draws the shape on top.
 * castShadowToRight chooses between an offset shadow and a centred, slightly enlarged one. Both
 * images are dropped when an ancestor of the panel is removed.
 */
package russia.aurora.client.newui.widget;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import russia.aurora.client.newui.UiUtils;

public class ShadowPanel extends JPanel implements AncestorListener {
    int borderSize = 10;
    int shadowSize = 5;
    /**
     * Read from UIManager when the panel is built. A missing key gives null, and unboxing it
     * throws NullPointerException; the same holds for Shadow.castToRight.
     */
    private float shadowOpacity = (Float)UIManager.get("Shadow.opacity");
    boolean castShadowToRight = (Boolean)UIManager.get("Shadow.castToRight");
    BufferedImage shadowCasterImage;
    BufferedImage shadowImage = null;

    public ShadowPanel() {
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(borderSize, borderSize,
            borderSize, borderSize));
        addAncestorListener(this);
    }

    /**
     * Takes effect on the next paint.
     */
    public void castShadowRight() {
        this.castShadowToRight = true;
    }

    protected void paintComponent(Graphics g) {
        Insets insets = getInsets();
        int widthMinusBorder = getWidth() - (insets.left + insets.right);
        int heightMinusBorder = getHeight() - (insets.top + insets.bottom);
        // The shape image is reused while the inner size is unchanged and recreated otherwise. An
        // inner width or height of zero makes the BufferedImage constructor throw
        // IllegalArgumentException.
        if ((shadowCasterImage == null) || (shadowCasterImage.getWidth() != widthMinusBorder) || (shadowCasterImage.getHeight() != heightMinusBorder)) {
            shadowCasterImage = new BufferedImage(widthMinusBorder,
                (heightMinusBorder), BufferedImage.TYPE_INT_ARGB);
        }
        Graphics compGraphics = shadowCasterImage.getGraphics();
        Graphics2D g2 = (Graphics2D)g;

        compGraphics.setClip(g.getClip());
        compGraphics.setColor(getBackground());
        ((Graphics2D) compGraphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        UiUtils.paintRoundedCorners((Graphics2D)compGraphics, getBackground(),shadowCasterImage.getWidth(),
            shadowCasterImage.getHeight(),2,8,6,4);
        compGraphics.dispose();
        // The shadow is rebuilt on every paint, even when the size has not changed.
        shadowImage = UiUtils.castShadow(shadowCasterImage, shadowSize);
        //Now draw the image
        int x = insets.left;
        int y = insets.top;
        Composite oldComposite = g2.getComposite();
        // Only the shadow is drawn at reduced opacity. The previous composite is restored before
        // the shape itself is drawn.
        g2.setComposite(AlphaComposite.SrcOver.
            derive(shadowOpacity));
        // Should we cast the shadow to the left/right or front/back?
        if (castShadowToRight) {
            // With shadowSize 5 the offset is 5 - 2*5 = -5 on each axis, so the shadow image
            // starts five pixels up and left of the inner area.
            g.drawImage(shadowImage, x - (shadowSize * 2) + 5,
                y - (shadowSize * 2) + 5, null);
        } else {
            // Slightly enlarged shadow, centred around the panel
            int sWidth = shadowImage.getWidth() + 3;
            // Example: if castShadow returned a 40x30 image for a 30x20 shape, the shadow is drawn
            // 43x33, shifted left by (43-30)/2 = 6 and up by (33-20)/2 = 6.
            int sHeight = shadowImage.getHeight() + 3;
            int shadowX = x - ((sWidth - shadowCasterImage.getWidth())/2);
            int shadowY = y - ((sHeight - shadowCasterImage.getHeight())/2);
            g.drawImage(shadowImage, shadowX, shadowY, sWidth, sHeight, null);
        }
        g2.setComposite(oldComposite);
        g.drawImage(shadowCasterImage, x, y, null);
    }

    public void ancestorAdded(AncestorEvent event) {
    }

    /**
     * Releases both images. paintComponent recreates the shape image on its next call.
     */
    public void ancestorRemoved(AncestorEvent event) {
        shadowImage = null;
        shadowCasterImage = null;
    }

    public void ancestorMoved(AncestorEvent event) {
    }
}
