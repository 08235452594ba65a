/*
 * Base renderer with its text aligned right.
 */
package compass.aurora.client.ui.renderers;

public class AuIntegerRenderer
    extends AuRenderer
{
    public AuIntegerRenderer()
    {
        setHorizontalAlignment(RIGHT);
    }
}
