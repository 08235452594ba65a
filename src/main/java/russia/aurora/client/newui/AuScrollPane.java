/*
 * A scroll pane whose two scroll bars use a Windows-based UI: a narrow flat thumb, a track and
 * arrow buttons filled with a background colour, and corners that can be rounded at the top or
 * bottom. Colours come from UIManager at construction and can be replaced through setters. The
 * inner UI reads the outer fields on every paint, so colour changes and the rounded flags appear
 * on the next repaint; the setters request none. Every constructor chains to the four-argument
 * one, which installs both bars, removes the border and colours the viewport.
 */
package russia.aurora.client.newui;

import com.sun.java.swing.plaf.windows.WindowsScrollBarUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

public class AuScrollPane extends JScrollPane {

    private Color customThumbColor = UIManager.getColor("ScrollBar.thumbColor");
    private Color customBackground = UIManager.getColor("ScrollPane.background");
    private Color customArrowColor = UIManager.getColor("ScrollBar.arrowColor");
    /**
     * Read by the track, arrow-button and pane painting.
     */
    private boolean roundedBottom;
    private boolean roundedTop;

    private class ScrollBarUI extends WindowsScrollBarUI {

        @Override
        protected void installDefaults() {
            super.installDefaults();
            // The 8-pixel thumb drawn at offset 3 sits inside this 15-pixel width.
            scrollBarWidth = 15;
        }

        @Override
        protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
            if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
                return;
            }

            int w = thumbBounds.width;
            int h = thumbBounds.height;
            int x = 0;
            int y = 0;

