/*
 * Shows date cells as text. AuDate values are formatted with a pattern that defaults to
 * dd.MM.yyyy, and any other value is printed with toString.
 */
package compass.aurora.client.ui.renderers;

import core.aurora.service.datatypes.AuDate;

public class AuDateRenderer
	extends AuSimpleRenderer
{
	/**
	 * Stays at this default when a constructor without a pattern is used.
	 */
	private String dateFormat = "dd.MM.yyyy";

	public AuDateRenderer()
	{
		super();
	}

	public AuDateRenderer(boolean bold)
	{
		this(bold, LEFT);
	}

	public AuDateRenderer(int align)
	{
		this(false, align);
	}

	public AuDateRenderer(boolean bold, int align)
	{
		super(bold, align);
	}

	/**
	 * Constructors given a pattern align right unless told otherwise, while the bold-only
	 * constructor aligns left.
	 */
	public AuDateRenderer(String dateFormat)
	{
		this(dateFormat, false, RIGHT);
	}

	public AuDateRenderer(String dateFormat, boolean bold)
	{
		this(dateFormat, bold, RIGHT);
	}

	public AuDateRenderer(String dateFormat, int align)
	{
		this(dateFormat, false, align);
	}

	public AuDateRenderer(String dateFormat, boolean bold, int align)
	{
		this(bold, align);
		this.dateFormat = dateFormat;
	}

	@Override
	protected void setValue(Object value)
	{
		// A null value gives an empty cell.
		String str = "";
		if (value != null)
		{
			if (value instanceof AuDate)
			{
				str = ((AuDate)value).format(dateFormat);
			}
			else
			{
				str = value.toString();
			}
		}
		setText(str);
	}
}
