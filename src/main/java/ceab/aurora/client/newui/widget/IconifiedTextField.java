/*
 * Text field that can show an icon inside its right edge, with a balloon tip while the pointer is
 * over the icon. setIcon stores the icon and rebuilds the border so it reserves room for it. While
 * an icon is set, the field also listens to its own mouse motion. paintComponent draws the icon
 * into that room, and mouseMoved opens or closes the tip.
 */
package ceab.aurora.client.newui.widget;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.BalloonTipStyle;
import net.java.balloontip.styles.EdgedBalloonStyle;

public class IconifiedTextField extends JTextField implements MouseMotionListener, TextFieldDelegate {
	private BalloonTip myBalloonTip;
	private static final int ICON_SPACING = 1;
	private Border border;
	private Icon icon;

	public IconifiedTextField(int columns) {
		super(columns);
	}
	
	public IconifiedTextField(String text) {
		super(text);
	}
	
    @Override
	public void setBorder(Border border) {
        // The original border is kept so that resetBorder can rebuild the compound border from it
        // each time the icon changes, instead of nesting margins.
        this.border = border; // Track original border
        if (icon == null) {
            super.setBorder(border);
        } else {
            // Empty right margin one pixel wider than the icon, placed inside the original border.
            Border margin = BorderFactory.createEmptyBorder(0, 0,
                    0, icon.getIconWidth() + ICON_SPACING);
            Border compoundBorder = BorderFactory.createCompoundBorder(
                    border, margin);
            super.setBorder(compoundBorder);
        }
    }
    
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (icon != null) {
			// Paint the icon in the right margin reserved by the border.
			Insets iconInsets = getInsets();
			int w = this.getWidth();
			// getInsets includes that margin, so the width minus the right inset is where the
			// reserved room starts. The icon is drawn there at the top inset.
			icon.paintIcon(this, g, w - iconInsets.right, iconInsets.top);
		}
	}
	
	public void setIcon(Icon icon) {
		this.icon = icon;
		this.resetBorder();
		if (icon != null) {
			this.addMouseMotionListener(this);
		} else {
			this.removeMouseMotionListener(this);
		}
	}
	
	private void resetBorder() {
        this.setBorder(this.border);		
	}
	
    @Override
	public void mouseDragged(MouseEvent e) {
    }

    @Override
	public void mouseMoved(MouseEvent e) {
        if (icon == null) {
            return;
        }
        Rectangle bounds = e.getComponent().getBounds();
        IconifiedTextField textField = (IconifiedTextField) e.getComponent();
        Insets insets = textField.getInsets();
        // Same rectangle that paintComponent uses for the icon, based on the field's width.
        Rectangle rectToOverlap = new Rectangle((int) (bounds.getWidth() - insets.right), insets.top, icon.getIconWidth(), icon.getIconHeight());
        if (rectToOverlap.contains(e.getPoint())) {
            // Over the icon, the plain tooltip is cleared and the balloon tip takes its place.
            this.setToolTipText(null);
            BalloonTipStyle edgedLook = new EdgedBalloonStyle(Color.WHITE, Color.BLUE);
            // Create a new tip only if none is showing
            if ((myBalloonTip == null) || !myBalloonTip.isShowing()) {
                // LEFT_ABOVE orientation with horizontal offset of 5 pixels and vertical offset of 10 pixels 
                myBalloonTip = new BalloonTip(this, new JLabel("Введите верное значение!"), edgedLook, BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.EAST, 5, 10, false);
            }
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } else if (myBalloonTip != null) {
            // Leaving the icon closes any balloon made earlier.
            myBalloonTip.closeBalloon();
        }
        
    }

	@Override
	public void onValueUpdate(Object value) {
		// String.valueOf turns a null value into the text "null".
		this.setText(String.valueOf(value));
	}
}
