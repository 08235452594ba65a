/*
 * Lists storage locations in a single-selection table with plant, code and description columns.
 * Only locations whose plant SAP code is in the collection given to the constructor are shown. The
 * filtering happens in createUnionTableModel, which hands the list and descriptor to a
 * ListViewFilterAdapter whose test checks membership in that collection.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.business.transport.StorageLocationList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.ListViewFilterAdapter;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.UnionTableModel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;

import javax.swing.ListSelectionModel;
import java.util.Collection;

public class StorageLocationListView extends AuObjectListView {

    /**
     * The reference is kept and read on every filter check, so changes made to the caller's
     * collection take effect in the next table model built.
     */
    Collection selectedPlantsSapCodes;
    ListViewFilterAdapter filterAdapter;

    public StorageLocationListView(Collection selectedPlantsSapCodes) {
        this.selectedPlantsSapCodes = selectedPlantsSapCodes;
        // only storage locations of the selected plants are shown
        filterAdapter = new ListViewFilterAdapter() {
            // For example, with codes {"A1"}, a location whose plant code is "A1" is kept and one
            // with "B2" is hidden. A location with a null plant would throw here.
            public boolean isItemMustBeShowing(BusinessObject bo) {
                StorageLocation storageLocation = (StorageLocation) bo;
                return StorageLocationListView.this.selectedPlantsSapCodes.contains(storageLocation.getPlant().getSapCode());
            }
        };
    }

    public void init() {
        descriptor.addColumn( new AuTableColumn("Завод", StorageLocation.PlantTitle_OA));
        descriptor.addColumn( new AuTableColumn("Код", StorageLocation.SapCode_OA));
        descriptor.addColumn( new AuTableColumn("Описание", StorageLocation.Remark_OA));
    }

    /**
     * The cast assumes the list set through setStorageLocationList is a StorageLocationList.
     */
    public StorageLocationList getStorageLocationList() {
        return (StorageLocationList) getBusinessObject();
    }

    public void setStorageLocationList(StorageLocationList storageLocationList) {
        setBusinessObjectList(storageLocationList);
    }

    /**
     * The selection mode is set after the base rendering so that it takes precedence. With single
     * selection, getSelectedObject names one storage location.
     */
    protected void renderTable(AuTable table) {
        super.renderTable(table);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * The model comes from the adapter, so only rows that pass isItemMustBeShowing appear.
     */
    protected UnionTableModel createUnionTableModel(BusinessObjectList bolist, TableModelDescriptor descriptor) throws NoSuchAccessorException {
        return filterAdapter.createUnionTableModel(bolist, descriptor);
    }
}
