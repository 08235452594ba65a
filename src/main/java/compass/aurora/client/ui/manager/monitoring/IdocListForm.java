/*
 * Shows received IDoc tracking records in a table, with toolbar buttons bound to monitoring
 * actions, a field filter panel and a row-count label. prepare must run first: it creates the
 * buttons, builds the filter panel (which is also what assigns filterPane) and lays out the table
 * and label. resume then reads the IdocTrackList from object storage, applies the filters from
 * filterPane and shows only the filtered records. A selection listener on the table enables the
 * reprocess button according to the selected record, and returnSelectedIdoc finds that record by
 * mapping the view row to a model row.
 */
package compass.aurora.client.ui.manager.monitoring;

import compass.aurora.business.IdocTrack;
import compass.aurora.business.IdocTrackList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.UnionTableModel;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.filter.FilterPanel;
import compass.aurora.client.ui.filter.FiltrableForm;
import compass.aurora.client.ui.manager.monitoring.actions.GetIdocListAction;
import compass.aurora.client.ui.manager.monitoring.actions.MonitoringActions;
import compass.aurora.client.ui.renderers.AuDateRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;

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

public class IdocListForm extends AuForm implements FiltrableForm {

 /**
  * Created by the overridable generateIdocListView while the instance fields are initialised, so
  * the same view is returned by getMainView and filled by resume.
  */
 protected AuObjectListView idocListView = generateIdocListView();


 /**
  * Assigned only in createFilterPanel, so getFilters and resetFilters work only after prepare has
  * run.
  */
 private IdocFieldFilterPanel filterPane;

 /**
  * Wraps filterPane together with the filter and clear actions; resume revalidates it after each
  * refresh.
  */
 private FilterPanel filterPanel;

 /**
  * Created only outside the archive application; the table's selection listener switches it on or
  * off for the selected record.
  */
 public AbstractButton reprocessIdocButton;

 public IdocListForm(AuPane pane) {
	 this(pane, "Полученные документы");
 }


 public IdocListForm(AuPane pane, String name) {
	 super(pane, name);

 }


 protected void initButtons() throws Exception {

	 createToolBarButton("Поиск", MonitoringActions.PARAMED_IDOC_LIST);
	 createToolBarButton("Обновить", MonitoringActions.VIEW_IDOC_LIST);
     createToolBarButton("Просмотр документа",
			MonitoringActions.SHOW_IDOC);
     // In the archive application the reprocess and price-reprocessing buttons are left out, so
     // reprocessIdocButton stays unassigned there.
     if(!AuToolkit.getApplication().isArchiveApplication())
         reprocessIdocButton = createToolBarButton("Обработать повторно", MonitoringActions.REPROCESS_IDOC);

    createToolBarButton(Glossary.get("glossary.button.export"), SystemActions.EXPORT);

     if (!AuToolkit.getApplication().isArchiveApplication()) {
         createToolBarButton("Повторная обработка цен", MonitoringActions.GET_REPROCESSING_LIST);
     }
 }


 public View getMainView() throws Exception {

     return idocListView;
 }

 /**
  * Sits at the bottom of the form and shows the filtered row count that resume writes.
  */
 private JLabel numberOf = UiUtils.createLabel();


 /**
  * The filter panel is built here so that filterPane exists before resume calls getFilters; only
  * the table and the count panel are added to the form itself.
  */
 public void prepare() throws Exception {

	 initButtons();

     filterPanel = createFilterPanel();

	 JPanel p1 = UiUtils.createPanel(new FlowLayout(FlowLayout.RIGHT));
	 p1.add(numberOf);
	 
	getForm().add(idocListView, BorderLayout.CENTER);

     getForm().add(p1, BorderLayout.SOUTH);

 }

    /**
     * The returned list is not used here, so the call matters only for what the storage get does
     * with the current criteria from GetIdocListAction.
     */
    public void CheckCurrentSession() throws Exception{
        AuCriteria criteria = GetIdocListAction.GetCurrentCriteria();
        getObjectStorage().get(getIdocListClassName(),  criteria);
    }

 /**
  * For example, if storage holds 100 records and the filters keep 12, the table shows those 12 and
  * the label shows the glossary prefix followed by 12.
  */
 public void resume() throws Exception {

     IdocTrackList boList = (IdocTrackList) getObjectStorage()
			.get(getIdocListClassName());
     boList.setFilters(getFilters());
     boList.applyFilter();
     // The view gets a new list holding only the filtered items rather than the stored list
     // object.
     IdocTrackList list = new IdocTrackList();
     list.addAll(boList.getFilteredBusinessObjectList());


	 idocListView.setBusinessObject(list);

	 numberOf.setText(Glossary.get("glossary.number_of_rows") + boList.getFilteredBusinessObjectList().size());
	 filterPanel.revalidate();
	 idocListView.revalidate();
	 revalidate();
 }

