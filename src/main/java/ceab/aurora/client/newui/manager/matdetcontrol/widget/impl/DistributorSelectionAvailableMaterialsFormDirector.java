/*
 * Drives the form where one distributor is picked to view its available materials. A filter tree
 * narrows the distributors grid, and choosing a distributor narrows the addresses grid. The
 * constructor fetches the three widgets and creates the transformer. setupActions puts the
 * commands on the distributors grid's menu, and setupEvents wires the chain tree → distributors →
 * addresses. saveFiltering and afterLoading write and read the date filter, the tree state and
 * both selections under string keys, so the two methods must use identical keys.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.DistributorSelectionAvailableMaterialsTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.DistributorSelectionAvailableMaterialsFormCommands;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import jiconfont.icons.FontAwesome;

/**
 * Директор формы выбора дистрибьютора для получения списка доступных материалов
 */
public class DistributorSelectionAvailableMaterialsFormDirector extends WidgetDirector {
	/**
	 * Таблица выбора дистрибьютора, виджет
	 */
	private GridWidget distributorsGrid;
	/**
	 * Таблица выбора адреса дистрибьютора, виджет
	 */
	private GridWidget addressesGrid;
	/**
	 * Дерево фильтров, из которого можно выбрать тип дистрибьютора, виджет
	 */
	private TreeWidget distributorTypesTree;


	public DistributorSelectionAvailableMaterialsFormDirector(UiNode formNode) {
		super(formNode);

		// Widgets are found by node name in the form's children map. The names come from static
		// fields of the form class, so those fields must already hold this form's names. Each cast
		// assumes the child under that name has the matching widget type.
		distributorsGrid = (GridWidget) formNode.getChildrens().get(
				DistributorSelectionAvailableMaterialsForm.DISTRIBUTORS_GRID_NAME);
		addressesGrid = (GridWidget) formNode.getChildrens().get(DistributorSelectionAvailableMaterialsForm.ADDRESSES_GRID_NAME);
		distributorTypesTree = (TreeWidget) formNode.getChildrens().get(
				DistributorSelectionAvailableMaterialsForm.DISTRIBUTOR_TYPES_TREE_NAME);

		// appNode is inherited from the base director and is cast to MainApplet to reach the
		// application object the transformer is built with.
		transformer = new DistributorSelectionAvailableMaterialsTransformer(((MainApplet) appNode).getApplication());
	}

	@Override
	public void setupActions() {
		// The menu buttons below fetch commands by name, so the commands are registered first.
		// "OPEN_AVAILABLE_MATERIALS_LIST" and "RESET_FILTERS" must equal the names these command
		// objects register under.
		addAction(new DistributorSelectionAvailableMaterialsFormCommands.OpenAvailableMaterialsList(this,
				distributorsGrid, addressesGrid));
		addAction(new DistributorSelectionAvailableMaterialsFormCommands.ResetFilters(this));

		distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Просмотреть доступные материалы",
				FontAwesome.CLIPBOARD, getAction("OPEN_AVAILABLE_MATERIALS_LIST")));
		distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Сбросить выделение", FontAwesome.TIMES,
				getAction("RESET_FILTERS")));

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
		
		// Restores state in the order of the listener chain: the tree, then the distributor
		// selection, then the address selection. The keys must match those written in
		// saveFiltering.
		storage.loadDatesFilterParameters("DISTRIBUTORS_SELECTION",
				(GenericForm) formNode);
		storage.loadWidgetData(
				"DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL",
				distributorTypesTree, true);
		storage.loadSingleSelection(
				"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL",
				distributorsGrid);
		storage.loadSingleSelection(
				"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL",
				addressesGrid);

	}

	@Override
	public void destroy() {
	}
	
	@Override
	public void saveFiltering() {
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		
		storage.putDatesFilterParameters("DISTRIBUTORS_SELECTION", (GenericForm) formNode);		
		storage.putWidgetData("DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL", distributorTypesTree);		
		// The selected objects themselves are stored, not row positions, and afterLoading reads
		// them back with loadSingleSelection for the same grids.
		storage.putParameter("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL", distributorsGrid.getSelectedObject());		
		storage.putParameter("DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL", addressesGrid.getSelectedObject());		
	}    
    
	private class DistributorsGridListener implements WidgetListener {
		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// The parameter of the distributor selection event becomes the filter of the addresses
			// grid. Action rights are rechecked after each change, since the materials-list
			// command is built around both grids.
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

		/**
		 * A choice in the filter tree reloads the distributors grid with the event parameter as
		 * its filter, then rechecks action rights.
		 */
		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			//Так как дистрибьюторов надо выбирать один, то события multiple selection быть не должно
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
		// Reloads both grids with an empty filter stub; the filter tree keeps its current state.
		distributorsGrid.refresh(new EmptyFilterStub());

		addressesGrid.refresh(new EmptyFilterStub());
	}
}
