package compass.aurora.client.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out one under the other, in the order they were added; each gets the
 * full width of the container and its preferred height, with vgap pixels between them.
 */
public class VerticalBagLayout implements LayoutManager {

    private final int vgap;

    public VerticalBagLayout() {
        this(0);
    }

    public VerticalBagLayout(int vgap) {
        this.vgap = vgap;
    }

    public void addLayoutComponent(String name, Component comp) {
        // Components are laid out in the container's order; names are not used.
    }

    public void removeLayoutComponent(Component comp) {
        // Nothing is kept per component.
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    /**
     * Width is that of the widest visible component, height the sum of heights plus one vgap
     * between each pair; heights 20 and 30 with vgap 5 give 55, before insets.
     */
    private Dimension layoutSize(Container parent, boolean preferred) {
        // The tree lock keeps the component list stable while it is read.
        synchronized (parent.getTreeLock()) {
            int width = 0;
            int height = 0;
            int visible = 0;
            for (Component c : parent.getComponents()) {
                if (!c.isVisible()) {
                    continue;
                }
                Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                width = Math.max(width, d.width);
                height += d.height;
                visible++;
            }
            // Invisible components add neither height nor a gap.
            if (visible > 1) {
                height += (visible - 1) * vgap;
            }
            Insets insets = parent.getInsets();
            return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
        }
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int width = parent.getWidth() - insets.left - insets.right;
            int y = insets.top;
            for (Component c : parent.getComponents()) {
                if (!c.isVisible()) {
                    continue;
                }
                // Placement always uses the preferred height, even when the container is smaller
                // than the preferred size, so lower components can fall outside it.
                int height = c.getPreferredSize().height;
                c.setBounds(insets.left, y, width, height);
                y += height + vgap;
            }
        }
    }
}
