/*
 * Abstract grid view whose constructors pass straight through to AuGridView, adding one refresh
 * hook that subclasses must implement.
 */
package compass.aurora.client.ui.md;

import compass.aurora.client.ui.AuGridView;

/**
 * The base class for the view, supporting multi-storehouse
 */
public abstract class AuMSTH_gridView extends AuGridView {

public AuMSTH_gridView(int numRow, int numColumn) {
    super(numRow, numColumn);
}

public AuMSTH_gridView(int numRow, int numColumn, boolean isPrint) {
    super(numRow, numColumn, isPrint);
}

/**
 * Callers pass the address-mode and multi-storehouse flags; each subclass decides how they change
 * its display.
 */
abstract public void refreshHelper(boolean addressMode, boolean multiStorehouseSupported);

}
