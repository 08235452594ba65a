/*
 * GridBagConstraints with a constructor that sets only the grid cell, leaving other fields
 * default.
 */
package compass.aurora.client.ui;

import java.awt.GridBagConstraints;

public class AuGridBagConstraints extends GridBagConstraints
{
	public AuGridBagConstraints()
	{
	}
	
	public AuGridBagConstraints(int x, int y)
	{
		gridx = x;
		gridy = y;
	}
}
