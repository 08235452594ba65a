/*
 * Edits one direct delivery template. A name and comment grid sits top left, plant and storage
 * location lists below it are used to pick the supplier storage location, and the product
 * selection view fills the right side. prepare builds the layout and wires the listeners. resume,
 * which needs the views from prepare, binds the DDTemplate, StorageLocationList and
 * DirectDeliveryBulk that EditDDTemplateAction prepared in object storage. Choosing plants fills a
 * shared set of plant SAP codes used by the storage location view, and the last chosen storage
 * location OID is reapplied after each plant change.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.Plant;
import ceab.aurora.business.orders.DDTemplate;
import ceab.aurora.business.orders.DirectDeliveryBulk;
import ceab.aurora.business.transport.StorageLocation;
import ceab.aurora.business.transport.StorageLocationList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.service.ObjectStorage;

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

public class EditDDTemplateForm extends AuForm
{
	private PlantListView plantListView;
	private StorageLocationListView storageLocationListView;
	/**
	 * Not cleared when the storage location list loses its selection, so after a plant change the
	 * last chosen location is selected again.
	 */
	private OID selectedStorageLocationOid;

	/**
	 * Package-visible and created in prepare, so it is null until prepare runs.
	 */
	DirectDeliveryBulkView productListView;

	AuGridView ddtGridView = new AuGridView(2, 1)
	{
		@Override
		public void init()
		{
			// Both columns bind through the DDTemplate accessors Name_OA and Comment_OA.
			descriptor.addColumn(new AuTableColumn("Название", "Name", DDTemplate.Name_OA, 200), true);
			descriptor.addColumn(new AuTableColumn("Комментарий", "Comment", DDTemplate.Comment_OA, 200), true);
		}
	};

	public EditDDTemplateForm(AuPane pane)
	{
		super(pane);
	}

	public void resume() throws Exception
	{
		ObjectStorage stor = getPane().getApplication().getObjectStorage();
		DDTemplate ddf = (DDTemplate)stor.get(DDTemplate.class.getName());
		ddtGridView.setBusinessObject(ddf);

		StorageLocationList storageLocationList = (StorageLocationList)stor.get(StorageLocationList.class.getName());
		plantListView.setPlantList(storageLocationList.takePlantList());
		storageLocationListView.setStorageLocationList(storageLocationList);

		// If the template has a supplier storage location, its OID is kept and its plant is
		// selected. The location must be found by OID in storageLocationList, because getPlant is
		// called on the result.
		StorageLocation supplierStorageLocation = ddf.getSupplierStorageLocation();
		if (supplierStorageLocation != null)
		{
			selectedStorageLocationOid = supplierStorageLocation.getOid();
			StorageLocation selectedStorageLocation = (StorageLocation)storageLocationList.getBO(selectedStorageLocationOid);
			plantListView.setSelectedObject(selectedStorageLocation.getPlant().getOid());
		}

		BusinessObject ddBulk = stor.get(DirectDeliveryBulk.class.getName());
		productListView.setBusinessObject(ddBulk);
	}

	public void prepare() throws Exception
	{
		createToolBarButton(SystemActions.BACK);
		createToolBarButton(InquiryActions.UPDATE_DD_LIST);
		// Shared set: the plant listener fills it and the storage location view is built with it.
		// It is final so the anonymous listener can capture it.
		final Collection<String> selectedPlantsSapCodes = new HashSet<String>();
		storageLocationListView = new StorageLocationListView(selectedPlantsSapCodes);
		storageLocationListView.setLeadingPane(new AuPanelView("Склады отгрузки"));
		storageLocationListView.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Adjusting events are skipped, and an empty selection keeps the previous OID.
				if (e.getValueIsAdjusting())
					return;
				StorageLocation selectedStorageLocation = (StorageLocation) storageLocationListView.getSelectedObject();
				if (selectedStorageLocation == null)
					return;
				selectedStorageLocationOid = selectedStorageLocation.getOid();
			}
		});
		plantListView = new PlantListView();
		plantListView.setLeadingPane(new AuPanelView("Заводы"));
		plantListView.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if (e.getValueIsAdjusting())
					return;
				// The set is rebuilt from the whole current plant selection each time; picking
				// plants A and B yields the codes of A and B.
				selectedPlantsSapCodes.clear();
				BusinessObject[] businessObjects = plantListView.getSelectedObjects();
				for (int i = 0; i < businessObjects.length; i++)
				{
					Plant plant = (Plant)businessObjects[i];
					selectedPlantsSapCodes.add(plant.getSapCode());
				}
				// refresh runs before setSelectedObject, so the remembered location is selected
				// among the refreshed rows.
				storageLocationListView.refresh();
				storageLocationListView.setSelectedObject(selectedStorageLocationOid);
			}
		});
		productListView = new DirectDeliveryBulkView(this);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// The left side starts 300 pixels wide. Resize weight 0.5 splits extra height evenly
		// between the plant and storage lists.
		split.setDividerLocation(300);
		{
			JPanel left = new JPanel(new BorderLayout());
			left.add(ddtGridView, BorderLayout.NORTH);
			JSplitPane storageSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
			storageSplit.setTopComponent(plantListView);
			storageSplit.setBottomComponent(storageLocationListView);
			storageSplit.setResizeWeight(0.5);
			left.add(storageSplit, BorderLayout.CENTER);
			split.setLeftComponent(left);
		}

		split.setRightComponent(productListView.getMainPanel());
		getForm().add(split);
	}

	public AuGridView getDdtGridView()
	{
		return ddtGridView;
	}

	public PlantListView getPlantListView()
	{
		return plantListView;
	}

	public StorageLocationListView getStorageLocationListView()
	{
		return storageLocationListView;
	}

	public DirectDeliveryBulkView getProductListView()
	{
		return productListView;
	}
}
