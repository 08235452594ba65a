/*
 * Edits one direct-delivery template: a grid with the template's name and comment, a plant list, a
 * storage-location list narrowed to the selected plants, and the product list of direct
 * deliveries. prepare builds the views and the layout, and resume then fills them from object
 * storage, so prepare must run first or resume would reach views that are still null. The plant
 * listener and the storage-location filter share one set of plant SAP codes.
 * selectedStorageLocationOid keeps the chosen supplier location across the refreshes that each
 * plant-selection change causes. UpdateDDTemplateAction later reads the grid, the selected
 * location and the selected products from this form.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.Plant;
import compass.aurora.business.orders.DDTemplate;
import compass.aurora.business.orders.DirectDeliveryBulk;
import compass.aurora.business.transport.StorageLocation;
import compass.aurora.business.transport.StorageLocationList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EditDDTemplateForm extends AuForm {
    private PlantListView plantListView;               //Завод грузоотправителя
    private StorageLocationListView storageLocationListView;   //Грузоотправитель
    /**
     * Set from the template's supplier location in resume and from the user's pick in the
     * storage-location listener. After each plant change it is selected again, so the pick
     * survives the refresh whenever its plant is still selected.
     */
    private OID selectedStorageLocationOid;            //Выделенный склад отгрузки

    /**
     * Package-visible, like ddtGridView, because UpdateDDTemplateAction reads both fields
     * directly.
     */
    DirectDeliveryBulkView productListView;            //Список прямых поставок по одной ДД

    /**
     * Shows the template's name and comment. UpdateDDTemplateAction calls updateBO on it before it
     * reads the template.
     */
    AuGridView ddtGridView = new AuGridView(2, 1) {
        public void init() {
            descriptor.addColumn(new AuTableColumn("Название", "Name", DDTemplate.Name_OA, 200), true);
            descriptor.addColumn(new AuTableColumn("Комментарий", "Comment", DDTemplate.Comment_OA, 200), true);
        }
    };

    public EditDDTemplateForm(AuPane pane) {
        super(pane);
    }

    public void resume() throws Exception {

        ObjectStorage stor = getPane().getApplication().getObjectStorage();

        // The template and the storage-location list are fetched by class name, so both must
        // already be in storage under those keys.
        DDTemplate ddf = (DDTemplate) stor.get(DDTemplate.class.getName());
        ddtGridView.setBusinessObject(ddf);

        StorageLocationList storageLocationList = (StorageLocationList) stor.get(StorageLocationList.class.getName());
        // The plant choices come from the storage-location list itself, so every plant shown has a
        // location list to filter.
        plantListView.setPlantList(storageLocationList.takePlantList());
        storageLocationListView.setStorageLocationList(storageLocationList);

        StorageLocation supplierStorageLocation = ddf.getSupplierStorageLocation();
        // A template without a supplier location leaves the old OID and the plant selection as
        // they are. The storage list stays empty until a plant is selected, because its filter
        // reads the plant-code set.
        if (supplierStorageLocation != null) {
            selectedStorageLocationOid = supplierStorageLocation.getOid();
            StorageLocation selectedStorageLocation = (StorageLocation) storageLocationList.getBO(selectedStorageLocationOid);
            // The plant comes from the entry in the loaded list that has the template's OID, not
            // from the template's own location object.
            plantListView.setSelectedObject(selectedStorageLocation.getPlant().getOid());
        }
        BusinessObject ddBulk = stor.get(DirectDeliveryBulk.class.getName());
        productListView.setBusinessObject(ddBulk);
    }

    @Override
    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(InquiryActions.UPDATE_DD_LIST);
        // One set shared by reference. The plant listener rewrites it, and the storage-location
        // filter reads it. As a HashSet it holds each code once, even when several selected plants
        // share a code.
        final Collection<String> selectedPlantsSapCodes = new HashSet<String>();
        storageLocationListView = new StorageLocationListView(selectedPlantsSapCodes);
        storageLocationListView.setLeadingPane(new AuPanelView("Склады отгрузки"));
        storageLocationListView.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Mid-drag selection events are skipped, so the OID is updated only once the
                // selection settles.
                if (e.getValueIsAdjusting()) return;
                StorageLocation selectedStorageLocation = (StorageLocation) storageLocationListView.getSelectedObject();
                // A cleared selection keeps the previous OID, so a location hidden by a plant
                // change is selected again when its plant comes back.
                if (selectedStorageLocation == null) return;
                selectedStorageLocationOid = selectedStorageLocation.getOid();
            }
        });

        plantListView = new PlantListView();
        plantListView.setLeadingPane(new AuPanelView("Заводы"));
        plantListView.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) return;
                // The set is rebuilt on every settled change. With no plants selected it is empty,
                // and the storage list then shows no rows.
                selectedPlantsSapCodes.clear();
                BusinessObject[] businessObjects = plantListView.getSelectedObjects();
                for (BusinessObject businessObject : businessObjects) {
                    Plant plant = (Plant) businessObject;
                    selectedPlantsSapCodes.add(plant.getSapCode());
                }
                // refresh applies the new codes, and then the remembered location is selected
                // again. For example, selecting plants A and B shows the locations of both and
                // keeps the earlier pick if it belongs to A or B.
                storageLocationListView.refresh();
                storageLocationListView.setSelectedObject(selectedStorageLocationOid);
            }
        });

        productListView = new DirectDeliveryBulkView(this);

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        split.setDividerLocation(300);
        JPanel left = new JPanel(new BorderLayout());
        left.add(ddtGridView, BorderLayout.NORTH);

        JSplitPane storageSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        storageSplit.setTopComponent(plantListView);
        storageSplit.setBottomComponent(storageLocationListView);
        // Gives the plant list and the storage list equal shares of any resizing.
        storageSplit.setResizeWeight(0.5);

        left.add(storageSplit, BorderLayout.CENTER);
        split.setLeftComponent(left);

        split.setRightComponent(productListView.getMainPanel());
        getForm().add(split);
    }

    public AuGridView getDdtGridView() {
        return ddtGridView;
    }

    public PlantListView getPlantListView() {
        return plantListView;
    }

    public StorageLocationListView getStorageLocationListView() {
        return storageLocationListView;
    }

    public DirectDeliveryBulkView getProductListView() {
        return productListView;
    }
}
