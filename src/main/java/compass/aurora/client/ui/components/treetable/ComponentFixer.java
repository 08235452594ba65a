/*
 * Holds one set of cell style values (background, foreground, font, horizontal alignment) plus a
 * changeable tooltip flag, and lets a child inherit from a parent. The six-argument constructor
 * does all the work: with no parent it stores the arguments as given; with a parent, each null
 * colour or font and any negative alignment is taken from the parent. The other constructors chain
 * into it, the parentless ones passing a null parent.
 */
package compass.aurora.client.ui.components.treetable;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

public class ComponentFixer
{
  private final Font componentFont;
  private final Color background;
  private final Color foreground;
  private final int hAlign;
  /**
   * The initial true is always replaced, because every constructor ends in the six-argument one,
   * which assigns this field.
   */
  private boolean ownToolTip = true;

  public boolean isOwnToolTip()
  {
    return ownToolTip;
  }

  public void setOwnToolTip(boolean ownToolTip)
  {
    this.ownToolTip = ownToolTip;
  }

  public ComponentFixer(ComponentFixer parent, Color background, Font componentFont, Color foreground)
  {
    // parent must be non-null here, since its tooltip flag is read. Alignment is passed as LEFT,
    // never negative, so this constructor never inherits the parent's alignment.
    this(parent, background, componentFont, foreground, SwingConstants.LEFT, parent.isOwnToolTip());
  }

  public ComponentFixer(ComponentFixer parent, Color background, Font componentFont, Color foreground, int hAlign, boolean ownToolTip)
  {
    int nhAlign;
    Color nbackground;
    Color nforeground;
    Font ncomponentFont;

    // Without a parent, nulls and a negative alignment are stored unchanged; there is nothing to
    // fall back on.
    if (parent == null)
    {
      nbackground = background;
      ncomponentFont = componentFont;
      nforeground = foreground;
      nhAlign = hAlign;
    }
    else
    {
      if (background == null)
      {
        nbackground = parent.getBackground();
      }
      else
      {
        nbackground = background;
      }
      if (foreground == null)
      {
        nforeground = parent.getForeground();
      }
      else
      {
        nforeground = foreground;
      }
      if (componentFont == null)
      {
        ncomponentFont = parent.getComponentFont();
      }
      else
      {
        ncomponentFont = componentFont;
      }
      // Negative means inherit: with hAlign -1 and a parent aligned RIGHT, this fixer gets RIGHT.
      if (hAlign < 0)
      {
        nhAlign = parent.getHAlign();
      }
      else
      {
        nhAlign = hAlign;
      }
    }

    this.hAlign = nhAlign;
    this.background = nbackground;
    this.componentFont = ncomponentFont;
    this.foreground = nforeground;
    // The tooltip flag is never inherited here; it is always the argument.
    this.ownToolTip = ownToolTip;
  }

  public ComponentFixer(Color background, Font componentFont, Color foreground, boolean ownToolTip)
  {
    this(background, componentFont, foreground, SwingConstants.LEFT, ownToolTip);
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
}
