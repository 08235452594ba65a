/*
 * Runs the plan-analysis form with the same pattern as the other master-data directors, but with
 * fewer commands. The transformer is created with the page size, and the grid is found under the
 * name the form stored in CENTER_WIDGET_NAME. Clear-filters and export go on the grid menu, search
 * and cancel-search on the form's buttons, and page switching on the grid. Before each load,
 * active column filters are reset and the search-button state is set, with a null parameter
 * replaced by an empty "PLAN_ANALYSES_LIST_DS" list. Loading binds the transformer as the grid's
 * paging source and shows the first page.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.impl.MasterDataPlanAnalysisFormTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.commands.impl.MasterDataPlanAnalysisFormCommands;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.newui.widget.CustomTableHeaderRenderer;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;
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

public class MasterDataPlanAnalysisFormDirector extends WidgetDirector {

    /**
     * Resolved from the static CENTER_WIDGET_NAME, so the form's createUi must have run before
     * this constructor.
     */
    private PaginatedNavigationGridWidget centerWidget;

    protected MasterDataPlanAnalysisFormDirector(UiNode formNode, Object paramToTransfomer, int itemsPerPage) {
        super(formNode, paramToTransfomer);
        // Replaces the transformer set by super with one that holds the application and the page
        // size.
        this.transformer = new MasterDataPlanAnalysisFormTransformer(
                ((MainApplet) this.appNode).getApplication(), paramToTransfomer, itemsPerPage
        );
        centerWidget = (PaginatedNavigationGridWidget) formNode.getChildrens().get(MasterDataPlanAnalysisForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {

        // Each command is fetched back by key right after it is added, so the keys must match
        // those the command classes register under.
        this.addAction(new MasterDataPlanAnalysisFormCommands.ClearAllFilters(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get(Glossary.BUTTON_MASTERDATAPLANANALYSISFORM_CENTERWIDGET_CLEAR_FILTER),
                FontAwesome.CHECK,
                this.getAction("CLEAR_ALL_FILTERS")));

        this.addAction(new MasterDataPlanAnalysisFormCommands.Export(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(
                Glossary.get(Glossary.BUTTON_MASTERDATAPLANANALYSISFORM_CENTERWIDGET_EXPORT),
                FontAwesome.CHECK,
                this.getAction("EXPORT")));

        // These two commands are bound to the form's search buttons instead of the grid menu.
        this.addAction(new MasterDataPlanAnalysisFormCommands.SearchPrefilter(this));
        ((GenericForm)this.formNode).bindActionToButton(
                "SEARCH_BUTTON_NAME",
                this.getAction("SEARCH_PREFILTER")
        );

        this.addAction(new MasterDataPlanAnalysisFormCommands.CancelSearch(this));
        ((GenericForm)this.formNode).bindActionToButton(
                "CLEAR_SEARCH_BUTTON_NAME",
                this.getAction("CANCEL_SEARCH")
        );

        // The grid is given the page-switch command, which is cast to SwitchPageAction.
        this.addAction(new MasterDataPlanAnalysisFormCommands.SwitchPage(this));
        this.centerWidget.setSwitchPageAction(((SwitchPageAction) this.getAction("SWITCH_PAGE")));

    }

    @Override
    public void destroy() {
        ;// nothing to do
    }

    @Override
    public void stopWidgetsEdition() { ; }

    @Override
    public boolean beforeLoading(Object param) throws Exception {
        // Active column filters are cleared before every load; unlike the channel-division
        // director, no header checkbox is reset here.
        resetIfHasActiveTableFilters();
        // With a parameter, cancel-search is enabled and the buttons are styled active only when
        // the search parameters are non-empty.
        if (param != null) {
            getAction("CANCEL_SEARCH")
                    .setEnabled(SelectListDialogForm.isSearchParametersNotEmpty(param));
            ((MasterDataPlanAnalysisForm)formNode)
                    .setSearchButtonsActive(SelectListDialogForm.isSearchParametersNotEmpty(param));
            return super.beforeLoading(param);
        } else {
            // A null parameter disables cancel-search and gives super an empty list for
            // "PLAN_ANALYSES_LIST_DS" instead.
            getAction("CANCEL_SEARCH").setEnabled(false);
            return super.beforeLoading(SelectListDialogForm.getEmptyList(
                    SelectListModelDescriptorFactory.createTableDescriptor(
                            "PLAN_ANALYSES_LIST_DS"
                    )
            ));
        }
    }

    @Override
    public void afterLoading() throws Exception {
        this.refresh();
    }

    /**
     * The transformer must be set as the business-data source before super.loadData; the grid then
     * moves to page one, with background passed to switchToFirstPage.
     */
    public void loadData(boolean background) throws Exception {
        centerWidget.setBusinessDataInfo((PaginatedWidgetBusinessDataInfo) this.transformer);
        super.loadData();
        this.centerWidget.switchToFirstPage(background);
    }

    @Override
    public void loadData() throws Exception {
        // The no-argument load always passes background false.
        loadData(false);
    }

    @Override
    public void refresh() throws Exception {
        // Redraws the grid with an empty filter stub; afterLoading calls this after every load.
        this.centerWidget.refresh(new EmptyFilterStub());
    }

    /**
     * Does nothing when no column filter is active; otherwise it resets the header filter buttons,
     * clears each filtered column's search and sort through the transformer, and shows page one.
     */
    public void resetIfHasActiveTableFilters() {
        if (centerWidget.getColumnsWithActiveFilters().isEmpty()) return;
        final Action applyEmptyFilters = new BackgroundAction("", this) {
            @Override
            protected void doIt() throws Exception {
                // The active columns are read again when the action runs; each one gets an "="
                // search with an empty value, an empty NUMBER request and an unsorted sorter.
                for (int column : centerWidget.getColumnsWithActiveFilters()) {
                    final CustomSearchModel model = new CustomSearchModel(OID.NEGATIVE.toInt());
                    model.setOperator("=");
                    model.setValue("");
                    final SearchRequest request =
                            new SearchRequest(new HashMap<>());
                    request.setDataType(SearchDataType.NUMBER);
                    ((MasterDataPlanAnalysisFormTransformer)transformer)
                            .applyCustomSearchAndUpdateFiltersMap(column, model);
                    ((MasterDataPlanAnalysisFormTransformer)transformer)
                            .applySearchRequestForColumn(column, request);
                    ((MasterDataPlanAnalysisFormTransformer)transformer)
                            .applySorter(column, new TableSorter(SortOrder.UNSORTED));
                }
            }
        };
        ((CustomTableHeaderRenderer)centerWidget
                .getGrid().getTableHeader().getDefaultRenderer())
                .resetAllFilterButtons();
        // Invoked directly with a synthetic event of id 0, then the grid returns to page one with
        // background true.
        applyEmptyFilters.actionPerformed(new ActionEvent(this, 0, null));
        centerWidget.switchToFirstPage(true);
    }

}
