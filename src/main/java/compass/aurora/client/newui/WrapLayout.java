package compass.aurora.client.newui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * FlowLayout that wraps its components onto further rows and reports the height of all rows as
 * its preferred size, so a panel using it grows downwards inside a vertical scroll pane instead of
 * running off to the right.
 */
public class WrapLayout extends FlowLayout {

    private static final long serialVersionUID = 1L;

    public WrapLayout() {
        super();
    }

    public WrapLayout(int align) {
        super(align);
    }

    public WrapLayout(int align, int hgap, int vgap) {
        super(align, hgap, vgap);
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        return layoutSize(target, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container target) {
        Dimension minimum = layoutSize(target, false);
        // Reporting one gap plus a pixel less than the measured width lets the container be made
        // narrower than its current rows, so the components can re-wrap when it shrinks.
        minimum.width -= (getHgap() + 1);
        return minimum;
    }

    /**
     * Size of the rows the components take when wrapped at the width the container has.
     */
    private Dimension layoutSize(Container target, boolean preferred) {
        // Component sizes and the parent chain are read under the AWT tree lock, as is usual for
        // layout managers.
        synchronized (target.getTreeLock()) {
            Container container = target;
            // before the first layout the target has no width yet: take the nearest sized parent
            while (container.getSize().width == 0 && container.getParent() != null) {
                container = container.getParent();
            }
            int targetWidth = container.getSize().width;
            if (targetWidth == 0) {
                // With no sized ancestor at all the width is taken as unlimited, so every visible
                // component lands on a single row.
                targetWidth = Integer.MAX_VALUE;
            }

            int hgap = getHgap();
            int vgap = getVgap();
            Insets insets = target.getInsets();
            // FlowLayout leaves one gap at each outer edge, hence twice hgap.
            int horizontalInsetsAndGap = insets.left + insets.right + (hgap * 2);
            int maxWidth = targetWidth - horizontalInsetsAndGap;

            Dimension dim = new Dimension(0, 0);
            int rowWidth = 0;
            int rowHeight = 0;

            for (int i = 0; i < target.getComponentCount(); i++) {
                Component m = target.getComponent(i);
                if (!m.isVisible()) {
                    continue;
                }
                Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();
                // A component wider than maxWidth still gets a row of its own. When the first
                // component is already too wide, the wrap adds an empty row, which changes
                // nothing.
                if (rowWidth + d.width > maxWidth) {
                    addRow(dim, rowWidth, rowHeight);
                    rowWidth = 0;
                    rowHeight = 0;
                }
                if (rowWidth != 0) {
                    rowWidth += hgap;
                }
                rowWidth += d.width;
                rowHeight = Math.max(rowHeight, d.height);
            }
            // The last row is only added here. With no visible components the size is just the
            // insets and gaps.
            addRow(dim, rowWidth, rowHeight);

            dim.width += horizontalInsetsAndGap;
            dim.height += insets.top + insets.bottom + vgap * 2;

            // inside a scroll pane the width must not exceed the viewport, or no wrapping happens
            Container scrollPane = SwingUtilities.getAncestorOfClass(JScrollPane.class, target);
            if (scrollPane != null && target.isValid()) {
                dim.width -= (hgap + 1);
            }
            return dim;
        }
    }

    private void addRow(Dimension dim, int rowWidth, int rowHeight) {
        dim.width = Math.max(dim.width, rowWidth);
        if (dim.height > 0) {
            // The vertical gap goes between rows only; e.g. rows 20 and 30 high with vgap 5 give
            // 55 before insets.
            dim.height += getVgap();
        }
        dim.height += rowHeight;
    }
}
