/*
 * Shows received IDOC tracking records in a single-selection table, with a row count, a filter
 * panel and toolbar buttons bound to monitoring actions. The constructor builds the table view.
 * prepare then creates the buttons and the filter panel and lays out the form. resume must come
 * after prepare, because it reads filters from the panel that prepare creates. resume takes the
 * full list from the object storage, applies those filters and shows the filtered items. Selecting
 * a row enables the reprocess button only when that record allows reprocessing.
 */
package ceab.aurora.client.ui.manager.monitoring;

import ceab.aurora.business.IdocTrack;
import ceab.aurora.business.IdocTrackList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.UnionTableModel;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.filter.FilterPanel;
import ceab.aurora.client.ui.filter.FiltrableForm;
import ceab.aurora.client.ui.manager.monitoring.actions.GetIdocListAction;
import ceab.aurora.client.ui.manager.monitoring.actions.MonitoringActions;
import ceab.aurora.client.ui.renderers.AuDateRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class IdocListForm extends AuForm implements FiltrableForm

{
	protected AuObjectListView idocListView;
	/**
	 * Shows the filtered row count; resume sets its text.
	 */
	private JLabel numberOf = UiUtils.createLabel();
	private IdocFieldFilterPanel filterPane;
	private FilterPanel filterPanel;	
	/**
	 * Created only outside the archive application, so in the archive application it stays null;
	 * the selection listener below depends on this.
	 */
	public AbstractButton reprocessIdocButton;

	public IdocListForm(AuPane pane)
    {
        this(pane, "Полученные документы");
    }

    public IdocListForm(AuPane pane, String name)
    {
        super(pane, name);
        idocListView = generateIdocListView();
    }
    
    protected void initButtons() throws Exception {
    	createToolBarButton("Поиск", MonitoringActions.PARAMED_IDOC_LIST);
    	createToolBarButton("Обновить", MonitoringActions.VIEW_IDOC_LIST);
    	createToolBarButton("Просмотр документа",MonitoringActions.SHOW_IDOC);
    	// The reprocess button and the price reprocessing button are added only outside the
    	// archive application.
    	if (!AuToolkit.getApplication().isArchiveApplication()) {
    		reprocessIdocButton=createToolBarButton("Обработать повторно", MonitoringActions.REPROCESS_IDOC);
    	}
    	createToolBarButton(Glossary.get("glossary.button.export"), SystemActions.EXPORT);
    	
    	if (!AuToolkit.getApplication().isArchiveApplication()) {
    		createToolBarButton("Повторная обработка цен", MonitoringActions.GET_REPROCESSING_LIST);
    	}
    }

	@Override
	public View getMainView() throws Exception {
		return idocListView;
	}
	
	public void prepare() throws Exception {
        initButtons();
  		// Assigns filterPane, which getFilters and resetFilters read, so prepare has to run before
  		// resume or either filter method.
  		filterPanel=createFilterPanel();
		JPanel p1 = UiUtils.createPanel(new FlowLayout(FlowLayout.RIGHT));
		p1.add(numberOf);
    	getForm().add(idocListView, BorderLayout.CENTER);
    	getForm().add(p1, BorderLayout.SOUTH);
	}
	
	/**
	 * Asks the object storage for the IDOC list under the criteria that GetIdocListAction
	 * currently holds; the returned value is not used here.
	 */
	public void CheckCurrentSession() throws Exception {
		AuCriteria criteria = GetIdocListAction.GetCurrentCriteria();
		getObjectStorage().get(getIdocListClassName(),criteria);
	}

	public void resume() throws Exception {
    	IdocTrackList boList = (IdocTrackList) getObjectStorage().get(getIdocListClassName());    	
    	boList.setFilters(getFilters());
    	boList.applyFilter();
    	// The view gets a separate list holding only the filtered items, not the stored list
    	// itself. For example, 120 stored records with 15 passing the filters show 15 rows, and
    	// the label reads the glossary text followed by 15.
    	IdocTrackList list = new IdocTrackList();
    	list.addAll(boList.getFilteredBusinessObjectList());
    	idocListView.setBusinessObject(list);
    	numberOf.setText(Glossary.get("glossary.number_of_rows")+boList.getFilteredBusinessObjectList().size());
    	filterPanel.revalidate();
    	idocListView.revalidate();
    	revalidate();
	}
	
	public IdocTrack returnSelectedIdoc() {
    	try {
    		AuObjectListView view = (AuObjectListView) getMainView();
    		AuTable tab = view.getTable();
    		UnionTableModel model = (UnionTableModel) tab.getModel();
    		// getSelectedRow is -1 when nothing is selected. The conversion to the model index
    		// keeps a sorted view from picking the wrong record. Any exception along the way is
    		// logged, and the method returns null.
    		int row = tab.getSelectedRow();
    		IdocTrack idoc = (IdocTrack)model.getUnion().get(tab.convertRowIndexToModel(row));		
    		return idoc;			
    	} catch(Exception e) {
    		LoggerContainer.error(e.getMessage());
    	}
    return null;
	}
	
    protected AuObjectListView generateIdocListView() {
        
        AuObjectListView listView = new AuObjectListView("Idocs")
        {
            public void init()
            {
                // Only the IDOC number column uses IdocErrorRenderer. The last column, sender
                // partner number, is added without an explicit renderer.
                getDescriptor().addColumn(new AuTableColumn("Номер IDOC'а", IdocTrack.IDocNumber_OA, 45), new IdocErrorRenderer());
                getDescriptor().addColumn(new AuTableColumn("Документ", IdocTrack.BusinessDocument_OA, 65), new AuSimpleRenderer(false, 4));
                getDescriptor().addColumn(new AuTableColumn("SAP код", IdocTrack.SapCode_OA, 50), new AuSimpleRenderer(false, 4));
                getDescriptor().addColumn(new AuTableColumn("Тип документа", IdocTrack.DocumentType_OA, 20), new AuSimpleRenderer(false, 4));
                getDescriptor().addColumn(new AuTableColumn("Дата получения", IdocTrack.InsertDate_OA, 70), new AuDateRenderer("dd.MM.yyyy HH:mm"));
                getDescriptor().addColumn(new AuTableColumn("Дата обработки", IdocTrack.LastProcessDate_OA, 70), new AuDateRenderer("dd.MM.yyyy HH:mm"));
                getDescriptor().addColumn(new AuTableColumn("Направление", IdocTrack.Direction_OA, 30), new AuSimpleRenderer(false, 4));
                getDescriptor().addColumn(new AuTableColumn("Информационное сообщение", IdocTrack.ErrorMessage_OA, 200), new AuSimpleRenderer(false, 4));
                getDescriptor().addColumn(new AuTableColumn("Sender partner number", IdocTrack.SenderPartnerNumber_AO, 205));
            }
            
            
            
            protected void renderTable(AuTable table)
            {
                super.renderTable(table);
                // Single selection makes getSelectedRow identify the one record that the reprocess
                // and view actions work on.
                table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                table.getSelectionModel().addListSelectionListener(
                    new ListSelectionListener(){
						public void valueChanged(ListSelectionEvent event) {
	                		AuTable tab = getTable();
	                		try {
	                			UnionTableModel model = (UnionTableModel) tab.getModel();
	                			int row = tab.getSelectedRow();
	                			IdocTrack idoc = (IdocTrack)model.getUnion().get(tab.convertRowIndexToModel(row));		
	                			// The button's enabled state follows the selected record, so a
	                			// record whose isAllowReprocess is false leaves it disabled.
	                			reprocessIdocButton.setEnabled(idoc.isAllowReprocess());	              	
	                		} catch(Exception e) { 
	                			if (!AuToolkit.getApplication().isArchiveApplication()) {
	                				reprocessIdocButton.setEnabled(false);	
	                			}
	                		}
	                	}
                    }
                );
            }
            

        };

        return listView;
    }
    
    /**
     * Both this method and getBOClassName return the IdocTrackList class name; this one is the
     * storage key that resume and CheckCurrentSession use, and subclasses can override it.
     */
    protected String getIdocListClassName() {
    	return IdocTrackList.class.getName();
    }
    
    public void resetFilters(){
        filterPane.reset();
    }
    
    public ArrayList getFilters(){
        return filterPane.getFilters();
    }
    
    public String getBOClassName(){
        return IdocTrackList.class.getName();
    }
    
	private FilterPanel createFilterPanel()
    {
		filterPane = new IdocFieldFilterPanel();
       
        // Looks up the filter and clear-filter actions by key in the application's action
        // container and hands them to the FilterPanel.
        Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER_FICTION);
        Action clearAction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);
        FilterPanel res = new FilterPanel(filterPane, "Фильтр", false, action, clearAction);        
        // Pressing Enter in the SAP code or IDOC number field fires the FilterPanel's enter-key
        // listener.
        filterPane.getSapCodeField().addActionListener(res.getEnterKeyListener());
        filterPane.getIdocNumberField().addActionListener(res.getEnterKeyListener());
        return res;
    }
}
