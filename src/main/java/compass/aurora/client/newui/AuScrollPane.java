/*
 * Builds a scroll pane whose two scroll bars use a nested Windows-based UI that draws thin flat
 * thumbs, tracks in the background color and custom arrow buttons. The thumb, background and arrow
 * colors start from UIManager defaults and can be replaced through the setters. The setters only
 * store values, which are read at the next paint. The roundedTop and roundedBottom flags are read
 * at paint time by the pane itself, by the track and by the arrow buttons, so their corners match.
 */
package compass.aurora.client.newui;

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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

import sun.swing.SwingUtilities2;

public class AuScrollPane extends JScrollPane{

    private Color customThumbColor = UIManager.getColor("ScrollBar.thumbColor");
    private Color customBackground = UIManager.getColor("ScrollPane.background");
    private Color customArrowColor = UIManager.getColor("ScrollBar.arrowColor");
    private boolean roundedBottom, roundedTop;

    public AuScrollPane(Component view){
        this(view, (Dimension) null);
    }

    /**
     * With no policies given, both scroll bars are always shown.
     */
    public AuScrollPane(Component view, Dimension preferredSize){
        this(view, preferredSize, VERTICAL_SCROLLBAR_ALWAYS, HORIZONTAL_SCROLLBAR_ALWAYS);
    }

    public AuScrollPane(Component view, int verticalScrollBarPolicy, int horizontalScrollBarPolicy){
        this(view, null, verticalScrollBarPolicy, horizontalScrollBarPolicy);
    }

    public AuScrollPane(Component view, Dimension preferredSize, int verticalScrollBarPolicy, int horizontalScrollBarPolicy){
        super(view, verticalScrollBarPolicy, horizontalScrollBarPolicy);

        JScrollBar verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        // Each arrow click or unit scroll moves the view by 16 pixels.
        verticalScrollBar.setUnitIncrement(16);

        JScrollBar horizontalScrollBar = new JScrollBar(JScrollBar.HORIZONTAL){
            @Override
            public void paintComponent(Graphics g){
                if (ui != null){
                    Graphics scratchGraphics = (g == null) ? null : g.create();
                    try { ui.paint(g, this); } finally { scratchGraphics.dispose(); } }
            }
        };

	    verticalScrollBar.setUI(new ScrollBarUI());
	    horizontalScrollBar.setUI(new ScrollBarUI());
        setVerticalScrollBar(verticalScrollBar);
        setHorizontalScrollBar(horizontalScrollBar);
        setBorder(BorderFactory.createEmptyBorder());
        // This color shows in any viewport area the view does not cover.
        getViewport().setBackground(UIManager.getColor("Grid.emptyAreaColor"));

        // A null size keeps the preferred size computed by JScrollPane.
        if (preferredSize != null){ setPreferredSize(preferredSize); }
    }

    public void setRoundedBottom(boolean roundedBottom){ this.roundedBottom = roundedBottom; }

    public void setRoundedTop(boolean roundedTop){ this.roundedTop = roundedTop; }

