/*
 * Renders AuDouble cells right aligned with a fixed count of fraction digits, two by default.
 * Other values go to the base renderer's plain text. The editable flag only switches the cell
 * colors to the look-and-feel's editable-cell entries.
 */
package compass.aurora.client.ui.renderers;

import core.aurora.service.datatypes.AuDouble;

import javax.swing.UIManager;

public class AuDoublePresisionRenderer
    extends AuRenderer
{
    /**
     * Number of digits after the point passed to AuDouble.format, e.g. 3 asks for three.
     */
    private int presision;

    public AuDoublePresisionRenderer()
    {
        this(2);
    }

    public AuDoublePresisionRenderer(int presision)
    {
        this(presision, false);
    }

    public AuDoublePresisionRenderer(boolean isEditable)
    {
        this(2, isEditable);
    }

    public AuDoublePresisionRenderer(int presision, boolean isEditable)
    {
        this.presision = presision;
        setHorizontalAlignment(RIGHT);
        if (isEditable)
            setColor(UIManager.getColor("Table.editableCellForeground"),
                UIManager.getColor("Table.editableCellBackground"));
    }

	@Override
	public void setValue(Object value)
	{
        // Null and non-AuDouble values go to the base class, which prints null as empty text.
        if (null != value && value instanceof AuDouble)
            setText(
                ((AuDouble)value).format(
                    ((AuDouble)value).doubleValue(),
                    presision,
                    false));
        else
    		super.setValue(value);
	}
}
