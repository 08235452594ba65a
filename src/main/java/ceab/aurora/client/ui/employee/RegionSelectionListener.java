package ceab.aurora.client.ui.employee;

import ceab.aurora.business.RegionList;

import java.util.EventListener;

/**
 * Интерфейс для оповещения слушателей о выборе регионов.
 */
public interface RegionSelectionListener extends EventListener {
    /**
     * Gets the regions selected at the time of the change, possibly an empty list.
     */
    public void changeRegionSelectionPerformed(RegionList regions);
}
