/*
 * Provides a form for linking direct-delivery templates to distributor delivery addresses.
 * resume() fills three list views with the distributor, template and assignment lists held in the
 * application's object storage. AssignDirectDeliveryListsAction loads all three lists before it
 * switches to this form. prepare() builds the toolbar and the split layout, and wires distributor
 * selection to refresh the assignment view. The assignment view builds its rows through
 * assignmentFilterAdapter, so it shows only assignments for the selected distributors. The
 * "Назначить" button builds one NEW DirectDeliveryFilter per selected distributor and adds it to
 * that view.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.orders.DDTemplate;
import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.ListViewFilterAdapter;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.UnionTableModel;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.quota.DateColumnEditor;
import ceab.aurora.client.ui.quota.DateColumnRenderer;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.BusinessObjectState;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AssignDirectDeliveryListForm extends AuForm {

	/**
	 * Multiple selection lets one click of "Назначить" create an assignment for several
	 * distributors at once, and lets the assignment view show rows for several distributors
	 * together.
	 */
	DistributorListView distributorListView = new DistributorListView() {
		protected void renderTable(AuTable table) {
			super.renderTable(table);
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
	};
	
	/**
	 * Single selection matches AddAssignmentAction, which reads exactly one template through
	 * getSelectedObject.
	 */
	private AuObjectListView ddfListView = new AuObjectListView() {

		public void init() {
			descriptor.addColumn("Название", "Name");
			descriptor.addColumn("Комментарий", "Comment");
		}

		protected void renderTable(AuTable table) {
			super.renderTable(table);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		
	};
	
	/**
	 * The first four columns are read-only text; the two date columns also take a date renderer
	 * and editor.
	 */
	private AuObjectListView ddAssignmentListView = new AuObjectListView() {
		public void init() {
			getDescriptor().addColumn(
					new AuTableColumn("Клиент", DirectDeliveryFilter.DistributorName_OA)
					);
			getDescriptor().addColumn(
					new AuTableColumn("Код адреса", DirectDeliveryFilter.DistributorAddressSapCode_OA)
					);
			getDescriptor().addColumn(
					new AuTableColumn("Адрес", DirectDeliveryFilter.DistributorAddressName_OA)
					);
			getDescriptor().addColumn(
					new AuTableColumn("Список", DirectDeliveryFilter.DdTemplateName_OA)
					);
			getDescriptor().addColumn(
					new AuTableColumn("Нач. дата", null, DirectDeliveryFilter.StartDate_OA, 70),
					true,
					new DateColumnRenderer(),
					new DateColumnEditor()	
					);
			getDescriptor().addColumn(
					new AuTableColumn("Кон. дата", null, DirectDeliveryFilter.FinishDate_OA, 70),
					true,
					new DateColumnRenderer(),
					new DateColumnEditor()	
					);

		}
		
		protected void renderTable(AuTable table) {
			super.renderTable(table);
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
		
		// Delegates row building to assignmentFilterAdapter, so each refresh drops assignments
		// whose address does not belong to a currently selected distributor. The field is read at
		// call time, not when this view is created.
		protected UnionTableModel createUnionTableModel(BusinessObjectList bolist, TableModelDescriptor descriptor) throws NoSuchAccessorException {
			return assignmentFilterAdapter.createUnionTableModel(bolist, descriptor);
		}
		
	};
	
	ListViewFilterAdapter assignmentFilterAdapter = new ListViewFilterAdapter() {

		// Compares the filter's address id only with the first address of each selected
		// distributor. For example, with distributors A and B selected, a filter is shown if its
		// address id equals the oid of A's or B's address at index 0. With no distributor selected
		// the loop does not run and every filter is hidden.
		protected boolean isItemMustBeShowing(BusinessObject bo) {
			DirectDeliveryFilter ddFilter = (DirectDeliveryFilter)bo;
			BusinessObject[] sda = distributorListView.getSelectedObjects();
			for (BusinessObject aSda : sda) {
				Distributor distributor = (Distributor)aSda;
				Address distributorAddress = (Address) distributor.getAddresses().getBO(0);
				if (ddFilter.getDistributorAddressId().equals(distributorAddress.getOid())) {
					return true;
				}
			}
			return false;
		}		
	};

	private JScrollPane scroll;
	private JLabel lDistr = new JLabel("Выбранные дистрибьюторы");
	
	/**
	 * Both date fields start at today's date. Only the finish date is checked when an assignment
	 * is added.
	 */
	private AuCalendarField newAssignmentStartDateField = new AuCalendarField("dd.MM.yyyy", new AuDate(new Date()));
	private AuCalendarField newAssignmentFinishDateField = new AuCalendarField("dd.MM.yyyy", new AuDate(new Date()));
	
	
	
	public AssignDirectDeliveryListForm(AuPane pane) {
		super(pane);
		lDistr.setForeground(AuColor.COLOR_FORE);
	}

	/**
	 * Reads the lists from storage by class name, so they must already be stored when the form
	 * resumes.
	 */
	public void resume() throws Exception {
		ObjectStorage stor = getPane().getApplication().getObjectStorage();
		distributorListView.setBusinessObject(stor.get(DistributorList.class.getName()));
		distributorListView.add(lDistr, BorderLayout.NORTH);
		BusinessObject ddfl = stor.get(DDTemplateList.class.getName());
		ddfListView.setBusinessObject(ddfl);
		BusinessObject assignments = stor.get(DirectDeliveryFilterList.class.getName());
		ddAssignmentListView.setBusinessObject(assignments);
	}

	public void prepare() throws Exception {

		createToolBarButton(SystemActions.BACK);
		createToolBarButton(InquiryActions.SAVE_DD_ASSIGNMENT);
		createToolBarButton(InquiryActions.REMOVE_DD_ASSIGNMENT);

		// Skips intermediate events while the selection is still being dragged, so the filtered
		// refresh runs once per finished selection change.
		distributorListView.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting()) return;
				ddAssignmentListView.refresh();
			}
		});

		scroll = new JScrollPane(ddAssignmentListView);
		
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        split.setDividerLocation(300);
        
        JPanel left = new JPanel();
		left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
		left.add(distributorListView);
		left.add(ddfListView);
        
		
		JPanel assignPnl = new JPanel(new BorderLayout());

		// Labels sit in column 0 and the date fields in column 1, one row each. The button in
		// column 2 spans both rows and is anchored to the bottom, level with the finish date.
		JPanel pnl = new JPanel(new GridBagLayout());
		pnl.setBorder(new EmptyBorder(new Insets(4,4,4,4)));
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(0, 0, 0, 5);
		pnl.add(new JLabel("Нач. дата"), constraints);

		GridBagConstraints constraints1 = new GridBagConstraints();
		constraints1.gridx = 0;
		constraints1.gridy = 1;
		constraints1.insets = new Insets(7, 0, 0, 5);
		pnl.add(new JLabel("Кон. дата"), constraints1);
		
		GridBagConstraints constraints2 = new GridBagConstraints();
		constraints2.gridx = 1;
		constraints2.gridy = 0;
		pnl.add(newAssignmentStartDateField, constraints2);

		GridBagConstraints constraints3 = new GridBagConstraints();
		constraints3.gridx = 1;
		constraints3.gridy = 1;
		constraints3.insets = new Insets(7, 0, 0, 0);
		pnl.add(newAssignmentFinishDateField, constraints3);

		GridBagConstraints constraints4 = new GridBagConstraints();
		constraints4.gridx = 2;
		constraints4.gridy = 0;
		constraints4.gridheight = 2;
		constraints4.anchor = GridBagConstraints.SOUTH;
		constraints4.insets = new Insets(0, 10, 0, 0);
		pnl.add(new AuButton(new AddAssignmentAction("Назначить")), constraints4);
		
		assignPnl.add(pnl, BorderLayout.WEST);
		left.add(assignPnl);

		split.setLeftComponent(left);
        split.setRightComponent(scroll);

		getForm().add(split);
	}

	public AuObjectListView getDdAssignmentListView() {
		return ddAssignmentListView;
	}
	
	/**
	 * Reloads assignments for every distributor in the distributor view, not only the selected
	 * ones. It passes their distinct oids as the "DistributorIds" criterion and consumes the next
	 * progress step. The view then gets the new list in place of the old one.
	 */
	public void updateDdAssignmentListView() throws AuException {
		DistributorList distributorList = (DistributorList)distributorListView.getBusinessObjectList();
		ObjectStorage storage = getApplication().getObjectStorage();
		BusinessObject assignments = storage.get(
				DirectDeliveryFilterList.class.getName(),
				new AuCriteria("DistributorIds", distributorList.getOidsWithNoDuplicate()),
				getApplication().getProgressWatcher().getNextProgressStep());
		ddAssignmentListView.setBusinessObject(assignments);
	}
	
	/**
	 * Validates the selection and the finish date, then appends one unsaved assignment per
	 * selected distributor to the assignment view's list.
	 */
	private class AddAssignmentAction extends AbstractAction {
		public AddAssignmentAction(String name) {
			super(name);
		}
		public void actionPerformed(ActionEvent event) {
            BusinessObject[] selectedDistributors = distributorListView.getSelectedObjects();
			DDTemplate selectedTemplate = (DDTemplate)ddfListView.getSelectedObject();
			// A missing distributor selection and a missing template both show the same alert.
			if (selectedDistributors.length == 0 || selectedTemplate == null) {
				alert("Не выбран список прямых поставок");
				return;
			}
			Date finishDate = DateUtil.getDate((AuDate)newAssignmentFinishDateField.getValue());
			// A negative result means the finish date lies before today, so the assignment is
			// rejected. A finish date of today passes.
			if (DateUtil.compareDates(finishDate, new Date()) < 0) {
				alert("Конечная дата не должна быть меньше текущей даты");
				return;
			}
			// The finish date is rebuilt from the converted Date; the start date is taken from the
			// field as it stands.
			AuDate finishAuDate = new AuDate(finishDate);
			AuDate startAuDate = (AuDate)newAssignmentStartDateField.getValue();
			for (BusinessObject selectedDistributor : selectedDistributors) {
				Distributor distributor = (Distributor)selectedDistributor;
				AddressList addressList = distributor.getAddresses();
				// Each distributor must have exactly one address, because the filter is keyed by
				// that single address. Any other count throws out of the event handler.
				if (addressList.size() != 1) {
					throw new IllegalStateException();
				}
				Address distributorAddress = (Address) addressList.getBO(0);
				DirectDeliveryFilterList filterList = (DirectDeliveryFilterList) ddAssignmentListView.getBusinessObjectList();
				// The duplicate check searches only the list currently held by the assignment
				// view. On a match the method returns at once, so later distributors are skipped
				// and the refresh below is not reached.
				if (filterList.getFilter(selectedTemplate.getOid(), distributorAddress.getOid()) != null) {
					alert("Заданная пара \"Шаблон поставки -- Адрес дистрибьютора\" уже существует");
					return;
				}
				// Copies the names and SAP code into the filter so the assignment table can show
				// them without further lookups.
				DirectDeliveryFilter filter = new DirectDeliveryFilter();
				filter.setDdTemplateId(selectedTemplate.getOid());
				filter.setDdTemplateName(selectedTemplate.getHeader().getName());
				filter.setDdTemplateStorageLocationId(selectedTemplate.getHeader().getStorage().getOid());
				filter.setDistributorAddressId(distributorAddress.getOid());
				filter.setDistributorAddressName(distributorAddress.getName());
				filter.setDistributorAddressSapCode(distributorAddress.getSapCode());
				filter.setDistributorName(distributor.getName());
				filter.setStartDate(startAuDate);
				filter.setFinishDate(finishAuDate);
				// The NEW state marks the filter as not yet stored.
				filter.setState(BusinessObjectState.NEW);
				ddAssignmentListView.addBusinessObject(filter);
			}
			// Refreshing runs the rows through the filter adapter again. The new rows appear
			// because their address is the first address of a selected distributor.
			ddAssignmentListView.refresh();
		}		
	}
}
