/*
 * Declares colour and font accessors for a renderer, plus an isFixStyle flag whose meaning is left
 * to each implementer.
 */
package ceab.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

public interface IComponentUIFixer {

	public abstract Color getForeColor ();

	public abstract void setForeColor (Color foreColor);

	public abstract Color getBackColor ();

	public abstract void setBackColor (Color backColor);

	public abstract Font getRendererFont ();

	public abstract void setRendererFont (Font rendererFont);

	public abstract boolean isFixStyle ();

}
