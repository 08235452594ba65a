package ceab.aurora.client.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.Scrollable;

/**
 * Horizontal split that wraps each side in its own scroll pane and can tie their vertical
 * scrolling together.
 */
public class AuHScrollableSplitPane extends JSplitPane implements Scrollable
{
	private JScrollPane leftScrollPane;
	private JScrollPane rightScrollPane;
	private boolean synchronize = true;
	
	/**
	 * Constructs an scrollable split pane.
	 * 
	 */
	public AuHScrollableSplitPane()
	{
		super(JSplitPane.HORIZONTAL_SPLIT);
	}

	/**
	 * Constructs an scrollable fixed split pane.
	 * 
	 * @param leftComp the left component
	 * @param rightComp the right component
	 */
	public AuHScrollableSplitPane(Component leftComp, Component rightComp)
	{
		this(true, leftComp, rightComp);
	}

	/**
	 * Constructs an scrollable fixed split pane.
	 * 
	 * @param synch whether to synchronize scroll panes and display them without borders
	 * @param leftComp the left component
	 * @param rightComp the right component
	 */
	public AuHScrollableSplitPane(boolean synch, Component leftComp, Component rightComp)
	{
		// The flag is set before the components are added because the setters read it to pick
		// scroll bar policies.
		this();

		synchronize = synch;
		
		setLeftComponent(leftComp);
		setRightComponent(rightComp);
		
		// Listeners are attached only here; replacing a side later leaves the new pane
		// unsynchronized.
		synchronize();
	}

	public JScrollPane getLeftScrollPane()
	{
		return leftScrollPane;
	}

	public JScrollPane getRightScrollPane()
	{
		return rightScrollPane;
	}

	public void setLeftComponent(Component comp)
	{
		if (comp == null)
		{
			if (leftComponent != null)
			{
				remove(leftComponent);
				
				leftComponent = null;
			}
		}
		else
		{
			leftScrollPane = new JScrollPane(comp);
			
			if (synchronize)
			{
				// With sync on, only the right pane shows a vertical bar; the left follows it
				// through the listeners.
				leftScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
				leftScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				leftScrollPane.setBorder(null);
			}
			
			// Each call makes a new scroll pane, so getLeftScrollPane() returns the latest
			// wrapper.
			add(leftScrollPane, JSplitPane.LEFT);
		}
	}

	public void setRightComponent(Component comp)
	{
		if (comp == null)
		{
			if (rightComponent != null)
			{
				remove(rightComponent);
						
				rightComponent = null;
			}
		}
		else
		{
			rightScrollPane = new JScrollPane(comp);
			
			if (synchronize)
			{
				rightScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				rightScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				rightScrollPane.setBorder(null);
			}
			
			add(rightScrollPane, JSplitPane.RIGHT);
		}
	}

	public void synchronize()
	{
		if (synchronize && leftScrollPane != null && rightScrollPane != null)
		{
		    JScrollBar sb1 = leftScrollPane.getVerticalScrollBar();
		    JScrollBar sb2 = rightScrollPane.getVerticalScrollBar();
		    
			// Each bar copies its value to the other; setting an equal value fires no further
			// event, which ends the ping-pong.
			sb1.addAdjustmentListener(new ScrollSynchronizer(sb2));
			sb2.addAdjustmentListener(new ScrollSynchronizer(sb1));
		}
	}
	
	private class ScrollSynchronizer implements AdjustmentListener
	{
		private JScrollBar sb;

		public ScrollSynchronizer(JScrollBar sb)
		{
			this.sb = sb;
		}

		public void adjustmentValueChanged(AdjustmentEvent event)
		{
			sb.setValue(event.getValue());
		}
	}

	/**
	 * Returns preferred size of viewport.
	 * @return the preferred viewport size
	 */
	public Dimension getPreferredScrollableViewportSize()
	{
		return super.getPreferredSize();
	}

	/** 
	 * Returns scrollable block increment for passed parameters
	 * 
	 * @param visibleRect rectangle that is visible now
	 * @param orientation direction of increment
	 * @param direction direction to roll (positive or negative)
	 * @return block increment
	 */
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		// One pixel per block and unit step, so the viewport scrolls in the smallest steps.
		return 1;
	}

	/**
	 * Returns <code>true</code> if the viewport should always force the height 
	 * of this <code>Scrollable</code> to match the height of the viewport.
	 *
	 * @return <code>true</code> if a viewport should force the 
	 *	<code>Scrollable</code>'s height to match its own
	 */
	public boolean getScrollableTracksViewportHeight()
	{
		// Tracking both dimensions makes the pane fill the viewport instead of scrolling as a
		// whole.
		return true;
	}

	/**
	* Returns <code>true</code> if the viewport should always force the width 
	* of this <code>Scrollable</code> to match the width of the viewport.
	* .
	*
	* @return <code>true</code> if a viewport should force the Scrollables 
	*	width to match its own.
	*/
	public boolean getScrollableTracksViewportWidth()
	{
		return true;
	}

	/**
	* Returns the scroll unit increment; always one pixel.
	*
	* @param visibleRect The view area visible within the viewport
	* @param orientation Either SwingConstants.VERTICAL or 
	*	SwingConstants.HORIZONTAL.
	* @param direction Less than zero to scroll up/left, 
	*	greater than zero for down/right.
	*
	* @return unitIncrement
	*
	*/
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		return 1;
	}
}
