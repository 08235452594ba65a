/*
 * Drives a paginated master-data calendar grid. It builds a MasterDataCalendarFormTransformer that
 * supplies and pages the rows, registers the form's commands as named actions, and attaches them
 * to the grid menu and the form's search buttons. It also reloads and redraws the grid when the
 * grid reports an update. A load runs beforeLoading first, which clears the header checkbox, drops
 * column filters and chooses the search parameter. Next comes loadData, which hands the
 * transformer to the grid as its page source, and then afterLoading redraws and clears error
 * marks. Error highlighting sets a shared "rearranged" flag on the grid, which keeps update events
 * from redrawing over the error-first row order.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataCalendarFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.commands.impl.MasterDataCalendarFormCommands;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.newui.widget.CustomTableHeaderRenderer;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.events.WidgetListener;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;
import compass.aurora.client.newui.widget.renderers.TextAndButtonRenderer;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.SortOrder;

import jiconfont.icons.FontAwesome;

public class MasterDataCalendarFormDirector extends WidgetDirector {
    /**
     * The paginated grid taken from the form's children; every action, event and refresh in this
     * class goes through it.
     */
    private final PaginatedNavigationGridWidget centerWidget;


    /**
     * The grid is looked up by name among the form's children, so the form must have added it
     * before this director is built. The application comes from appNode cast to MainApplet, and
     * the transformer is given the page size passed in.
     */
    protected MasterDataCalendarFormDirector(UiNode formNode, Object paramToTransformer, int itemsPerPage) {
        super(formNode, paramToTransformer);
        this.transformer = new MasterDataCalendarFormTransformer(((MainApplet) this.appNode).getApplication(), paramToTransformer, itemsPerPage);
        this.centerWidget = ((PaginatedNavigationGridWidget) formNode.getChildrens().get(MasterDataCalendarForm.CENTER_WIDGET_NAME));
       }


    /**
     * Each command is registered with addAction and then fetched by its key with getAction, so
     * registration must come first or the button would get no action. Menu buttons appear in the
     * order they are added, with a separator after the clear-filters entry.
     */
    public void setupActions() {
        addAction(new MasterDataCalendarFormCommands.Save(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_SAVE), FontAwesome.CHECK, getAction("SAVE")));
        
        addAction(new MasterDataCalendarFormCommands.Reset(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_RESET), FontAwesome.CHECK, getAction("RESET")));
        
            addAction(new MasterDataCalendarFormCommands.ClearAllFilters(this));
            this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_CLEAR_FILTER), FontAwesome.FILE, getAction("CLEAR_ALL_FILTERS")));
            this.centerWidget.addMenuButtonsSeparator();


        addAction(new MasterDataCalendarFormCommands.Add(this));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_ADD), FontAwesome.PLUS, getAction("ADD")));


        addAction(new MasterDataCalendarFormCommands.Import(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_IMPORT), FontAwesome.CHECK, getAction("IMPORT")));
               
        addAction(new MasterDataCalendarFormCommands.Export(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_EXPORT), FontAwesome.CHECK, getAction("EXPORT")));


        addAction(new MasterDataCalendarFormCommands.Delete(this));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATACALENDARFORM_CENTERWIDGET_DELETE), FontAwesome.CHECK, getAction("DELETE")));


        addAction(new MasterDataCalendarFormCommands.SearchPrefilter(this));
        ((GenericForm) this.formNode).bindActionToButton("SEARCH_BUTTON_NAME", getAction("SEARCH_PREFILTER"));
        
        addAction(new MasterDataCalendarFormCommands.CancelSearch(this));
        ((GenericForm) this.formNode).bindActionToButton("CLEAR_SEARCH_BUTTON_NAME", getAction("CANCEL_SEARCH"));
        
        addAction(new MasterDataCalendarFormCommands.SwitchPage(this));
        this.centerWidget.setSwitchPageAction((SwitchPageAction)getAction("SWITCH_PAGE"));


        // The two grid edit actions are bound to cells below; the two import edit actions are only
        // registered here.
        this.addAction(new MasterDataCalendarFormCommands.CenterWidgetEditDateInterval(this));
        this.addAction(new MasterDataCalendarFormCommands.CenterWidgetEditDateList(this));

        this.addAction(new MasterDataCalendarFormCommands.ImportEditDateInterval(this));
        this.addAction(new MasterDataCalendarFormCommands.ImportEditDateList(this));

                // wire the date interval/list edit actions to their text-and-button cells
                for (int i = 0; i < this.centerWidget.getGrid().getColumnCount(); i++) {
                    // Row 0's editor stands for the whole column, and only text-and-button columns
                    // are wired. The header text is compared with glossary descriptions to tell
                    // the closed date interval column from the closed date list column. Every such
                    // renderer gets the grid and becomes a mouse listener on it, even when its
                    // header matches neither description.
                    if (this.centerWidget.getGrid().getCellEditor(0, i) instanceof TextAndButtonRenderer) {
                        TextAndButtonRenderer textAndButtonRenderer = (TextAndButtonRenderer)this.centerWidget.getGrid().getCellEditor(0, i);
                        textAndButtonRenderer.setTable(this.centerWidget.getGrid());
                        AuTableColumn col = (AuTableColumn)this.centerWidget.getGrid().getColumnModel().getColumn(i);
                        if (col.getHeaderValue().equals(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELISTINTERVAL))) {
                            MasterDataCalendarFormCommands.CenterWidgetEditDateInterval editDateInterval = (MasterDataCalendarFormCommands.CenterWidgetEditDateInterval)this.getAction("CENTER_WIDGET_EDIT_DATE_INTERVAL");
                            textAndButtonRenderer.setAction(editDateInterval);
                        } else if (col.getHeaderValue().equals(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CLOSEDDATELIST))) {
                            MasterDataCalendarFormCommands.CenterWidgetEditDateList editDateList = (MasterDataCalendarFormCommands.CenterWidgetEditDateList)this.getAction("CENTER_WIDGET_EDIT_DATE_LIST");
                            textAndButtonRenderer.setAction(editDateList);
                        }
            
                        this.centerWidget.getGrid().addMouseListener(textAndButtonRenderer);
                    }
        }

  }


    protected void setupEvents() {
        // On update the transformer reloads the model data source with the event's parameter. The
        // grid is redrawn only when it is not rearranged, which keeps an error-first order set by
        // toggleErrorsHighlighting(true). The header checkbox is set when all rows are selected
        // but is never cleared here; beforeLoading clears it.
        this.centerWidget.addWidgetListener(new WidgetListener() {
            public void onUpdate(WidgetEvent event) throws Exception {
                transformer.reload("MASTERDATACALENDARMODEL_MODEL_DS", event.getParam());
                if (!centerWidget.isRearranged()) {
                    centerWidget.refresh(event.getParam());
                    if (((MasterDataCalendarFormTransformer)transformer).areAllSelected()) {
                        centerWidget.setHeaderCheckBoxValue(true);
                    }
                }
            }
            // Selection and double-click events need no handling on this form.
            public void onSelection(WidgetEvent event) throws Exception {}
            public void onMultipleSelection(WidgetEvent event) throws Exception {}
            public void onDoubleClick(WidgetEvent event) throws Exception{}
            });
    }


    public void destroy() {}


    public void stopWidgetsEdition() {}


    /**
     * Clears the header checkbox and any column filters before every load. With a parameter, the
     * cancel-search action and the search button highlight follow whether it holds search values.
     * With null, cancel is disabled and an empty list built from the CALENDAR_LIST_DS descriptor
     * is passed on, so the superclass never gets null.
     */
    public boolean beforeLoading(Object param) throws Exception {
        this.centerWidget.setHeaderCheckBoxValue(false);

            this.resetIfHasActiveTableFilters();


        if (param != null) {
            this.getAction("CANCEL_SEARCH").setEnabled(SelectListDialogForm.isSearchParametersNotEmpty(param));
            ((MasterDataCalendarForm)this.formNode).setSearchButtonsActive(SelectListDialogForm.isSearchParametersNotEmpty(param));
            return super.beforeLoading(param);
            }
        else
        {
            this.getAction("CANCEL_SEARCH").setEnabled(false);
            return super.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("CALENDAR_LIST_DS")));
        }
    }

    public void afterLoading() throws Exception
    {
        refresh();
    }

    /**
     * Redraws with an empty filter, then removes error marks and the rearranged flag; an exception
     * while clearing them is swallowed, so refresh still returns normally.
     */
    public void refresh() throws Exception {
        this.centerWidget.refresh(new EmptyFilterStub());
        try{
            this.toggleErrorsHighlighting(false);
        }
        catch (Exception ee) {
        }
    }

    /**
     * The transformer must be set as the grid's business data info before super.loadData, so the
     * grid pages through the loaded data. Afterwards it jumps to page one, resetting the navigator
     * only when asked.
     */
    public void loadData(boolean needsNavigatorReset) throws Exception {
        this.centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo)this.transformer);
        super.loadData();
        this.centerWidget.switchToFirstPage(needsNavigatorReset);
    }

    /**
     * The default load keeps the navigator state.
     */
    public void loadData() throws Exception {
        loadData(false);
    }

    /**
     * Returns at once when no column is filtered. Otherwise the header filter buttons are reset.
     * Each filtered column then gets an empty "=" search on the negative OID, an empty NUMBER
     * search request and an UNSORTED sorter, and the grid returns to page one with its navigator
     * reset.
     */
    public void resetIfHasActiveTableFilters() {
        if (this.centerWidget.getColumnsWithActiveFilters().isEmpty()) {
            return;
        }
        Action applyEmptyFilters = new BackgroundAction("", this) {
            protected void doIt() throws Exception {
                // The filtered columns are read again when the action runs, not when it is built.
                for (int column : MasterDataCalendarFormDirector.this.centerWidget.getColumnsWithActiveFilters()) {
                    CustomSearchModel emptyFilter = new CustomSearchModel(OID.NEGATIVE.toInt());
                    emptyFilter.setOperator("=");
                    emptyFilter.setValue("");
                    SearchRequest searchRequest = new SearchRequest(new HashMap<>());
                    searchRequest.setDataType(SearchDataType.NUMBER);
                    ((MasterDataCalendarFormTransformer)MasterDataCalendarFormDirector.this.transformer).applyCustomSearchAndUpdateFiltersMap(column, emptyFilter);
                    ((MasterDataCalendarFormTransformer)MasterDataCalendarFormDirector.this.transformer).applySearchRequestForColumn(column, searchRequest);
                    ((MasterDataCalendarFormTransformer)MasterDataCalendarFormDirector.this.transformer).applySorter(column, new TableSorter(SortOrder.UNSORTED));
                }
            }
        };
        ((CustomTableHeaderRenderer)this.centerWidget.getGrid().getTableHeader().getDefaultRenderer()).resetAllFilterButtons();
        applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
        this.centerWidget.switchToFirstPage(true);
    }

    /**
     * Scrolls the row into view, focuses the table and opens the editor on column 1 of that row.
     */
    public void scrollAndFocus(int rowToScroll) {
        this.centerWidget.scrollToVisible(rowToScroll);
        this.centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
        this.centerWidget.getGrid().getTableHeader().getTable().editCellAt(rowToScroll, 1);
    }

    /**
     * With lock true, the transformer moves rows with errors to the front and returns their count,
     * and the grid redraws in that order. Each UnselectableEditableGridWidgetCellRenderer column
     * marks that many leading rows: a count of 3 marks rows 0 to 2 and sets rearranged, while 0
     * marks nothing and leaves rearranged false. Focus then goes to row 0, column 1. With lock
     * false, every such column marks 0 rows and rearranged is cleared.
     */
    public void toggleErrorsHighlighting(boolean lock) throws Exception {
        int columns = this.centerWidget.getGrid().getModel().getColumnCount();
        if (lock) {
            int rows = ((MasterDataCalendarFormTransformer)this.transformer).setErrorModelsFirst();
                        this.centerWidget.refresh(null);
            for (int i = 0; i < columns; i++) {
                if (!(this.centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer)) {
                    continue;
                }
                ((UnselectableEditableGridWidgetCellRenderer)this.centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(rows);
            }
                        this.centerWidget.setRearranged((rows > 0));
            this.centerWidget.scrollToVisible(0);
            this.centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
            this.centerWidget.getGrid().getTableHeader().getTable().editCellAt(0, 1);
        }
        else {
            for (int i = 0; i < columns; i++) {
                if (this.centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
                    ((UnselectableEditableGridWidgetCellRenderer)this.centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(0);
                }
                this.centerWidget.setRearranged(false);
            }
        }
    }

    /**
     * Stops editing in the grid before asking the transformer whether data changed, so the check
     * runs with no cell editor open.
     */
    public boolean checkChangesOnTabClose() {
        this.centerWidget.stopEdition();
        return ((MasterDataCalendarFormTransformer)this.transformer).isDataChanged();
    }
}
