/*
 * Drives the plant master-data form. It creates a transformer that loads and pages the plant
 * model, finds the form's grid through MasterDataPlantForm.CENTER_WIDGET_NAME, and binds commands
 * to grid menu buttons, the form's search buttons and page switching. beforeLoading clears the
 * header checkbox and any column filters and chooses the search parameters. loadData hands the
 * transformer to the grid as its paging source. Grid update events reload the transformer and
 * refresh the grid, unless error highlighting has rearranged the rows. The rearranged flag, the
 * column filters and the error marks are shared between transformer, grid and cell renderers, and
 * these methods keep them in step.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataPlantFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.commands.impl.MasterDataPlantFormCommands;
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

public class MasterDataPlantFormDirector extends WidgetDirector {
    /**
     * Looked up in the constructor by the static name, so the form must have registered the grid
     * before this director is built.
     */
    private PaginatedNavigationGridWidget centerWidget;

    protected MasterDataPlantFormDirector(UiNode formNode, Object paramToTransformer, int itemsPerPage) {
        super(formNode, paramToTransformer);
        // appNode must be a MainApplet or the cast throws ClassCastException; itemsPerPage is the
        // page size passed in by the form.
        this.transformer = new MasterDataPlantFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer, itemsPerPage);
        this.centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens().get(MasterDataPlantForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Each command is registered first and then fetched back by its key for its menu button,
        // so addAction has to precede the matching getAction.
        addAction(new MasterDataPlantFormCommands.Save(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_SAVE), FontAwesome.CHECK, getAction("SAVE")));
        addAction(new MasterDataPlantFormCommands.Reset(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_RESET), FontAwesome.CHECK, getAction("RESET")));
        addAction(new MasterDataPlantFormCommands.ClearAllFilters(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_CLEAR_FILTER), FontAwesome.CHECK, getAction("CLEAR_ALL_FILTERS")));
        // The separator divides the save, reset and clear-filter buttons from the add, import,
        // export and delete buttons.
        centerWidget.addMenuButtonsSeparator();
        addAction(new MasterDataPlantFormCommands.Add(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_ADD), FontAwesome.CHECK, getAction("ADD")));
        addAction(new MasterDataPlantFormCommands.Import(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_IMPORT), FontAwesome.CHECK, getAction("IMPORT")));
        addAction(new MasterDataPlantFormCommands.Export(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_EXPORT), FontAwesome.CHECK, getAction("EXPORT")));
        addAction(new MasterDataPlantFormCommands.Delete(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MASTERDATAPLANTFORM_CENTERWIDGET_DELETE), FontAwesome.CHECK, getAction("DELETE")));

        // The two search commands go to buttons on the form, looked up by name, rather than to the
        // grid menu.
        addAction(new MasterDataPlantFormCommands.SearchPrefilter(this));
        ((GenericForm) this.formNode).bindActionToButton("SEARCH_BUTTON_NAME", getAction("SEARCH_PREFILTER"));
        addAction(new MasterDataPlantFormCommands.CancelSearch(this));
        ((GenericForm) this.formNode).bindActionToButton("CLEAR_SEARCH_BUTTON_NAME", getAction("CANCEL_SEARCH"));

        // The grid invokes this action when the user changes page; the cast requires the command
        // registered as "SWITCH_PAGE" to be a SwitchPageAction.
        addAction(new MasterDataPlantFormCommands.SwitchPage(this));
        centerWidget.setSwitchPageAction((SwitchPageAction) getAction("SWITCH_PAGE"));
    }

    @Override
    protected void setupEvents() {
        this.centerWidget.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
                transformer.reload("MASTERDATAPLANTMODEL_MODEL_DS", event.getParam());
                // While error rows are rearranged, the refresh is skipped so the highlighted
                // ordering stays on screen.
                if (!MasterDataPlantFormDirector.this.centerWidget.isRearranged()) {
                    MasterDataPlantFormDirector.this.centerWidget.refresh(event.getParam());
                    // The header checkbox is only ever set to true here; beforeLoading is where it
                    // is cleared.
                    if (((MasterDataPlantFormTransformer) MasterDataPlantFormDirector.this.transformer).areAllSelected()) {
                        MasterDataPlantFormDirector.this.centerWidget.setHeaderCheckBoxValue(true);
                    }
                }
            }

            // Single, multiple and double-click selection events are deliberately ignored.
            @Override
            public void onSelection(WidgetEvent event) throws Exception { }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception { }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception { }
        });
    }

    @Override
    public void destroy() { }

    @Override
    public void stopWidgetsEdition() { }

    @Override
    public boolean beforeLoading(Object param) throws Exception {
        // Cleared before each load, so it reappears only if onUpdate finds every row selected.
        this.centerWidget.setHeaderCheckBoxValue(false);
        resetIfHasActiveTableFilters();
        if (param != null) {
            // The cancel action is enabled, and the search buttons highlighted, only when the
            // supplied search parameters are not empty.
            getAction("CANCEL_SEARCH").setEnabled(SelectListDialogForm.isSearchParametersNotEmpty(param));
            ((MasterDataPlantForm) this.formNode).setSearchButtonsActive(SelectListDialogForm.isSearchParametersNotEmpty(param));
            return super.beforeLoading(param);
        }
        // With no parameter, cancel is disabled and loading proceeds with an empty search list
        // built from the plant list descriptor.
        getAction("CANCEL_SEARCH").setEnabled(false);
        return super.beforeLoading(SelectListDialogForm.getEmptyList(SelectListModelDescriptorFactory.createTableDescriptor("PLANT_LIST_DS")));
    }

    @Override
    public void afterLoading() throws Exception {
        this.refresh();
    }

    @Override
    public void loadData() throws Exception {
        // The no-argument variant loads in the foreground.
        loadData(false);
    }

    /**
     * The transformer must also implement PaginatedWidgetBusinessDataInfo or the cast throws.
     * switchToFirstPage runs after super.loadData, so the first page shown comes from the freshly
     * loaded data.
     */
    public void loadData(boolean background) throws Exception {
        this.centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo) transformer);
        super.loadData();
        this.centerWidget.switchToFirstPage(background);
    }

    @Override
    public void refresh() throws Exception {
        // Any exception from clearing the error highlight is discarded, so refresh fails only if
        // the grid refresh itself fails.
        centerWidget.refresh(new EmptyFilterStub());
        try {
            toggleErrorsHighlighting(false);
        } catch (Exception e) {}
    }

    /**
     * Does nothing when no column has an active filter. Otherwise it resets the header's filter
     * buttons and then gives each filtered column an "=" custom search with an empty value, an
     * empty NUMBER search request and an UNSORTED sorter. Finally it returns the grid to page one
     * in the background.
     */
    public void resetIfHasActiveTableFilters() {
        if (this.centerWidget.getColumnsWithActiveFilters().isEmpty()) return;

        Action applyEmptyFilters = new BackgroundAction("", this) {
            @Override
            protected void doIt() throws Exception {
                for (int column : MasterDataPlantFormDirector.this.centerWidget.getColumnsWithActiveFilters()) {
                    CustomSearchModel customSearchModel = new CustomSearchModel(OID.NEGATIVE.toInt());
                    customSearchModel.setOperator("=");
                    customSearchModel.setValue("");
                    SearchRequest searchRequest = new SearchRequest(new HashMap<>());
                    searchRequest.setDataType(SearchDataType.NUMBER);
                    ((MasterDataPlantFormTransformer) MasterDataPlantFormDirector.this.transformer).applyCustomSearchAndUpdateFiltersMap(column, customSearchModel);
                    ((MasterDataPlantFormTransformer) MasterDataPlantFormDirector.this.transformer).applySearchRequestForColumn(column, searchRequest);
                    ((MasterDataPlantFormTransformer) MasterDataPlantFormDirector.this.transformer).applySorter(column, new TableSorter(SortOrder.UNSORTED));
                }
            }
        };
        ((CustomTableHeaderRenderer) this.centerWidget.getGrid().getTableHeader().getDefaultRenderer()).resetAllFilterButtons();
        // The action is fired directly with a synthetic event rather than by a user gesture.
        applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
        this.centerWidget.switchToFirstPage(true);
    }

    /**
     * Scrolls to the row, gives the table focus and opens the editor on column index 1 of that
     * row.
     */
    public void scrollAndFocus(int rowToScroll) {
        this.centerWidget.scrollToVisible(rowToScroll);
        this.centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
        this.centerWidget.getGrid().getTableHeader().getTable().editCellAt(rowToScroll, 1);
    }

    /**
     * When enabled, the transformer reorders its models and returns a count, the grid is
     * refreshed, and each row-0 renderer of the editable type receives that count. For example, a
     * count of 3 gives every such renderer 3 and marks the grid rearranged, while a count of 0
     * leaves it not rearranged. Disabling gives every renderer 0 and clears the rearranged flag,
     * which lets onUpdate refresh the grid again.
     */
    public void toggleErrorsHighlighting(boolean enabled) throws Exception {
        int columns = this.centerWidget.getGrid().getModel().getColumnCount();
        if (enabled) {
            int rowCount = ((MasterDataPlantFormTransformer) this.transformer).setErrorModelsFirst();
            this.centerWidget.refresh(null);
            for (int i = 0; i < columns; i++) {
                if (this.centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer)
                    ((UnselectableEditableGridWidgetCellRenderer) this.centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(rowCount);
            }
            this.centerWidget.setRearranged(rowCount > 0);
            this.centerWidget.scrollToVisible(0);
            this.centerWidget.getGrid().getTableHeader().getTable().requestFocus(true);
            this.centerWidget.getGrid().getTableHeader().getTable().editCellAt(0, 1);
        } else {
            for (int i = 0; i < columns; i++) {
                if (this.centerWidget.getGrid().getCellRenderer(0, i) instanceof UnselectableEditableGridWidgetCellRenderer)
                    ((UnselectableEditableGridWidgetCellRenderer) this.centerWidget.getGrid().getCellRenderer(0, i)).markRowsWithErrors(0);
                this.centerWidget.setRearranged(false);
            }
        }
    }

    @Override
    public boolean checkChangesOnTabClose() {
        // Any open cell edit is ended first, so the change check sees the edited value.
        centerWidget.stopEdition();
        return ((MasterDataPlantFormTransformer) transformer).isDataChanged();
    }
}
