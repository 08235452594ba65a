/*
 * A form for pairing distributor delivery addresses with direct-delivery templates over a date
 * range. The left side stacks a multi-select distributor list, a single-select template list and a
 * panel with start and finish date fields and an assign button. The right side shows the
 * assignment table. resume() fills all three views from ObjectStorage by class name, and prepare()
 * builds the toolbar and layout. prepare() also refreshes the assignment table whenever the
 * distributor selection settles, so assignmentFilterAdapter shows only filters for the first
 * address of each selected distributor. AddAssignmentAction checks the input, then appends new
 * filters marked NEW to that table.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.orders.DDTemplate;
import compass.aurora.business.orders.DDTemplateList;
import compass.aurora.business.orders.DirectDeliveryFilter;
import compass.aurora.business.orders.DirectDeliveryFilterList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuCalendarField;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.ListViewFilterAdapter;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.UnionTableModel;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.quota.DateColumnEditor;
import compass.aurora.client.ui.quota.DateColumnRenderer;
import compass.aurora.service.ObjectStorage;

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
	 * Multiple selection is allowed because the selected distributors decide which assignment rows
	 * are shown and which distributors get a new assignment.
	 */
	DistributorListView distributorListView = new DistributorListView() {
		protected void renderTable(AuTable table) {
			super.renderTable(table);
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
	};
	
	/**
	 * Single selection, so AddAssignmentAction works with exactly one template through
	 * getSelectedObject().
	 */
	private AuObjectListView ddfListView = new AuObjectListView() {
		public void init() {
			getDescriptor().addColumn("Название", "Name");
			getDescriptor().addColumn("Комментарий", "Comment");
		}

		protected void renderTable(AuTable table) {
			super.renderTable(table);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
	};
	
	/**
	 * The two date columns are given their own renderer and editor, while the other columns show
	 * names and codes copied into each DirectDeliveryFilter.
	 */
	private AuObjectListView ddAssignmentListView = new AuObjectListView() {
		public void init() {
			getDescriptor().addColumn(new AuTableColumn("Клиент", DirectDeliveryFilter.DistributorName_OA));
			getDescriptor().addColumn(new AuTableColumn("Код адреса", DirectDeliveryFilter.DistributorAddressSapCode_OA));
			getDescriptor().addColumn(new AuTableColumn("Адрес", DirectDeliveryFilter.DistributorAddressName_OA));
			getDescriptor().addColumn(new AuTableColumn("Список", DirectDeliveryFilter.DdTemplateName_OA));
			getDescriptor().addColumn(new AuTableColumn("Нач. дата", null, DirectDeliveryFilter.StartDate_OA, 70), true, new DateColumnRenderer(), new DateColumnEditor());
			getDescriptor().addColumn(new AuTableColumn("Кон. дата", null, DirectDeliveryFilter.FinishDate_OA, 70), true, new DateColumnRenderer(), new DateColumnEditor());
		}

		protected void renderTable(AuTable table) {
			super.renderTable(table);
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		/**
         * Создает модель таблицы UnionTableModel для представления данных, находящихся
         * в bolist.
         */
        protected UnionTableModel createUnionTableModel(BusinessObjectList bolist, TableModelDescriptor descriptor) throws NoSuchAccessorException {
            // Model creation goes through assignmentFilterAdapter, which ties the rows of this
            // table to the isItemMustBeShowing rule below.
            return assignmentFilterAdapter.createUnionTableModel(bolist, descriptor);
        }


	};
	
	ListViewFilterAdapter assignmentFilterAdapter = new ListViewFilterAdapter() {
		// A row shows when its address id equals the oid of the first address of any selected
		// distributor. For example, with selected distributors whose first addresses are 10 and
		// 20, a filter for address 20 shows and one for 30 does not. With no selection the loop
		// never runs and every row is hidden.
		protected boolean isItemMustBeShowing(BusinessObject bo) {
			DirectDeliveryFilter ddFilter = (DirectDeliveryFilter)bo;
			BusinessObject [] selectedDistributorsArray = distributorListView.getSelectedObjects();
			for (BusinessObject aSelectedDistributorsArray : selectedDistributorsArray) {
				Distributor distributor = (Distributor) aSelectedDistributorsArray;
				Address distributorAddress = (Address)distributor.getAddresses().getBO(0);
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
	 * Both date fields start at today's date.
	 */
	private AuCalendarField newAssignmentStartDateField = new AuCalendarField("dd.MM.yyyy", new AuDate(new Date()));
	private AuCalendarField newAssignmentFinishDateField = new AuCalendarField("dd.MM.yyyy", new AuDate(new Date()));

	public AssignDirectDeliveryListForm(AuPane pane) {
		super(pane);
		
		lDistr.setForeground(AuColor.COLOR_FORE);
	}

	/**
	 * Each call reads the current lists from storage, so anything stored before the form is
	 * switched to shows up here.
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
	
	public void prepare() throws Exception{
		createToolBarButton(SystemActions.BACK);
		createToolBarButton(InquiryActions.SAVE_DD_ASSIGNMENT);
		createToolBarButton(InquiryActions.REMOVE_DD_ASSIGNMENT);
		
		distributorListView.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events while a selection is still being dragged are skipped, so the
				// table refreshes once per finished change.
				if (e.getValueIsAdjusting()) return;
				
				ddAssignmentListView.refresh();
			}
		});
		
		scroll = new JScrollPane(ddAssignmentListView);
		
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// The left panel starts 300 pixels wide.
		split.setDividerLocation(300);
	
		JPanel left = new JPanel();
		left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
		left.add(distributorListView);
		left.add(ddfListView);
		
		JPanel assignPnl = new JPanel(new BorderLayout());
		{
			// Labels sit in column 0 and date fields in column 1. The button is in column 2,
			// spanning both rows and anchored to the bottom, so it lines up with the finish date.
			JPanel pnl = new JPanel(new GridBagLayout());
			pnl.setBorder(new EmptyBorder(new Insets(4, 4, 4, 4)));
			
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.insets = new Insets(0, 0, 0, 5);
			pnl.add(new JLabel("Нач. дата"), constraints);
			
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.insets = new Insets(7, 0, 0, 5);
			pnl.add(new JLabel("Кон. дата"), constraints);
			
			constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.gridy = 0;
			pnl.add(newAssignmentStartDateField, constraints);
			
			constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.gridy = 1;
			constraints.insets = new Insets(7, 0, 0, 0);
			pnl.add(newAssignmentFinishDateField, constraints);
			
			constraints = new GridBagConstraints();
			constraints.gridx = 2;
			constraints.gridy = 0;
			constraints.gridheight = 2;
			constraints.anchor = GridBagConstraints.SOUTH;
			constraints.insets = new Insets(0, 10, 0, 0);
			pnl.add(new AuButton(new AddAssignmentAction("Назначить")), constraints);
		
			assignPnl.add(pnl, BorderLayout.WEST);
		}
		left.add(assignPnl);
		
		split.setLeftComponent(left);
		split.setRightComponent(scroll);
		
		getForm().add(split);
	}

	public AuObjectListView getDdAssignmentListView() {
		return ddAssignmentListView;
	}

	/**
	 * Reloads assignments for every distributor held by the distributor view, not only the
	 * selected ones, passing their oids without duplicates and taking the next progress step. The
	 * resulting list replaces the table's contents.
	 */
	public void updateDdAssignmentListView() throws AuException {
		DistributorList distributorList = (DistributorList)distributorListView.getBusinessObjectList();
		ObjectStorage storage = getApplication().getObjectStorage();
		
		BusinessObject assignments = storage.get(DirectDeliveryFilterList.class.getName(),
						 						new AuCriteria("DistributorIds", distributorList.getOidsWithNoDuplicate()),
						 						getApplication().getProgressWatcher().getNextProgressStep());
		ddAssignmentListView.setBusinessObject(assignments);
	}

	/**
	 * Action по добавлению нового назначения shipping-list <--> distributor list в таблицу назначений
	 */
	private class AddAssignmentAction extends AbstractAction {
		public AddAssignmentAction(String name) {
			super(name);
		}
		
		public void actionPerformed(ActionEvent event) {
			BusinessObject[] selectedDistributors = distributorListView.getSelectedObjects();
			DDTemplate selectedTemplate = (DDTemplate)ddfListView.getSelectedObject();
			// A missing distributor selection and a missing template both give the same "no direct
			// delivery list selected" alert, and nothing is added.
			if (selectedDistributors.length == 0 || selectedTemplate == null) {
				alert("Не выбран список прямых поставок");
				return;
			}
			// If any assignment row is currently displayed, that is, a selected distributor's
			// address already has a list, the whole action stops.
			if (checkTemplatesCountOnAddresses()) {
			    alert("Нельзя назначать больше одного списка для одного адреса доставки");
			    return;
			}
			Date finishDate = DateUtil.getDate((AuDate)newAssignmentFinishDateField.getValue());
			// Only the finish date is checked: a date before today is rejected, and today itself
			// passes. The start date is taken as entered.
			if (DateUtil.compareDates(finishDate, new Date()) < 0) {
			    alert("Конечная дата не должна быть меньше текущей даты");
			    return;
			}
			AuDate finishAuDate = new AuDate(finishDate);
			AuDate startAuDate = (AuDate)newAssignmentStartDateField.getValue();
			
			for (BusinessObject selectedDistributor : selectedDistributors) {
				Distributor distributor = (Distributor) selectedDistributor;
				AddressList addressList = distributor.getAddresses();
				// Each distributor must carry exactly one address at this point; any other count
				// throws IllegalStateException.
				if (addressList.size() != 1) throw new IllegalStateException();
				Address distributorAddress = (Address) addressList.getBO(0);
				// проверим, есть ли уже такая пара shipping-list <--> адрес дистрибьютора
				DirectDeliveryFilterList filterList =
						(DirectDeliveryFilterList)ddAssignmentListView.getBusinessObjectList();
				// The duplicate check runs against the table's full business object list, not just
				// the displayed rows. When a pair already exists, the method returns at once.
				if (filterList.getFilter(selectedTemplate.getOid(), distributorAddress.getOid()) != null) {
					alert("Заданная пара \"Шаблон поставки -- Адрес дистрибьютора\" уже существует");
					return;
				}
				
				// Template name, storage location id, address name, SAP code and distributor name
				// are copied into the filter so the table columns can show them directly.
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
				
				// The state is set to NEW before the filter goes into the table's list.
				filter.setState(BusinessObjectState.NEW);
				ddAssignmentListView.addBusinessObject(filter);
			}
			
			// Refreshing applies the selection filter again, so the newly added rows become
			// visible.
			ddAssignmentListView.refresh();
		}
	}
	
	/**
	 * Returns true when the filtered assignment table shows at least one row for the current
	 * distributor selection.
	 */
	private boolean checkTemplatesCountOnAddresses() {
        BusinessObjectList displayingBOList = ddAssignmentListView.getDisplayingBOList();
        return displayingBOList.size() > 0;
    }
}
