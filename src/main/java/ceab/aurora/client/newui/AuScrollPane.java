/*
 * A JScrollPane whose two scroll bars use a custom Windows-based UI: a flat thumb, a plain track
 * and arrow buttons painted with a small triangle. The three colour fields start from UIManager
 * defaults and are read at paint time by the nested UI and the arrow buttons, so the setters
 * change what the next repaint draws. The roundedBottom and roundedTop flags choose which corners
 * get rounded fills, both in the pane's own paintComponent and in the scroll bar track and
 * buttons.
 */
package ceab.aurora.client.newui;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

public class AuScrollPane extends JScrollPane {
	private Color customThumbColor = UIManager.getColor("ScrollBar.thumbColor");
	private Color customBackground = UIManager.getColor("ScrollPane.background");
	private Color customArrowColor = UIManager.getColor("ScrollBar.arrowColor");
	private boolean roundedBottom, roundedTop;

	/**
	 * Inner class, so it reads the enclosing pane's colours and corner flags each time it paints.
	 */
	private class ScrollBarUI extends WindowsScrollBarUI {
		@Override
		protected void installDefaults() {
			// The width is set after the defaults load, so it overrides whatever width the look
			// and feel supplied.
			super.installDefaults();
			
			// scrollbar width:
			scrollBarWidth = 15;
		}

		@Override
		protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
			// An empty or disabled bar gets no thumb drawn at all.
			if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
				return;
			}
			
			int w = thumbBounds.width;
			int h = thumbBounds.height;
			int x = 0;
			int y = 0;
			
			// Orientation 0 is horizontal and 1 is vertical in Swing. The thumb becomes an 8-pixel
			// strip inset 3 pixels across the bar, and it keeps its full length. With the 15-pixel
			// bar width that leaves 3 pixels above the strip and 4 below it.
			switch (scrollbar.getOrientation()) {
			case 0:
				h = 8;
				y = 3;
				break;

			case 1:
				w = 8;
				x = 3;
				break;
			}
			
