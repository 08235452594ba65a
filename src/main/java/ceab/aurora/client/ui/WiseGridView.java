/*
 * A grid view whose descriptor init stores the descriptor and lays out children in a rowCount by
 * colCount grid.
 */
package ceab.aurora.client.ui;

import java.awt.GridLayout;

public class WiseGridView extends AuGridView
{
	public WiseGridView(int rowcount, int colCount, boolean toplevel)
	{
		super(rowcount, colCount, toplevel);
	}

	public WiseGridView(int rowCount, int colCount)
	{
		this(rowCount, colCount, false);
	}

	public void init()
	{
	}

	public void init(TableModelDescriptor descriptor, int rowCount,
							int colCount)
	{
		this.descriptor = descriptor;
		// Gaps of 5 pixels horizontally and 2 vertically.
		setLayout(new GridLayout(rowCount, colCount, 5, 2));
	}
}
