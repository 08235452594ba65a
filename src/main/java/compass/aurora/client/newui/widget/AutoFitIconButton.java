package compass.aurora.client.newui.widget;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Flat button that is only its icon: the icon is scaled, keeping its proportions, to fit the
 * button's current size and centred in it; the preferred size is the icon's own size.
 */
public class AutoFitIconButton extends JButton {

    public AutoFitIconButton(Icon icon) {
        super(icon);
        setBorder(BorderFactory.createEmptyBorder());
        setContentAreaFilled(false);
        setFocusPainted(false);
        setBorderPainted(false);
        setOpaque(false);
    }

    @Override
    public Dimension getPreferredSize() {
        Icon icon = getIcon();
        if (icon == null || isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        Insets insets = getInsets();
        return new Dimension(icon.getIconWidth() + insets.left + insets.right,
                icon.getIconHeight() + insets.top + insets.bottom);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Icon icon = !isEnabled() && getDisabledIcon() != null ? getDisabledIcon()
                : getModel().isRollover() && getRolloverIcon() != null ? getRolloverIcon() : getIcon();
        if (icon == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
            super.paintComponent(g);
            return;
        }
        Insets insets = getInsets();
        int width = getWidth() - insets.left - insets.right;
        int height = getHeight() - insets.top - insets.bottom;
        double scale = Math.min((double) width / icon.getIconWidth(), (double) height / icon.getIconHeight());
        if (scale <= 0) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            double iconWidth = icon.getIconWidth() * scale;
            double iconHeight = icon.getIconHeight() * scale;
            g2.translate(insets.left + (width - iconWidth) / 2, insets.top + (height - iconHeight) / 2);
            g2.scale(scale, scale);
            icon.paintIcon(this, g2, 0, 0);
        } finally {
            g2.dispose();
        }
    }
}