	@Override
    public void paintComponent(Graphics g){
        // Builds the corners to round: the two bottom corners when roundedBottom is set, then the
        // two top corners when roundedTop is set, or an empty list when neither is.
        // super.paintComponent is not called, so UiUtils does all the background painting.
        List<Integer> roundedCornersFlags = new ArrayList<>();
        if (roundedBottom){ roundedCornersFlags.add(SwingConstants.SOUTH_WEST); roundedCornersFlags.add(SwingConstants.SOUTH_EAST); }
        if (roundedTop){ roundedCornersFlags.add(SwingConstants.NORTH_WEST); roundedCornersFlags.add(SwingConstants.NORTH_EAST); }
        UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, getWidth(), getHeight(), roundedCornersFlags);
    }

	public void setCustomBackground(Color customBackground){ this.customBackground = customBackground; }

	public Color getCustomBackground(){ return customBackground; }

	public void setCustomThumbColor(Color customThumbColor){
        this.customThumbColor = customThumbColor;
    }

	public Color getCustomThumbColor(){ return customThumbColor; }

	public void setCustomArrowColor(Color customArrowColor){
        this.customArrowColor = customArrowColor;
    }

	public Color getCustomArrowColor(){ return customArrowColor; }

	/**
	 * This is an inner class, so it reads the outer pane's colors and rounded flags each time it
	 * paints.
	 */
	private class ScrollBarUI extends WindowsScrollBarUI{

		@Override
		protected void installDefaults(){
			super.installDefaults();
			// Set after super.installDefaults so this width replaces the installed default.
			scrollBarWidth = 15;
		}

		@Override
		protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds){
			// Nothing is drawn for an empty thumb or a disabled bar, so only the track shows.
			if (thumbBounds.isEmpty() || !scrollbar.isEnabled()){ return; }

			int w = thumbBounds.width;
			int h = thumbBounds.height;
			int x = 0;
			int y = 0;

			// Narrows the thumb to 8 pixels across the bar and insets it by 3. For a 15-pixel
			// vertical bar and a thumb at (0,100) of size 15x40, an 8x40 rectangle is filled from
			// x=3 to x=10.
			switch (scrollbar.getOrientation()){
				case JScrollBar.VERTICAL:
					w = 8;
					x = 3;
					break;
				case JScrollBar.HORIZONTAL:
					h = 8;
					y = 3;
					break;
			}

			// Drawing uses coordinates relative to the thumb. The translate back restores the
			// origin for later painting.
			g.translate(thumbBounds.x, thumbBounds.y);
			g.setColor(customThumbColor);
			SwingUtilities2.drawRect(g, x, y, w, h);
			g.setColor(customThumbColor);
			g.fillRect(x, y, w, h);
			g.translate(-thumbBounds.x, -thumbBounds.y);
		}

		@Override
		protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds){
			g.setColor(customBackground);

			// The corners are sized from the whole scroll bar component, not from trackBounds.
			if (roundedBottom){
                UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, c.getWidth(), c.getHeight(), SwingConstants.SOUTH_WEST, SwingConstants.SOUTH_EAST);
			}else{
				UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, c.getWidth(), c.getHeight());
			}

			// The highlight methods below only set trackHighlightColor and draw nothing.
			if (trackHighlight == DECREASE_HIGHLIGHT){
				paintDecreaseHighlight(g);
			}else if (trackHighlight == INCREASE_HIGHLIGHT){
				paintIncreaseHighlight(g);
			}
		}

		/**
		 * The same factory serves the decrease and increase buttons. BasicScrollBarUI passes NORTH
		 * or WEST for decrease and SOUTH or EAST for increase.
		 */
		private JButton createArrowButton(final int direction){
			return new BasicArrowButton(direction, customArrowColor, customArrowColor, customArrowColor, customArrowColor){

				@Override
				public void paint(Graphics g){
					int addX = 0;
					int addY = 0;

					// Shifts the triangle one pixel across the bar: right on vertical bars, down
					// on horizontal ones.
					switch (scrollbar.getOrientation()){
						case JScrollBar.HORIZONTAL:
							addY = 1;
							break;
						case JScrollBar.VERTICAL:
							addX = 1;
							break;
					}

					int w = getSize().width;
					int h = getSize().height;
					Color origColor = g.getColor();

					// With a rounded bottom, only the south button (when there is no horizontal
					// bar) or the west button paints a rounded corner; other buttons are filled
					// plain.
					if (roundedBottom && (AuScrollPane.this.getHorizontalScrollBarPolicy() == HORIZONTAL_SCROLLBAR_NEVER) && (direction == SOUTH)){
						UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, getWidth(), getHeight(), SwingConstants.SOUTH_EAST);
					}else if (roundedBottom && (direction == WEST)){
						UiUtils.paintRoundedCorners((Graphics2D) g, customBackground, getWidth(), getHeight(), SwingConstants.SOUTH_WEST);
					}else{
						g.setColor(customBackground);
						g.fillRect(0, 0, w, h);
					}

					// The triangle is a third of the smaller side less 2. For a 15x15 button on a
					// vertical bar, size = 13/3 = 4, giving x = (15-4)/2+1 = 6 and y = 5.
					int size = Math.min((h - 2) / 3, (w - 2) / 3);
					paintTriangle(g, (w - size) / 2 + addX, (h - size) / 2 + addY, size, direction, isEnabled());
					// Restores the caller's color after painting the triangle.
					g.setColor(origColor);
				}
			};
		}

		@Override
		protected JButton createDecreaseButton(int orientation){ return createArrowButton(orientation); }

		@Override
		protected JButton createIncreaseButton(int orientation){ return createArrowButton(orientation); }

		@Override
		protected void paintDecreaseHighlight(Graphics g){ trackHighlightColor = customBackground; }

		@Override
		protected void paintIncreaseHighlight(Graphics g){ trackHighlightColor = customBackground; }
	}
}
