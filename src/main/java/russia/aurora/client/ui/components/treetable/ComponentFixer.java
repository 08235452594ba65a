/*
 * Holds a fixed set of display settings for a component: background, foreground, font and
 * horizontal alignment, plus a changeable tooltip flag. Settings can come from a parent fixer. A
 * null colour or font, or a negative alignment, takes the parent's value, so a chain of fixers
 * gets each setting from the nearest one that sets it. The parentless constructors keep the given
 * values as they are, nulls included.
 */
package russia.aurora.client.ui.components.treetable;

import java.awt.Color;
import java.awt.Font;

public class ComponentFixer 
	{
	public boolean isOwnToolTip()
		{
		return ownToolTip;
		}

	public void setOwnToolTip(boolean ownToolTip)
		{
		this.ownToolTip = ownToolTip;
		}
	private boolean ownToolTip = true;	

	/**
	 * The parent must be non-null, because its tooltip flag is read. Alignment is passed as 2,
	 * which is not negative, so it is never inherited here.
	 */
	public ComponentFixer(ComponentFixer parent, Color background, Font componentFont, Color foreground)
	    {
		this(parent, background,componentFont, foreground, 2, parent.isOwnToolTip());
	    }
	
	/**
	 * Each setting is resolved on its own. For example, a parent with alignment 4 and a child
	 * given -1 yields 4. The tooltip flag always comes from the argument, never from the parent.
	 */
	public ComponentFixer(ComponentFixer parent, Color background, Font componentFont, Color foreground, int hAlign, boolean ownToolTip)
	    {
	 
		Color parentBackground;
		Font parentFont;
		Color parentForeground;
		int parentAlign;
		if(parent==null)
			{
			parentBackground = background;
			parentFont = componentFont;
			parentForeground = foreground;
			parentAlign = hAlign;
			}
		else
			{
			if(background == null)
				{
				parentBackground = parent.getBackground();
				}
			else
				{
				parentBackground = background;
				}
			if(foreground == null)
				{
				parentForeground = parent.getForeground();
				}
			else
				{
				parentForeground = foreground;
				}
			if(componentFont == null)
				{
				parentFont = parent.getComponentFont();
				}
			else
				{
				parentFont = componentFont;
				}
			if(hAlign < 0)
				{
				parentAlign = parent.getHAlign();
				}
			else
				{
				parentAlign = hAlign;
				}
			}
	    this.hAlign = parentAlign;
	    this.background = parentBackground;
	    this.componentFont = parentFont;
	    this.foreground = parentForeground;
	    this.ownToolTip = ownToolTip;
	    }
	
	public ComponentFixer(Color background, Font componentFont, Color foreground, boolean ownToolTip)
		{
		this(background, componentFont, foreground, 2, ownToolTip);
		}

    public ComponentFixer(Color background, Font componentFont, Color foreground, int hAlign, boolean ownToolTip)
        {
        this(null, background, componentFont, foreground, hAlign, ownToolTip);
        }

    public Color getBackground()
        {
        return background;
        }
    public Font getComponentFont()
        {
        return componentFont;
        }
    public Color getForeground()
        {
        return foreground;
        }
    public int getHAlign()
        {
        return hAlign;
        }


	private final Font componentFont;
    private final Color background;
    private final Color foreground;
    private final int hAlign;
	}
