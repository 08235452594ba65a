/*
 * Shows plants in a table with code and name columns and lets the user select several rows at
 * once.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.Plant;
import ceab.aurora.business.PlantList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuTable;

import core.aurora.client.ui.AuTableColumn;

import javax.swing.ListSelectionModel;

public class PlantListView extends AuObjectListView {

    /**
     * Columns appear in the order they are added to the descriptor.
     */
    public void init() {
        descriptor.addColumn( new AuTableColumn("Код", Plant.SapCode_OA));
        descriptor.addColumn( new AuTableColumn("Название", Plant.Name_OA));
    }

    public void setPlantList(PlantList plantList) {
        setBusinessObjectList(plantList);
    }

     /**
      * The selection mode is set after super.renderTable, so it replaces whatever mode the base
      * rendering left on the table.
      */
     protected void renderTable(AuTable table) {
        super.renderTable(table);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
}