    /**
     * The selected view row is converted to a model index because the table may be sorted; when
     * nothing is selected the lookup throws, and the method logs the message and returns null.
     */
    public IdocTrack returnSelectedIdoc(){
        try{
            AuObjectListView view = (AuObjectListView) getMainView();
            AuTable table = view.getTable();
            UnionTableModel tableModel = (UnionTableModel) table.getModel();
            int row = table.getSelectedRow();

            IdocTrack idoc = (IdocTrack) tableModel.getUnion().get(table.convertRowIndexToModel(row));
            return idoc;
        }
        catch (Exception e){
            LoggerContainer.error(e.getMessage());
            return null;
        }
    }
 

	/**
	 * Each column binds an IdocTrack attribute with a width; the IDoc number column uses
	 * IdocErrorRenderer, and the two date columns use day-month-year hour:minute rendering.
	 */
	protected AuObjectListView generateIdocListView() {
		return new AuObjectListView("Idocs") {


			public void init() {


                getDescriptor().addColumn(new AuTableColumn("Номер IDOC'а", IdocTrack.IDocNumber_OA, 45),
                        new IdocErrorRenderer());
				getDescriptor().addColumn(new AuTableColumn("Документ", IdocTrack.BusinessDocument_OA, 65),
                        new AuSimpleRenderer(false, 4));
                getDescriptor().addColumn(new AuTableColumn("SAP код", IdocTrack.SapCode_OA, 50),
                        new AuSimpleRenderer(false, 4));
				getDescriptor().addColumn(new AuTableColumn("Тип документа", IdocTrack.DocumentType_OA, 20),
                        new AuSimpleRenderer(false, 4));
				getDescriptor().addColumn(new AuTableColumn("Дата получения", IdocTrack.InsertDate_OA, 70),
                        new AuDateRenderer("dd.MM.yyyy HH:mm"));
				getDescriptor().addColumn(new AuTableColumn("Дата обработки", IdocTrack.LastProcessDate_OA, 70),
                        new AuDateRenderer("dd.MM.yyyy HH:mm"));
                getDescriptor().addColumn(new AuTableColumn("Направление", IdocTrack.Direction_OA, 30),
                        new AuSimpleRenderer(false, 4));
				getDescriptor().addColumn(new AuTableColumn("Информационное сообщение", IdocTrack.ErrorMessage_OA, 410));

			}


            // Single selection keeps exactly one record behind the reprocess button, whose enabled
            // state follows that record's isAllowReprocess on every selection change.
            protected void renderTable(AuTable table) {
                super.renderTable(table);
                table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent event) {
                        AuTable table = getTable();
                        try {
                            UnionTableModel tableModel = (UnionTableModel) table.getModel();
                            int row = table.getSelectedRow();

                            IdocTrack idoc = (IdocTrack) tableModel.getUnion().get(table.convertRowIndexToModel(row));
                            reprocessIdocButton.setEnabled(idoc.isAllowReprocess());
                        }
                        catch (Exception e){
                            // A failed lookup, such as an empty selection, disables the button,
                            // but only outside the archive application, where the button exists.
                            if(!AuToolkit.getApplication().isArchiveApplication())
                                reprocessIdocButton.setEnabled(false);
                        }
                    }
                });
            }
        };
	}


	/**
	 * Used as the storage key in resume and CheckCurrentSession; a subclass can override it to
	 * read a different list class.
	 */
	protected String getIdocListClassName() {
		return IdocTrackList.class.getName();
	}


    public void resetFilters() {
		filterPane.reset();

	}

        
	@Override
	public ArrayList getFilters() {
		return filterPane.getFilters();
	}

	public String getBOClassName() {
		return IdocTrackList.class.getName();
	}


    /**
     * Pressing Enter in the SAP code or IDoc number field fires the filter panel's enter-key
     * listener, so typing and pressing Enter applies the filter.
     */
    private FilterPanel createFilterPanel() {
        filterPane = new IdocFieldFilterPanel();
        Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER_FICTION);
        Action clearAction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);
        FilterPanel res = new FilterPanel(filterPane, "Фильтр", false, action, clearAction);
        filterPane.getSapCodeField().addActionListener(res.getEnterKeyListener());
        filterPane.getIdocNumberField().addActionListener(res.getEnterKeyListener());
        return res;
    }

}
