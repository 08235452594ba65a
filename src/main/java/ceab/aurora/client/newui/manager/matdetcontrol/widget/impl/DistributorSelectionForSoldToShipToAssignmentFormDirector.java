/*
 * Drives the form where one distributor is picked for Sold to / Ship to assignment. The filter
 * tree narrows the distributors grid, a distributor selection narrows the addresses grid, and the
 * OPEN_MATDETS command is built around both grids. Unlike the available-materials director, it
 * keeps no date filter. It saves and restores the tree and both selections under the same storage
 * keys as that director, so whether the two forms see each other's saved state depends on how the
 * storage delegate is scoped.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.DistributorSelectionForSoldToShipToAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.DistributorSelectionForSoldToShipToAssignmentFormCommands;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

/**
 * Директор формы назначения дистрибьюции
 */
public class DistributorSelectionForSoldToShipToAssignmentFormDirector extends WidgetDirector {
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

	public DistributorSelectionForSoldToShipToAssignmentFormDirector(UiNode formNode) {
		super(formNode);

		// Looks up children by the static names set in the form's createUi, so the form must have
		// built its UI before this constructor runs.
		distributorsGrid = (GridWidget) formNode.getChildrens().get(
				DistributorSelectionForSoldToShipToAssignmentForm.DISTRIBUTORS_GRID_NAME);
		addressesGrid = (GridWidget) formNode.getChildrens().get(
				DistributorSelectionForSoldToShipToAssignmentForm.ADDRESSES_GRID_NAME);
		distributorTypesTree = (TreeWidget) formNode.getChildrens().get(
				DistributorSelectionForSoldToShipToAssignmentForm.DISTRIBUTOR_TYPES_TREE_NAME);

		transformer = new DistributorSelectionForSoldToShipToAssignmentFormTransformer(((MainApplet) appNode).getApplication());
	}

	@Override
	public void setupActions() {
		// Both commands are registered before the menu buttons fetch them by name. The open
		// button's label comes from the glossary, while the reset button keeps a fixed label.
		addAction(new DistributorSelectionForSoldToShipToAssignmentFormCommands.OpenMatdets(this, distributorsGrid,
				addressesGrid));
		addAction(new DistributorSelectionForSoldToShipToAssignmentFormCommands.ResetFilters(this));

		distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton(
				Glossary.get(Glossary.DISTRIBUTOR_SELECTION_FOR_SHIPTO_SOLDTO_ASSIGNMENT_OPEN_MATDETS),
				FontAwesome.CLIPBOARD, getAction("OPEN_MATDETS")));
		distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Сбросить выделение", FontAwesome.TIMES,
				getAction("RESET_FILTERS")));

	}

	@Override
	protected void setupEvents() {
		distributorsGrid.addWidgetListener(new DistributorsGridListener());
		// Only the grid and the tree get listeners; a selection in the addresses grid triggers
		// nothing here.
		distributorTypesTree.addWidgetListener(new DistributorsTypesTreeListener());
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		// Only the tree and the two single selections are restored, in the tree → distributors →
		// addresses order of the listener chain. The keys match saveFiltering.
		FormsParametersStorage storage = getFormsParametersStorageDelegate();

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

		storage.putWidgetData(
				"DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL",
				distributorTypesTree);
		storage.putParameter(
				"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL",
				distributorsGrid.getSelectedObject());
		storage.putParameter(
				"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_ADDRESS_MODEL",
				addressesGrid.getSelectedObject());
	}

	private class DistributorsGridListener implements WidgetListener {
		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// The distributor selection's parameter filters the addresses grid. Rights are
			// rechecked because OPEN_MATDETS works from the two grids' selections.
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
		 * A tree choice reloads the distributors grid with the event parameter as its filter, then
		 * rechecks rights.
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
		// Clears both grids' filters with empty stubs; the tree keeps its state.
		distributorsGrid.refresh(new EmptyFilterStub());

		addressesGrid.refresh(new EmptyFilterStub());
	}
}
