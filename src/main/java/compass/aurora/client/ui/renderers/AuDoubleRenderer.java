/*
 * Right-aligns cells on top of the base renderer, passing optional foreground and background
 * colors through to it.
 */
package compass.aurora.client.ui.renderers;

import java.awt.Color;

public class AuDoubleRenderer
    extends AuRenderer
{

    public AuDoubleRenderer(Color b)
    {
        super(b);
        setHorizontalAlignment(RIGHT);
    }

    public AuDoubleRenderer(Color f, Color b)
    {
        super(f, b);
        setHorizontalAlignment(RIGHT);
    }

    public AuDoubleRenderer()
    {
        setHorizontalAlignment(RIGHT);
    }
}
