/*
 * Controls the distributor selection form. The constructor finds the grid and the tree among the
 * form's children by the names the form published, and sets a transformer built from the
 * MainApplet application. Selecting a node in the filter tree refreshes the distributor grid,
 * using the event parameter as the filter, and rechecks action rights; selecting a grid row
 * rechecks rights too. After loading, the tree is refreshed with an empty filter and stored
 * parameters are loaded back into the grid through the form-parameter storage. saveFiltering
 * writes the grid's current selection to that storage under the single-distributor key, which
 * afterLoading reads.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.DistributorSelectionDistributorParametersTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.DistributorSelectionDistributorParametersFormCommands;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class DistributorsSelectionDistributorParametersFormDirector extends
		WidgetDirector {

	/**
	 * Both widget fields are read once, in the constructor, from formNode's children.
	 */
	private GridWidget distributorsGrid;
	private TreeWidget distributorTypesTree;

	public DistributorsSelectionDistributorParametersFormDirector(
			UiNode formNode) {
		super(formNode);
		distributorsGrid = (GridWidget) formNode.getChildrens().get(
				DistributorsSelectionDistributorParametersForm.DISTRIBUTORS_GRID_NAME);
		distributorTypesTree = (TreeWidget) formNode.getChildrens().get(
				DistributorsSelectionDistributorParametersForm.DISTRIBUTOR_TYPES_TREE_NAME);

		// appNode is cast to MainApplet to reach the application object that the transformer
		// needs.
		this.transformer = new DistributorSelectionDistributorParametersTransformer(
				((MainApplet) appNode).getApplication());

	}

	@Override
	public void setupActions() {
		// This command gets the grid as well as the director.
		addAction(new DistributorSelectionDistributorParametersFormCommands.OpenDistributorParameters(
				this, distributorsGrid));
		addAction(new DistributorSelectionDistributorParametersFormCommands.ResetFilters(this));

		distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton(
				Glossary.get("glossary.button.settings"), FontAwesome.COG,
				getAction("ALL_AVAILABLE_DOWN")));
		distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton(
				"Сбросить выделение", FontAwesome.TIMES,
				getAction("SELECTED_AVAILABLE_DOWN")));
	}

	@Override
	protected void setupEvents() {
		distributorTypesTree.addWidgetListener(new DistributorsTypesTreeListener());
		// Only selection changes matter for the grid: rights are checked again on each row change,
		// so the actions available follow the current row.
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
		// The tree is refreshed before the stored parameters are applied to the grid. The two keys
		// are for a multi-distributor list and for a single distributor model.
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		distributorTypesTree.refresh(new EmptyFilterStub());
		storage.tryToLoadParametersList(
				"DISTRIBUTORS_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS",
				"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL",
				distributorsGrid);
	}

	@Override
	public void destroy() {
	}

	/**
	 * The selected grid object is stored under the single-distributor key, which afterLoading
	 * passes back to tryToLoadParametersList.
	 */
	@Override
	public void saveFiltering() {
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		storage.putParameter(
				"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL",
				distributorsGrid.getSelectedObject());
		storage.putParameter(
				"DISTRIBUTORS_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL",
				distributorsGrid.getSelectedObject());
	}

	private class DistributorsTypesTreeListener implements WidgetListener{

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {			}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// The parameter of the tree's selection event is the grid's filter, so picking a
			// preset filter reloads the distributor list.
			distributorsGrid.refresh(event.getParam());
			checkActionRights();	
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {			}
	}

	/**
	 * refresh reloads only the grid, with no filter conditions; the tree is left as it is.
	 */
	@Override
	public void refresh() throws Exception {
		distributorsGrid.refresh(new EmptyFilterStub());
	}

}
