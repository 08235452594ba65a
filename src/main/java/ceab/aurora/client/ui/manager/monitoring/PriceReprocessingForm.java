/*
 * Lists price reprocessing entries in a single-selection table, with refresh and save toolbar
 * buttons bound to monitoring actions. prepare adds the buttons and the table to the form. resume
 * loads the PriceReprocessingList from the object storage under its class name and gives it to the
 * view. checkTableChanges reports whether any entry is marked as blocked.
 */
package ceab.aurora.client.ui.manager.monitoring;

import ceab.aurora.business.PriceReprocessing;
import ceab.aurora.business.PriceReprocessingList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.manager.monitoring.actions.MonitoringActions;

import core.aurora.business.BusinessObject;

import java.util.ArrayList;

import javax.swing.ListSelectionModel;

public class PriceReprocessingForm extends AuForm
{
	public PriceReprocessingForm(AuPane pane) {
		this(pane, "Цены для повторной обработки");
	}

	public PriceReprocessingForm(AuPane pane, String name) {
		super(pane, name);
	}
	
	public ArrayList<Integer> itemsToBlock = new ArrayList<Integer>();
	public ArrayList<Integer> itemsToUnblock = new ArrayList<Integer>();

	protected AuObjectListView listView = new AuObjectListView() {
		
		@Override
		public void init() {
			getDescriptor().addColumn("Номер IDOC'а", "IdocNumber", false, 45);
			getDescriptor().addColumn("Код прайслиста", "PriceListType", false, 45);
			getDescriptor().addColumn("SAP код продукта", "ProductSapCode", false, 45);
			getDescriptor().addColumn("Дата начала пересчета балансов", "RecountStartDate", false, 45);
			getDescriptor().addColumn("Дата запланированной обработки", "PlannedProcessingDate", false, 45);
			// The Blocked attribute appears under this heading, and it is the only column added
			// with true as the third argument.
			getDescriptor().addColumn("Удалить", "Blocked", true, 45);
		}
		
		protected void renderTable(AuTable table) {
			super.renderTable(table);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		
	};

	protected void initButtons() throws Exception {
		createToolBarButton("Обновить", MonitoringActions.REFRESH_REPROCESSING_LIST);
		createToolBarButton("Сохранить", MonitoringActions.UPDATE_REPROCESSING_LIST);
	}

	@Override
	public View getMainView() throws Exception {
		return listView;
	}
	
	/**
	 * Needs resume to have set a list on the view first. It scans the items and stops at the first
	 * one whose blocked flag is set. For example, flags false, true, false return true after the
	 * second item, and an empty list returns false.
	 */
	public boolean checkTableChanges() {
    	PriceReprocessingList list = (PriceReprocessingList) listView.getBusinessObject();
    	boolean result = false;
		for (BusinessObject bo : list.getItems()) {
			PriceReprocessing pr = (PriceReprocessing)bo;
			if (((PriceReprocessing)bo).getBlocked()) {
				result = true;
				break;
			}
		}
	return result;
	}
	
	public void prepare() throws Exception {
        initButtons();
    	getForm().add(listView);
	}

	public void resume() throws Exception {
    	PriceReprocessingList list = (PriceReprocessingList) getObjectStorage().get(PriceReprocessingList.class.getName());
		listView.setBusinessObject(list);
	}

}