            // Narrows the thumb across the bar. A vertical bar gets a strip 8 wide at x 3 over the
            // full thumb height, and a horizontal bar gets one 8 high at y 3. The translate pair
            // lets these offsets be relative to the thumb and then restores the origin.
            switch (scrollbar.getOrientation()) {
                case JScrollBar.VERTICAL:
                    w = 8;
                    x = 3;
                    break;
                case JScrollBar.HORIZONTAL:
                    h = 8;
                    y = 3;
                    break;
                default:
                    break;
            }
            g.translate(thumbBounds.x, thumbBounds.y);
            g.setColor(customThumbColor);
            g.fillRect(x, y, w, h);
            g.translate(-thumbBounds.x, -thumbBounds.y);
        }

        @Override
        protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
            g.setColor(customBackground);
            // With roundedBottom, flags 6 and 4 are passed, the same flags the pane's own paint
            // adds for the bottom. Otherwise the shorter UiUtils overload is used.
            if (roundedBottom) {
                UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, c.getWidth(), c.getHeight(), 6,
                        4);
            } else {
                UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, c.getWidth(), c.getHeight());
            }

            // The highlight overrides below only assign trackHighlightColor and draw nothing, so a
            // pressed track keeps the plain background.
            if (this.trackHighlight == this.DECREASE_HIGHLIGHT) {
                this.paintDecreaseHighlight(g);
            } else if (this.trackHighlight == this.INCREASE_HIGHLIGHT) {
                this.paintIncreaseHighlight(g);
            }
        }

        private JButton createArrowButton(int orientation){

            // All four arrow-button colours are the arrow colour, and the paint override replaces
            // the button's own drawing.
            return new BasicArrowButton(orientation, customArrowColor, customArrowColor, customArrowColor, customArrowColor) {
                @Override
                public void paint(Graphics g) {
                    int addX = 0;
                    int addY = 0;
                    switch(scrollbar.getOrientation()){
                        case JScrollBar.HORIZONTAL:
                            addY = 1;
                            break;
                        case JScrollBar.VERTICAL:
                            addX = 1;
                            break;
                        default:
                            break;
                    }
                    int w = getSize().width;
                    int h = getSize().height;

                    Color origColor = g.getColor();

                    // With roundedBottom, the background is rounded only for the south button when
                    // no horizontal bar is shown, or for the west button. Every other button gets
                    // a plain rectangle.
                    if (roundedBottom && getHorizontalScrollBarPolicy() == HORIZONTAL_SCROLLBAR_NEVER && direction == SOUTH) {
                        UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, this.getWidth(), this.getHeight(), 4);
                    } else if (roundedBottom && direction == WEST) {
                        UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, this.getWidth(), this.getHeight(), 6);
                    } else {
                        g.setColor(customBackground);
                        g.fillRect(0, 0, w, h);
                    }

                    // The triangle is a third of the button size less a 2-pixel margin; a 15 by 15
                    // button gives 4. It is centred, then shifted 1 pixel across the bar's axis.
                    int size = Math.min((h - 2) / 3, (w - 2) / 3);
                    paintTriangle(g, (w - size) / 2 + addX, (h - size) / 2 + addY, size, direction, isEnabled());
                    g.setColor(origColor);
                }
            };
        }


        @Override
        protected JButton createDecreaseButton(int orientation) {
            return createArrowButton(orientation);
        }

        @Override
        protected JButton createIncreaseButton(int orientation) {
            return createArrowButton(orientation);
        }

        @Override
        protected void paintDecreaseHighlight(Graphics g) {
            trackHighlightColor = customBackground;
        }

        @Override
        protected void paintIncreaseHighlight(Graphics g) {
            trackHighlightColor = customBackground;
        }
    }

    public AuScrollPane(Component view) {
        this(view, null);
    }

    public AuScrollPane(Component view, Dimension preferredSize) {
        this(view, preferredSize, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    }

    public AuScrollPane(Component view, int verticalScrollBarPolicy,
                        int horizontalScrollBarPolicy) {
        this(view, null, verticalScrollBarPolicy, horizontalScrollBarPolicy);
    }

    public AuScrollPane(Component view, Dimension preferredSize,
                        int verticalScrollBarPolicy, int horizontalScrollBarPolicy) {
        super(view, verticalScrollBarPolicy, horizontalScrollBarPolicy);

        // The vertical bar moves 16 pixels per unit step. The horizontal bar keeps the JScrollBar
        // default.
        JScrollBar verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        verticalScrollBar.setUnitIncrement(16);

        JScrollBar horizontalScrollBar = new JScrollBar(JScrollBar.HORIZONTAL) {
            // Calls the UI's paint directly instead of update, so ComponentUI.update's opaque
            // background fill does not run first.
            @Override
            public void paintComponent(Graphics g) {
                if (ui != null) {
                    Graphics scratchGraphics = (g == null) ? null : g.create();
                    try {
                        ui.paint(g, this);
                    } finally {
                        scratchGraphics.dispose();
                    }
                }
            }
        };

        // Each bar gets its own UI instance because a BasicScrollBarUI keeps per-bar state, such
        // as its scrollbar field.
        verticalScrollBar.setUI(new ScrollBarUI());
        horizontalScrollBar.setUI(new ScrollBarUI());

        setVerticalScrollBar(verticalScrollBar);
        setHorizontalScrollBar(horizontalScrollBar);

        setBorder(BorderFactory.createEmptyBorder());
        getViewport().setBackground(UIManager.getColor("Grid.emptyAreaColor"));
        if (null != preferredSize) {
            setPreferredSize(preferredSize);
        }
    }

    public void setRoundedBottom(boolean roundedBottom) {
        this.roundedBottom = roundedBottom;
    }

    /**
     * Only the pane's paintComponent reads this flag; the scroll bar UI ignores it.
     */
    public void setRoundedTop(boolean roundedTop) {
        this.roundedTop = roundedTop;
    }

    @Override
    public void paintComponent(Graphics g) {
        // Paints just the custom-colour background through UiUtils. Flags 6 and 4 come from
        // roundedBottom and 8 and 2 from roundedTop, and an empty list is passed when neither is
        // set.
        List<Integer> roundedCornersFlags = new ArrayList<>();
        if (roundedBottom) {
            roundedCornersFlags.add(6);
            roundedCornersFlags.add(4);
        }
        if (roundedTop) {
            roundedCornersFlags.add(8);
            roundedCornersFlags.add(2);
        }
        UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, this.getWidth(), this.getHeight(), roundedCornersFlags);
    }

    public void setCustomBackground(Color customBackground) {
        this.customBackground = customBackground;
    }

    public Color getCustomBackground() {
        return customBackground;
    }

    public void setCustomThumbColor(Color customThumbColor) {
        this.customThumbColor = customThumbColor;
    }

    public Color getCustomThumbColor() {
        return customThumbColor;
    }

    public void setCustomArrowColor(Color customArrowColor) {
        this.customArrowColor = customArrowColor;
    }

    public Color getCustomArrowColor() {
        return customArrowColor;
    }


}
