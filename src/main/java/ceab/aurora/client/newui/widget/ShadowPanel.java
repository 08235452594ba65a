package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.UiUtils;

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

public class ShadowPanel
        extends JPanel
        implements AncestorListener {

    int borderSize = 10;  // outer empty border width in pixels
    int shadowSize = 5;   // width of shadow border in pixels
    /**
     * Both UIManager entries must be present with the expected types, or unboxing fails during
     * construction.
     */
    private float shadowOpacity = (float) UIManager.get("Shadow.opacity"); // shadow opacity - 1.0 is fully opaque
    boolean castShadowToRight = (boolean) UIManager.get("Shadow.castToRight");  // offset shadow towards bottom right instead of centering it

    BufferedImage shadowCasterImage;
    BufferedImage shadowImage = null;

    public ShadowPanel() {
        super();
        // Not opaque because the component paints its own rounded background and shadow.
        setOpaque(false);                       // because we paint background
        this.setBorder(BorderFactory.createEmptyBorder(borderSize, borderSize, borderSize, borderSize));  // make room for shadow
        addAncestorListener(this);              // so we can clear image
    }

    public void castShadowRight() {
        castShadowToRight = true;
    }

    @Override
    protected void paintComponent(Graphics graphics) {

        Insets insets = getInsets();
        int widthMinusBorder = getWidth() - insets.left - insets.right;
        int heightMinusBorder = getHeight() - insets.top - insets.bottom;

        // if needed, create source image
        if (shadowCasterImage == null
                || shadowCasterImage.getWidth() != widthMinusBorder
                || shadowCasterImage.getHeight() != heightMinusBorder) {
            shadowCasterImage = new BufferedImage(widthMinusBorder, heightMinusBorder, BufferedImage.TYPE_INT_ARGB);
        }

        // paint component in source image
        Graphics compGraphics = shadowCasterImage.getGraphics();
        Graphics2D graphics2D = (Graphics2D) graphics;

        compGraphics.setClip(graphics.getClip());  // same clip
        compGraphics.setColor(getBackground());
        ((Graphics2D) compGraphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The rounded background is drawn offscreen so that its alpha shape can produce the
        // shadow.
        UiUtils.paintRoundedCorners((Graphics2D) compGraphics, getBackground(), shadowCasterImage.getWidth(), shadowCasterImage.getHeight(), 2, 8, 6, 4);
        compGraphics.dispose();

        // create image for shadow
        shadowImage = UiUtils.castShadow(shadowCasterImage, shadowSize);

        // paint shadow - part overlaps component image
        int x = insets.left;
        int y = insets.top;

        Composite oldComposite = graphics2D.getComposite();  // save composite

        graphics2D.setComposite(AlphaComposite.SrcOver.derive(shadowOpacity)); // set opacity

        if (castShadowToRight) {
            // The +5 offset means the shadow is shifted right and down by 5 - 2*shadowSize pixels,
            // which is -5 with the default size of 5.
            graphics.drawImage(shadowImage, x - shadowSize*2 + 5, y - shadowSize*2 + 5, null);
            
        } else {
            // over scale that and paint at an offset
            int sWidth = shadowImage.getWidth() + 3;
            int sHeight = shadowImage.getHeight() + 3;
            int x2 = x - (sWidth - shadowCasterImage.getWidth()) / 2;
            int y2 = y - (sHeight - shadowCasterImage.getHeight()) / 2;
            graphics.drawImage(shadowImage, x2, y2, sWidth, sHeight, null);
        }

        graphics2D.setComposite(oldComposite);  // restore previous composite

        // paint actual component image
        graphics.drawImage(shadowCasterImage, x, y, null);

    }

    @Override
    public void ancestorAdded(AncestorEvent event) {
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
        // Dropping both images when the panel leaves the hierarchy frees them; they are rebuilt on
        // the next paint.
        shadowImage = null;
        shadowCasterImage = null;
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }
}