            // Translating to the thumb origin lets the strip be filled in thumb-local coordinates.
            // The translation is undone afterwards so later painting is not offset.
            g.translate(thumbBounds.x, thumbBounds.y);
            g.setColor(customThumbColor);
            g.fillRect(x, y, w, h);
            g.translate(-thumbBounds.x, -thumbBounds.y);
		}

		@Override
		protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
			g.setColor(customBackground);
			
			// A rounded bottom passes corner flags 6 and 4 to the shared corner painter. Otherwise
			// the whole track is filled using the painter's default form.
			if (roundedBottom) {
				UiUtils.paintRoundedCorners((Graphics2D)g, customBackground, c.getWidth(), c.getHeight(), 6, 4);				
			} else {
				UiUtils.paintRoundedCorners((Graphics2D)g, customBackground, c.getWidth(), c.getHeight());				
			}

            if (trackHighlight == DECREASE_HIGHLIGHT) {
                paintDecreaseHighlight(g);
            } else if (trackHighlight == INCREASE_HIGHLIGHT) {
                paintIncreaseHighlight(g);
            }
		}
		
		/**
		 * Both buttons of a bar come from this factory. All four BasicArrowButton colours are the
		 * arrow colour, and paint is fully replaced, so none of the base button painting runs.
		 */
		private JButton createArrowButton(int orientation) {		    
			return new BasicArrowButton(orientation, customArrowColor, customArrowColor, customArrowColor, customArrowColor) {
				@Override
				public void paint(Graphics g) {					
					int addX = 0;
					int addY = 0;

					// The triangle is nudged 1 pixel across the bar: down for a horizontal bar,
					// right for a vertical one.
					switch (scrollbar.getOrientation()) {
					case 0:
						addY = 1;
						break;

					case 1:
						addX = 1;
						break;
					}
					
					int w = getSize().width;
					int h = getSize().height;

					Color origColor = g.getColor();
                    
					// With roundedBottom, only the south button (when there is no horizontal bar)
					// and the west button get a rounded background; the others are filled plain.
					if (
							roundedBottom
							&& (getHorizontalScrollBarPolicy() == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER) 
							&& (direction == SwingConstants.SOUTH)
					) {
						UiUtils.paintRoundedCorners((Graphics2D)g, customBackground, getWidth(), getHeight(), 4);
					}
					else if (roundedBottom && direction == SwingConstants.WEST) {
						UiUtils.paintRoundedCorners((Graphics2D)g, customBackground, getWidth(), getHeight(), 6);
					}
					else {
						g.setColor(customBackground);
						g.fillRect(0, 0, w, h);
					}					
					
					// The triangle side is a third of the smaller inner dimension. For a 15x15
					// button that is 13/3 = 4, placed at x = (15-4)/2 + addX.
					int size = Math.min((h - 2) / 3, (w - 2) / 3);
					paintTriangle(g, (w - size) / 2 + addX, (h - size) / 2 + addY, size, direction, isEnabled());
					
					// Restores the caller's colour, since the background fill above changed it.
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
		
        /**
         * These do not paint. They only set the highlight colour to the background, so a pressed
         * track shows no highlight.
         */
        protected void paintDecreaseHighlight(Graphics g) {
            trackHighlightColor = customBackground;
        }
        
        protected void paintIncreaseHighlight(Graphics g) {
            trackHighlightColor = customBackground;
        }        
	}
	
	public AuScrollPane(Component view) {
	    this(view, null);
	}
	
	public AuScrollPane(Component view, Dimension preferredSize) {
		// With no policies given, both scroll bars are always shown.
		this(view, preferredSize, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	}
	
	public AuScrollPane(Component view, int verticalScrollBarPolicy, int horizontalScrollBarPolicy) {
		this(view, null, verticalScrollBarPolicy, horizontalScrollBarPolicy);
	}	
	
	public AuScrollPane(Component view, Dimension preferredSize, int verticalScrollBarPolicy, int horizontalScrollBarPolicy) {
		super(view, verticalScrollBarPolicy, horizontalScrollBarPolicy);
		JScrollBar verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);
		// A vertical scroll step is 16 pixels.
		verticalScrollBar.setUnitIncrement(16);
		
		JScrollBar horizontalScrollBar = new JScrollBar(JScrollBar.HORIZONTAL) {
			// When a UI is installed, the UI delegate paints straight onto the supplied Graphics.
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

		// Each bar gets its own ScrollBarUI instance, because a UI delegate holds state for the
		// one bar it is installed on.
		verticalScrollBar.setUI(new ScrollBarUI());
		horizontalScrollBar.setUI(new ScrollBarUI());

		setVerticalScrollBar(verticalScrollBar);
		setHorizontalScrollBar(horizontalScrollBar);
		
		setBorder(BorderFactory.createEmptyBorder());
		getViewport().setBackground(UIManager.getColor("Grid.emptyAreaColor"));
		
		if (preferredSize != null) {
		    setPreferredSize(preferredSize);
		}
	}
	
	public void setRoundedBottom(boolean roundedBottom) {
		this.roundedBottom = roundedBottom;
	}

	public void setRoundedTop(boolean roundedTop) {
		this.roundedTop = roundedTop;
	}
	
	/**
	 * super.paintComponent is not called. The pane's painting is only the background fill, passing
	 * corner flags 6 and 4 for a rounded bottom and 8 and 2 for a rounded top.
	 */
	@Override
	public void paintComponent(Graphics g) {
	    List<Integer> roundedCornersFlags = new ArrayList<>();
	    if (roundedBottom) {
	        roundedCornersFlags.add(6);
	        roundedCornersFlags.add(4);
	    }
	    
	    if (roundedTop) {
	        roundedCornersFlags.add(8);
	        roundedCornersFlags.add(2);
	    }
	    
	    UiUtils.paintRoundedCorners((Graphics2D)g, customBackground, getWidth(), getHeight(), roundedCornersFlags);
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
