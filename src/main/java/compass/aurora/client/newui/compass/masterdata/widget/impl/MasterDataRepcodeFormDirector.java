/*
 * Drives the rep-code master data form: it builds a paging transformer, finds the form's paginated
 * grid by name, and binds the form's commands to the grid's menu buttons and to the form's search
 * buttons. Loading runs in order: beforeLoading clears the header checkbox and any column filters
 * and chooses the search state; loadData hands the transformer to the grid as its paging source
 * and opens page one; afterLoading refreshes and turns error highlighting off. Grid update events
 * reload the data source through the transformer. While error rows are shown first (the grid's
 * "rearranged" flag), those events do not redraw the grid, so the error ordering stays on screen.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataRepcodeFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.commands.impl.MasterDataRepcodeFormCommands;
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
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.SortOrder;

import jiconfont.icons.FontAwesome;

public class MasterDataRepcodeFormDirector extends WidgetDirector {
    /**
     * Looked up once in the constructor and used by every method that follows.
     */
    private final PaginatedNavigationGridWidget centerWidget;

    protected MasterDataRepcodeFormDirector(UiNode formNode, Object paramToTransformer, int itemsPerPage) {
        super(formNode, paramToTransformer);
        // The transformer field is inherited, and the application node is cast to MainApplet to
        // reach the application; itemsPerPage sets the page size.
        this.transformer = new MasterDataRepcodeFormTransformer(((MainApplet) this.appNode).getApplication(), paramToTransformer, itemsPerPage);
        // Needs the form's UI to exist already, so that the grid is registered among its children
        // under CENTER_WIDGET_NAME.
        this.centerWidget = (PaginatedNavigationGridWidget) this.formNode.getChildrens().get(MasterDataRepcodeForm.CENTER_WIDGET_NAME);
    }

    public void setupActions() {
        // Each command is added before getAction looks it up by the same name, so each button
        // receives the command that was just registered.
        addAction(new MasterDataRepcodeFormCommands.Save(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_SAVE), FontAwesome.CHECK, getAction("SAVE")));
        addAction(new MasterDataRepcodeFormCommands.Reset(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_RESET), FontAwesome.CHECK, getAction("RESET")));
        addAction(new MasterDataRepcodeFormCommands.ClearAllFilters(this));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_CLEAR_FILTER), FontAwesome.FILE, getAction("CLEAR_ALL_FILTERS")));
        // The separator splits Save, Reset and Clear Filters from Add, Edit, Import and Export in
        // the grid menu.
        this.centerWidget.addMenuButtonsSeparator();
        addAction(new MasterDataRepcodeFormCommands.Add(this));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_ADD), FontAwesome.CHECK, getAction("ADD")));
        addAction(new MasterDataRepcodeFormCommands.EditMultiply(this));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_EDIT_MULTIPLY), FontAwesome.CHECK, getAction("EDIT_MULTIPLY")));
        addAction(new MasterDataRepcodeFormCommands.Import(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_IMPORT), FontAwesome.CHECK, getAction("IMPORT")));
        addAction(new MasterDataRepcodeFormCommands.Export(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAREPCODEFORM_CENTERWIDGET_EXPORT), FontAwesome.CHECK, getAction("EXPORT")));
        // The search commands are bound to the form's own buttons, found by name, rather than to
        // the grid menu.
        addAction(new MasterDataRepcodeFormCommands.SearchPrefilter(this));
        ((GenericForm) this.formNode).bindActionToButton("SEARCH_BUTTON_NAME", getAction("SEARCH_PREFILTER"));
        addAction(new MasterDataRepcodeFormCommands.CancelSearch(this));
        ((GenericForm) this.formNode).bindActionToButton("CLEAR_SEARCH_BUTTON_NAME", getAction("CANCEL_SEARCH"));
        addAction(new MasterDataRepcodeFormCommands.SwitchPage(this));
        // The registered command must be a SwitchPageAction, or this cast throws.
        this.centerWidget.setSwitchPageAction((SwitchPageAction) getAction("SWITCH_PAGE"));
    }

    public void destroy() {
    }

    public void stopWidgetsEdition() {
    }

    protected void setupEvents() {
        this.centerWidget.addWidgetListener(new WidgetListener() {
            public void onUpdate(WidgetEvent event) throws Exception {
                // Every update reloads the data source. The grid is redrawn only when rows are not
                // rearranged for error display.
                MasterDataRepcodeFormDirector.this.transformer.reload("MASTERDATAREPCODEMODEL_MODEL_DS", event.getParam());
                if (!MasterDataRepcodeFormDirector.this.centerWidget.isRearranged()) {
                    MasterDataRepcodeFormDirector.this.centerWidget.refresh(event.getParam());
                    // The header checkbox is only ever set to true here; beforeLoading clears it.
                    if (((MasterDataRepcodeFormTransformer) MasterDataRepcodeFormDirector.this.transformer).areAllSelected()) {
                        MasterDataRepcodeFormDirector.this.centerWidget.setHeaderCheckBoxValue(true);
                    }
                }
            }

            // Selection and double-click events are ignored on this form.
            public void onSelection(WidgetEvent event) throws Exception {
            }

            public void onMultipleSelection(WidgetEvent event) throws Exception {
            }

            public void onDoubleClick(WidgetEvent event) throws Exception {
            }
        });
    }

    public void afterLoading() throws Exception {
        refresh();
    }

    /**
     * The result comes from the superclass; this method only prepares state and picks the
     * parameter passed on.
     */
    public boolean beforeLoading(Object param) throws Exception {
        this.centerWidget.setHeaderCheckBoxValue(false);
        resetIfHasActiveTableFilters();
        // With a parameter, Cancel Search is enabled and the search buttons take their active look
        // only when its search parameters are not empty.
        if (param != null) {
            getAction("CANCEL_SEARCH").setEnabled(SelectListDialogForm.isSearchParametersNotEmpty(param));
            ((MasterDataRepcodeForm) this.formNode).setSearchButtonsActive(SelectListDialogForm.isSearchParametersNotEmpty(param));
            return super.beforeLoading(param);
        }
        // With no parameter, Cancel Search is disabled and the superclass receives an empty list
        // built from the REPCODE_LIST_DS descriptor instead of null.
        getAction("CANCEL_SEARCH").setEnabled(false);
        return super.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("REPCODE_LIST_DS")));
    }

    public void loadData(boolean background) throws Exception {
        // The grid must have the transformer as its paging source before the load, so that
        // switching to page one reads from it.
        this.centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo) this.transformer);
        super.loadData();
        this.centerWidget.switchToFirstPage(background);
    }

    public void loadData() throws Exception {
        // The no-argument form opens page one in the foreground.
        loadData(false);
    }

    public void refresh() throws Exception {
        // Redraws with an EmptyFilterStub and then turns error highlighting off. Any exception
        // from turning it off is discarded, so refresh still completes.
        this.centerWidget.refresh(new EmptyFilterStub());
        try {
            toggleErrorsHighlighting(false);
        } catch (Exception exception) {
        }
    }

    public void resetIfHasActiveTableFilters() {
        // With no filtered columns, this returns early and skips both the header reset and the
        // page reload.
        if (this.centerWidget.getColumnsWithActiveFilters().isEmpty()) {
            return;
        }
        Action applyEmptyFilters = new BackgroundAction("", this) {
            protected void doIt() throws Exception {
                // For each filtered column, this applies an "=" search with an empty value and the
                // OID.NEGATIVE id, a NUMBER search request with an empty map, and an UNSORTED
                // sorter.
                for (int column : MasterDataRepcodeFormDirector.this.centerWidget.getColumnsWithActiveFilters()) {
                    CustomSearchModel customSearchModel = new CustomSearchModel(OID.NEGATIVE.toInt());
                    customSearchModel.setOperator("=");
                    customSearchModel.setValue("");
                    SearchRequest searchRequest = new SearchRequest(new HashMap<>());
                    searchRequest.setDataType(SearchDataType.NUMBER);
                    ((MasterDataRepcodeFormTransformer) MasterDataRepcodeFormDirector.this.transformer).applyCustomSearchAndUpdateFiltersMap(column, customSearchModel);
                    ((MasterDataRepcodeFormTransformer) MasterDataRepcodeFormDirector.this.transformer).applySearchRequestForColumn(column, searchRequest);
                    ((MasterDataRepcodeFormTransformer) MasterDataRepcodeFormDirector.this.transformer).applySorter(column, new TableSorter(SortOrder.UNSORTED));
                }
            }
        };
        ((CustomTableHeaderRenderer) this.centerWidget.getGrid().getTableHeader().getDefaultRenderer()).resetAllFilterButtons();
        // Runs the action directly with a made-up event (id 0), then reloads page one in the
        // background.
        applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
        this.centerWidget.switchToFirstPage(true);
    }

    public void scrollAndFocus(int rowToScroll) {
        // Scrolls to the row, focuses the table, and starts editing that row at column 1.
        this.centerWidget.scrollToVisible(rowToScroll);
        this.centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
        this.centerWidget.getGrid().getTableHeader().getTable().editCellAt(rowToScroll, 1);
    }

    public void toggleErrorsHighlighting(boolean enabled) throws Exception {
        // The column count is read once, before any refresh.
        int columns = this.centerWidget.getGrid().getModel().getColumnCount();
        if (enabled) {
            // The returned count is the number of leading rows that get marked. For example, 3
            // marks rows 0 to 2 and sets rearranged to true; 0 marks none and leaves rearranged
            // false.
            int rowCount = ((MasterDataRepcodeFormTransformer) this.transformer).setErrorModelsFirst();
            this.centerWidget.refresh(null);
            for (int i = 0; i < columns; i++) {
                // Each column's renderer is taken at row 0. Only renderers of the
                // unselectable-editable type are marked.
                if (this.centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
                    ((UnselectableEditableGridWidgetCellRenderer) this.centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(rowCount);
                }
            }
            this.centerWidget.setRearranged((rowCount > 0));
            this.centerWidget.scrollToVisible(0);
            this.centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
            // After highlighting, focus moves to row 0 and column 1 of that row is put into
            // editing.
            this.centerWidget.getGrid().getTableHeader().getTable().editCellAt(0, 1);
        } else {
            for (int i = 0; i < columns; i++) {
                if (this.centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer) {
                    ((UnselectableEditableGridWidgetCellRenderer) this.centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(0);
                }
                // Passing 0 clears the marks, and rearranged is set false so update events redraw
                // the grid again.
                this.centerWidget.setRearranged(false);
            }
        }
    }

    public boolean checkChangesOnTabClose() {
        // Ends any open cell edit before asking the transformer whether data changed.
        this.centerWidget.stopEdition();
        return ((MasterDataRepcodeFormTransformer) this.transformer).isDataChanged();
    }
}
