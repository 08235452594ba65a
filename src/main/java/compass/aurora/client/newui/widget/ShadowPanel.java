package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.UiUtils;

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

/**
 * Panel that paints its content area as a rounded surface over a soft shadow drawn in the empty
 * border.
 */
public class ShadowPanel extends JPanel implements AncestorListener {
	int borderSize  = 10;
	int shadowSize  = 5;
	/**
	 * Both UIManager keys must be set; a missing one throws on unboxing when the panel is built.
	 */
	private float shadowOpacity = (Float) UIManager.get("Shadow.opacity");
	boolean castShadowToRight = (Boolean) UIManager.get("Shadow.castToRight");
	BufferedImage shadowCasterImage;
	BufferedImage shadowImage = null;

	public ShadowPanel() {
		setOpaque(false);
		// The border gives room for the shadow outside the painted surface.
		setBorder(BorderFactory.createEmptyBorder(borderSize, borderSize, borderSize, borderSize));
		addAncestorListener(this);
	}

	public void castShadowRight() {
		castShadowToRight = true;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// component outline is that portion of component that is not a border

		Insets i = getInsets();
		int widthMinusBorder = getWidth() - i.left - i.right;
		int heightMinusBorder = getHeight() - i.top - i.bottom;

		// see if we have a cached non-cleared component shadowCasterImage - if
		// not or if we need to resize it
		// then create one, sized to the component's size for our target
		// graphics2d
		if (shadowCasterImage == null || shadowCasterImage.getWidth() != widthMinusBorder || shadowCasterImage.getHeight() != heightMinusBorder) {
			// The image is reused while the inner size stays the same; a zero or negative size
			// makes BufferedImage throw.
			shadowCasterImage = new BufferedImage(widthMinusBorder, heightMinusBorder, BufferedImage.TYPE_INT_ARGB);
		}
		
		
		// copy component graphics state for our component shadowCasterImage and create a
		// graphics object from that
		Graphics compGraphics = shadowCasterImage.getGraphics();
		Graphics2D g2 = ((Graphics2D) g);
		compGraphics.setClip(g.getClip());
		compGraphics.setColor(getBackground());
		((Graphics2D) compGraphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		UiUtils.paintRoundedCorners(((Graphics2D) compGraphics),getBackground(),shadowCasterImage.getWidth(), shadowCasterImage.getHeight(), new Integer[]{2,8,6,4});

		compGraphics.dispose();

		// get a shadowed shadowCasterImage of the full component
		shadowImage = UiUtils.castShadow(shadowCasterImage, shadowSize);

		int x = i.left;
		int y = i.top;

		// Draw the shadow off by a couple pixels.
		Composite c = g2.getComposite();
		g2.setComposite(AlphaComposite.SrcOver.derive(shadowOpacity));
		if (castShadowToRight) {
			// Offset so the shadow sits to the right and below; with shadowSize 5 it starts 5
			// pixels up and left of the surface.
			g.drawImage(shadowImage, x - shadowSize * 2 + 5, y - shadowSize * 2 + 5, null);
		}
		else {
			int sWidth = shadowImage.getWidth() + 3;
			int sHeight = shadowImage.getHeight() + 3;
			// Centers a shadow enlarged by 3 pixels around the surface so it shows on all sides.
			int x2 = x - (sWidth - shadowCasterImage.getWidth())/2;
			int y2 = y - (sHeight - shadowCasterImage.getHeight())/2;

			// Render the shadow around the component.
			g.drawImage(shadowImage, x2 , y2, sWidth, sHeight, null);
		}
		g2.setComposite(c);

		
		// finally paint the cleared component surface over components shadow-cast
		g.drawImage(shadowCasterImage, x,y,null);
	}

	public void ancestorAdded(AncestorEvent event) {}

	public void ancestorRemoved(AncestorEvent event) {
		// Cached images are dropped when the panel leaves its hierarchy and rebuilt on the next
		// paint.
		shadowImage = null;
		shadowCasterImage = null;
	}

	public void ancestorMoved(AncestorEvent event) {}
}
