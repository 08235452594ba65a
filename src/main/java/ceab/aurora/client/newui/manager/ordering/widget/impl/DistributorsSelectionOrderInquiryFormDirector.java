/*
 * Drives the distributor-selection inquiry form. It finds the form's three widgets by the static
 * names that DistributorsSelectionOrderInquiryForm.createUi assigned, registers the commands that
 * open inquiry and order lists, and puts them on the distributor grid's menu. Selection flows
 * downward: picking a tree node refreshes the distributor grid, and picking a distributor
 * refreshes the address grid, each followed by checkActionRights. saveFiltering and afterLoading
 * write and read the same storage keys for dates, the tree filter and the selected distributor and
 * address, so the two sets of keys must stay in step.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.DistributorListOrderInquiryTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.DistributorSelectionOrderInquiryFormCommands;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import jiconfont.icons.FontAwesome;

public class DistributorsSelectionOrderInquiryFormDirector extends WidgetDirector {
    private GridWidget distributorsGrid;
    private GridWidget addressesGrid;
    private TreeWidget distributorTypesTree;

    public DistributorsSelectionOrderInquiryFormDirector(UiNode formNode) {
        super(formNode);
        // The lookups depend on the form having already run createUi, because the static names are
        // assigned there.
        distributorsGrid = ((GridWidget) formNode.getChildrens().
                get(DistributorsSelectionOrderInquiryForm.DISTRIBUTORS_GRID_NAME));
        addressesGrid = ((GridWidget) formNode.getChildrens().
                get(DistributorsSelectionOrderInquiryForm.ADDRESSES_GRID_NAME));
        distributorTypesTree = ((TreeWidget) formNode.getChildrens().
                get(DistributorsSelectionOrderInquiryForm.DISTRIBUTOR_TYPES_TREE_NAME));

        // transformer is inherited from WidgetDirector. appNode must be a MainApplet, otherwise
        // the cast throws ClassCastException.
        transformer = new DistributorListOrderInquiryTransformer(((MainApplet) appNode).getApplication());
    }

    @Override
    public void setupActions() {
        // Both grids are passed to the two list-opening commands, while the reset command needs
        // only the director.
        addAction(new DistributorSelectionOrderInquiryFormCommands.OpenInquiryList(this, distributorsGrid, addressesGrid));
        addAction(new DistributorSelectionOrderInquiryFormCommands.OpenOrdersList(this, distributorsGrid, addressesGrid));
        addAction(new DistributorSelectionOrderInquiryFormCommands.ResetFilters(this));

        // Menu buttons fetch actions by name through getAction, so the addAction calls above must
        // come first.
        distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Список заявок", FontAwesome.CLIPBOARD,
                getAction("OPEN_INQUIRY_LIST")));
        distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Список заказов", FontAwesome.BARS,
                getAction("OPEN_ORDERS_LIST")));
        distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Сбросить выделение", FontAwesome.TIMES,
                getAction("SELECTED_AVAILABLE_DOWN")));
    }

    @Override
    protected void setupEvents() {
        distributorsGrid.addWidgetListener(new DistributorsGridListener());
        distributorTypesTree.addWidgetListener(new DistributorsTypesTreeListener());
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        FormsParametersStorage storage = getFormsParametersStorageDelegate();
        storage.loadDatesFilterParameters("DISTRIBUTORS_SELECTION", (GenericForm) formNode);
        storage.loadWidgetData("DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL", distributorTypesTree, true);

        storage.loadSingleSelection("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL", distributorsGrid);
        storage.loadSingleSelection("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL", addressesGrid);
    }

    @Override
    public void destroy() {
    }

    private class DistributorsGridListener implements WidgetListener {
        @Override
        public void onUpdate(WidgetEvent event) throws Exception {

        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // The distributor selection's event parameter becomes the address grid's filter.
            // checkActionRights then runs again against the new selection.
            addressesGrid.refresh(event.getParam());
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {

        }

        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {

        }
    }

    private class DistributorsTypesTreeListener implements WidgetListener {
        @Override
        public void onUpdate(WidgetEvent event) throws Exception {

        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // A tree selection filters the distributor grid. This listener does not itself refresh
            // the address grid.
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
        // Both grids are reloaded with a fresh EmptyFilterStub rather than with the tree or
        // distributor selection.
        distributorsGrid.refresh(new EmptyFilterStub());
        addressesGrid.refresh(new EmptyFilterStub());
    }

    @Override
    public void saveFiltering() {
        FormsParametersStorage storage = getFormsParametersStorageDelegate();
        // These keys match the ones read in afterLoading. DistributorsSelectionQuotasFormDirector
        // uses the same key strings for dates and the tree filter.
        storage.putDatesFilterParameters("DISTRIBUTORS_SELECTION", (GenericForm) formNode);
        storage.putWidgetData("DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL", distributorTypesTree);

        // The single selected row of each grid is stored so that loadSingleSelection can restore
        // it in afterLoading.
        storage.putParameter("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL",
                distributorsGrid.getSelectedObject());
        storage.putParameter("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL",
                addressesGrid.getSelectedObject());
    }
}
