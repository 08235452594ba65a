/*
 * An abstract grid view that passes its label and value widths straight to AuGridView and adds one
 * hook, refreshHelper, whose two flags are interpreted by subclasses.
 */
package ceab.aurora.client.ui.md;

import ceab.aurora.client.ui.AuGridView;

public abstract class AuMSTH_gridView extends AuGridView {

	public AuMSTH_gridView(int lblsWidth, int vlsWidth) {
		super(lblsWidth, vlsWidth);
	}

	public AuMSTH_gridView(int lblsWidth, int vlsWidth, boolean oneColumn) {
		super(lblsWidth, vlsWidth, oneColumn);
	}
	
	public abstract void refreshHelper(boolean condition, boolean value);

}
