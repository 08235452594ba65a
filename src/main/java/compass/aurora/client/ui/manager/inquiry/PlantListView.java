/*
 * Lists plants by code and name and allows several to be selected at once. EditDDTemplateForm
 * turns that selection into the SAP codes that filter the storage locations.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.Plant;
import compass.aurora.business.PlantList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuTable;

import core.aurora.client.ui.AuTableColumn;

import javax.swing.ListSelectionModel;

public class PlantListView extends AuObjectListView {
    public void init(){
        descriptor.addColumn(new AuTableColumn("Код", Plant.SapCode_OA));
        descriptor.addColumn(new AuTableColumn("Название", Plant.Name_OA));
    }

    public void setPlantList(PlantList plantList){
        setBusinessObjectList(plantList);
    }

    protected void renderTable(AuTable table) {
        super.renderTable(table);
        // Set after the superclass call, so this mode replaces any mode that renderTable set.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

}
