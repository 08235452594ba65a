/*
 * Callback that receives the whole list of selected regions each time the region selection
 * changes.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.RegionList;

import java.util.EventListener;

public interface RegionSelectionListener
        extends EventListener {
    public void changeRegionSelectionPerformed(RegionList regions);
}
