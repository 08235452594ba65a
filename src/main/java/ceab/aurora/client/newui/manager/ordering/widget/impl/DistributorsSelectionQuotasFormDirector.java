/*
 * Drives the quota distributor-selection form. It looks up the grid and filter tree by the static
 * names set in DistributorsSelectionQuotasForm.createUi, then registers commands for active and
 * archived quotas on the grid's menu. Selecting a tree node refreshes the distributor grid, while
 * single or multiple selection in the grid only reruns checkActionRights. Filter state is saved
 * and restored under the same key strings that DistributorsSelectionOrderInquiryFormDirector uses
 * for dates, the tree filter and the single distributor, plus one more key for a list of
 * distributors.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.DistributorSelectionQuotasTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.DistributorSelectionQuotasFormCommands;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import jiconfont.icons.FontAwesome;

public class DistributorsSelectionQuotasFormDirector extends WidgetDirector {
    private GridWidget distributorsGrid;
    private TreeWidget distributorTypesTree;

    public DistributorsSelectionQuotasFormDirector(UiNode formNode) {
        super(formNode);
        distributorsGrid = ((GridWidget) formNode.getChildrens().
                get(DistributorsSelectionQuotasForm.DISTRIBUTORS_GRID_NAME));
        distributorTypesTree = ((TreeWidget) formNode.getChildrens().
                get(DistributorsSelectionQuotasForm.DISTRIBUTOR_TYPES_TREE_NAME));
        // This uses the inherited transformer field, as the inquiry director does, but with a
        // quota transformer. appNode must be a MainApplet for the cast to succeed.
        transformer = new DistributorSelectionQuotasTransformer(((MainApplet) appNode).getApplication());
    }

    @Override
    public void setupActions() {
        // Only the distributor grid is passed, because this form has no address grid.
        addAction(new DistributorSelectionQuotasFormCommands.OpenActiveQuotas(this, distributorsGrid));
        addAction(new DistributorSelectionQuotasFormCommands.OpenArchiveQuotas(this, distributorsGrid));
        addAction(new DistributorSelectionQuotasFormCommands.ResetFilters(this));

        distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Просмотр квот", FontAwesome.CLIPBOARD,
                getAction("OPEN_ACTIVE_QUOTAS")));
        distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Архив квот", FontAwesome.BARS,
                getAction("OPEN_ARCHIVE_QUOTAS")));
        distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Сбросить выделение", FontAwesome.TIMES,
                getAction("SELECTED_AVAILABLE_DOWN")));
    }

    @Override
    protected void setupEvents() {
        distributorTypesTree.addWidgetListener(new DistributorsTypesTreeListener());
        // Grid selection changes reload nothing here. Both single and multiple selection only
        // recheck which actions are allowed.
        distributorsGrid.addWidgetListener(new WidgetListener() {
            @Override
            public void onUpdate(WidgetEvent event) throws Exception {

            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
                checkActionRights();
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {
                checkActionRights();
            }

            @Override
            public void onDoubleClick(WidgetEvent event) throws Exception {

            }
        });
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        FormsParametersStorage storage = getFormsParametersStorageDelegate();
        storage.loadDatesFilterParameters("DISTRIBUTORS_SELECTION", (GenericForm) formNode);
        storage.loadWidgetData("DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL", distributorTypesTree, true);
        // Both the list key and the single-distributor key are given, the latter also being
        // written by the inquiry director. FormsParametersStorage decides how the two are
        // combined.
        storage.tryToLoadParametersList("DISTRIBUTORS_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS",
                "DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL", distributorsGrid);
    }

    @Override
    public void destroy() {
    }

    private class DistributorsTypesTreeListener implements WidgetListener {
        @Override
        public void onUpdate(WidgetEvent event) throws Exception {

        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // The tree's event parameter becomes the distributor grid's filter.
            distributorsGrid.refresh(event.getParam());
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {

        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {

        }
    }

    @Override
    public void refresh() throws Exception {
        // The grid is reset with an EmptyFilterStub instead of the current tree selection.
        distributorsGrid.refresh(new EmptyFilterStub());
    }

    @Override
    public void saveFiltering() {
        FormsParametersStorage storage = getFormsParametersStorageDelegate();
        storage.putDatesFilterParameters("DISTRIBUTORS_SELECTION", (GenericForm) formNode);
        storage.putWidgetData("DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL", distributorTypesTree);

        // This stores the selected rows under the same list-key and single-key pair that
        // afterLoading reads back.
        storage.tryToPutParametersList("DISTRIBUTORS_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS",
                "DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL", distributorsGrid.getSelectedRows());
    }
}
