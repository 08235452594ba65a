/*
 * Lists the price entries queued for reprocessing, read from object storage, with buttons to
 * refresh the list and to save changes. Only the delete column is created with true as its third
 * argument, and checkTableChanges reports whether any row has that flag set. prepare adds the
 * buttons and the table; resume then binds the stored PriceReprocessingList to the view.
 */
package compass.aurora.client.ui.manager.monitoring;

import compass.aurora.business.PriceReprocessing;
import compass.aurora.business.PriceReprocessingList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.manager.monitoring.actions.MonitoringActions;

import core.aurora.business.BusinessObject;

import java.util.ArrayList;

import javax.swing.ListSelectionModel;

public class PriceReprocessingForm extends AuForm {

    public PriceReprocessingForm(AuPane pane) {
        this(pane, "Цены для повторной обработки");
	}

    public PriceReprocessingForm (AuPane pane, String name) {
        super (pane, name);
    }

    /**
     * Public lists that start empty; nothing in this class reads or fills them.
     */
    public ArrayList <Integer> itemsToBlock = new ArrayList<Integer>();
    public ArrayList <Integer> itemsToUnblock = new ArrayList<Integer>();

    protected AuObjectListView listView = new AuObjectListView() {
		public void init() {
			getDescriptor().addColumn("Номер IDOC'а", "IdocNumber",
					false, 45);
            getDescriptor().addColumn("Код прайслиста", "PriceListType",
                    false, 45);
			getDescriptor().addColumn("SAP код продукта", "ProductSapCode",
					false, 45);
			getDescriptor().addColumn("Дата начала пересчета балансов", "RecountStartDate",
					false, 45);
			getDescriptor().addColumn("Дата запланированной обработки", "PlannedProcessingDate",
					false, 45);
			// The only column created with true as its third argument; it is bound to the Blocked
			// attribute.
			getDescriptor().addColumn("Удалить", "Blocked", true,
					45);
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
	
	public View getMainView() throws Exception {
		return listView;
	}

    /**
     * The scan stops at the first blocked item. For example, with three rows where the second is
     * blocked, the loop ends after two steps and returns true; an empty list returns false.
     */
    public boolean checkTableChanges(){
        boolean result = false;
        PriceReprocessingList list = (PriceReprocessingList) listView.getBusinessObject();
        for (BusinessObject bo : list.getItems())
        {
            PriceReprocessing priceReprocessing = (PriceReprocessing) bo;
            if (((PriceReprocessing)bo).getBlocked())
            {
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
	
	/**
	 * The list is fetched by its class name on every resume, so the table shows whatever storage
	 * holds at that moment.
	 */
	public void resume() throws Exception {
	    PriceReprocessingList list = (PriceReprocessingList)getObjectStorage().
	    get(PriceReprocessingList.class.getName());
 	    listView.setBusinessObject(list);
	    
	}
}
