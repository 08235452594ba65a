package russia.aurora.client.newui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box look of the application: the popup list scrolls in an AuScrollPane without a horizontal
 * bar (the hovered item's full text is its tooltip), the arrow button is a square of the field
 * height painted in the given background, and the current value is drawn on that background.
 */
public class DefaultComboBoxUI extends BasicComboBoxUI {

    /**
     * width is only checked for being non-negative; the arrow button is sized from height alone.
     */
    protected final int width;
    protected final int height;
    protected final Color background;

    public DefaultComboBoxUI(int width, int height, Color background) {
        this.width = width;
        this.height = height;
        this.background = background;
    }

    @Override
    protected ComboPopup createPopup() {
        return new ScrollingComboPopup(comboBox);
    }

    /**
     * Popup list in an AuScrollPane without a horizontal bar; the hovered item's text is the list's
     * tooltip, so cut-off items can still be read.
     */
    protected static class ScrollingComboPopup extends BasicComboPopup {

        public ScrollingComboPopup(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        protected JScrollPane createScroller() {
            JScrollPane sp = new AuScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            // Removing the bar as well as setting the policy leaves ScrollPaneLayout nothing to
            // place below the list.
            sp.setHorizontalScrollBar(null);
            return sp;
        }

        @Override
        protected void updateListBoxSelectionForEvent(MouseEvent anEvent, boolean shouldScroll) {
            // This runs after super has moved the selection under the mouse, so the tooltip names
            // the hovered item; a null selection clears it.
            super.updateListBoxSelectionForEvent(anEvent, shouldScroll);
            Object selected = list.getSelectedValue();
            list.setToolTipText(selected != null ? selected.toString() : null);
        }
    }

    @Override
    protected JButton createArrowButton() {
        arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH) {
            @Override
            public void paint(Graphics g) {
                int w = getSize().width;
                int h = getSize().height;

                Color origColor = g.getColor();
                boolean isEnabled = isEnabled();

                // No border or button face is painted, only the background inside a one-pixel
                // margin and the arrow.
                g.setColor(getBackground());
                g.fillRect(1, 1, w - 2, h - 2);

                // The arrow is a third of the smaller inner side, at least 2. An 18 by 18 button
                // gives (18 - 4) / 3 = 4 and draws the arrow at (7, 7).
                int size = Math.min((h - 4) / 3, (w - 4) / 3);
                size = Math.max(size, 2);
                paintTriangle(g, (w - size) / 2, (h - size) / 2, size, direction, isEnabled);
                g.setColor(origColor);
            }
        };
        setupArrowButton(arrowButton);
        return arrowButton;
    }

    /**
     * Square of the field height (when a size is given), transparent, in the combo background.
     */
    protected void setupArrowButton(JButton button) {
        // A negative width or height keeps the button's own preferred size. A height of 18 gives
        // an 18 by 18 button.
        if (width >= 0 && height >= 0) {
            button.setPreferredSize(new Dimension(height, height));
        }
        button.setRolloverEnabled(false);
        button.setContentAreaFilled(false);
        button.setOpaque(false);
        button.setBackground(background);
    }

    @Override
    public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
        ListCellRenderer renderer = comboBox.getRenderer();
        // Index -1 asks for the closed-combo display, and isSelected false keeps the selection
        // highlight off. The background is then forced to the given color.
        Component c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
        c.setForeground(comboBox.getForeground());
        c.setBackground(background);
        // CellRendererPane validates a panel renderer before painting, so its children get laid
        // out.
        boolean shouldValidate = c instanceof JPanel;
        int x = bounds.x;
        int y = bounds.y;
        int w = bounds.width;
        int h = bounds.height;
        // padding comes from the look and feel and can be null. Otherwise it shrinks the area; for
        // example, left and right of 2 on a width of 100 leave 96.
        if (padding != null) {
            x = bounds.x + padding.left;
            y = bounds.y + padding.top;
            w = bounds.width - (padding.left + padding.right);
            h = bounds.height - (padding.top + padding.bottom);
        }
        currentValuePane.paintComponent(g, c, comboBox, x, y, w, h, shouldValidate);
    }
}
