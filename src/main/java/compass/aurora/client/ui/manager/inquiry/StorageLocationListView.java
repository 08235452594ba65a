/*
 * Lists storage locations with plant, code and remark, and allows only one to be selected. Rows
 * are filtered by a collection of plant SAP codes that the caller owns. The caller changes that
 * collection and calls refresh to re-apply the filter.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.transport.StorageLocation;
import compass.aurora.business.transport.StorageLocationList;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.ListViewFilterAdapter;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.UnionTableModel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;

import java.util.Collection;

import javax.swing.ListSelectionModel;

public class StorageLocationListView extends AuObjectListView{
    /**
     * The caller's own collection, not a copy, so codes the caller adds or clears take effect on
     * the next refresh.
     */
    Collection selectedPlantsSapCodes;
    ListViewFilterAdapter filterAdapter;

    public StorageLocationListView(final Collection selectedPlantsSapCodes) {
        this.selectedPlantsSapCodes = selectedPlantsSapCodes;
        // The row filter is built once in the constructor and keeps reading the shared collection,
        // so it never needs rebuilding.
        filterAdapter = new ListViewFilterAdapter() {
            public boolean isItemMustBeShowing(BusinessObject bo) {
                StorageLocation storageLocation = (StorageLocation) bo;
                // A location is shown only when its plant's SAP code is in the collection. An
                // empty collection hides every row.
                return StorageLocationListView.this.selectedPlantsSapCodes.contains(storageLocation.getPlant().getSapCode());
            }
        };
    }

    public void init(){
        descriptor.addColumn(new AuTableColumn("Завод", StorageLocation.PlantTitle_OA));
        descriptor.addColumn(new AuTableColumn("Код", StorageLocation.SapCode_OA));
        descriptor.addColumn(new AuTableColumn("Описание", StorageLocation.Remark_OA));
    }

    public StorageLocationList getStorageLocationList(){
        return (StorageLocationList) getBusinessObject();
    }

    public void setStorageLocationList(StorageLocationList storageLocationList){
        setBusinessObjectList(storageLocationList);
    }

    protected void renderTable(AuTable table) {
        super.renderTable(table);
        // Single selection, because UpdateDDTemplateAction takes one selected location as the
        // template's supplier.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Table models are built through the filter adapter so the row filter above decides which
     * locations appear.
     */
    protected UnionTableModel createUnionTableModel(BusinessObjectList bolist, TableModelDescriptor descriptor) throws NoSuchAccessorException {
        return filterAdapter.createUnionTableModel(bolist, descriptor);
    }

}
