/*
 * Drives the distributor-assignment dialog. Selecting a tree node refreshes the
 * available-distributors grid with that node as its filter. Multi-row selections in either grid
 * are passed to SalesmanAssignDistributorsFormTransformer. Four move commands appear as grid menu
 * buttons, and Ok and Close are bound to the dialog buttons. loadData fills the tree and the
 * assigned grid and hands the available grid to the parameter storage. saveFiltering stores the
 * selected available row under a key that loadData passes to that storage.
 */
package ceab.aurora.client.newui.manager.salesman.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.salesman.data.impl.SalesmanAssignDistributorsFormTransformer;
import ceab.aurora.client.newui.manager.salesman.widget.commands.impl.SalesmanAssignDistributorsFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import java.util.List;

import jiconfont.icons.FontAwesome;

public class SalesmanAssignDistributorsFormDirector extends WidgetDirector {

	private GridWidget availableDistributorsGrid;
	private GridWidget assignedDistributorsGrid;
	private TreeWidget distributorTypesTree;

	public SalesmanAssignDistributorsFormDirector(UiNode formNode, Object paramToDirector) {
		super(formNode, paramToDirector);
		// The widgets are looked up by the static names SalesmanAssignDistributorsForm sets in
		// createUi, so that method must run before this constructor.
		availableDistributorsGrid = (GridWidget) formNode.getChildrens()
				.get(SalesmanAssignDistributorsForm.AVAILABLE_DISTRIBUTORS_GRID_NAME);
		assignedDistributorsGrid = (GridWidget) formNode.getChildrens()
				.get(SalesmanAssignDistributorsForm.ASSIGNED_DISTRIBUTORS_GRID_NAME);
		distributorTypesTree = (TreeWidget) formNode.getChildrens()
				.get(SalesmanAssignDistributorsForm.DISTRIBUTOR_TYPES_TREE_NAME);

		// Unlike the edit-salesman director, this transformer gets no form parameter, only the
		// application from the MainApplet root.
		transformer = new SalesmanAssignDistributorsFormTransformer(((MainApplet) appNode).getApplication());
	}

	@Override
	public void setupActions() {
		// All six commands are registered before the getAction lookups below, which fetch them by
		// string key.
		addAction(new SalesmanAssignDistributorsFormCommands.AllAvailableDown(this));
		addAction(new SalesmanAssignDistributorsFormCommands.SelectedAvailableDown(this));
		addAction(new SalesmanAssignDistributorsFormCommands.AllAssignedUp(this));
		addAction(new SalesmanAssignDistributorsFormCommands.SelectedAssignedUp(this));
		addAction(new SalesmanAssignDistributorsFormCommands.Ok(this));
		addAction(new SalesmanAssignDistributorsFormCommands.Close(this));

		// Down arrows go on the available grid and up arrows on the assigned grid; each button
		// runs the action registered under its key.
		availableDistributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Добавить всех вниз",
				FontAwesome.ANGLE_DOUBLE_DOWN, getAction("ALL_AVAILABLE_DOWN")));
		availableDistributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Добавить выделеных вниз",
				FontAwesome.ANGLE_DOWN, getAction("SELECTED_AVAILABLE_DOWN")));

		assignedDistributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Добавить всех вверх",
				FontAwesome.ANGLE_DOUBLE_UP, getAction("ALL_ASSIGNED_UP")));
		assignedDistributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton("Добавить выделеных вверх",
				FontAwesome.ANGLE_UP, getAction("SELECTED_ASSIGNED_UP")));

		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
	}

	@Override
	protected void setupEvents() {
		distributorTypesTree.addWidgetListener(new DistributorsTypesTreeListener());
		availableDistributorsGrid.addWidgetListener(new WidgetListener() {

			@Override
			public void onUpdate(WidgetEvent event) throws Exception {

			}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {
				// A single selection in the available grid only rechecks action rights and leaves
				// the transformer untouched.
				checkActionRights();
			}

			// The event parameter is cast to a raw List, so any other type throws
			// ClassCastException.
			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {
				((SalesmanAssignDistributorsFormTransformer) transformer)
						.updateSelectedAvailableDistributors((List) event.getParam());
			}

			@Override
			public void onDoubleClick(WidgetEvent event) throws Exception {

			}
		});

		assignedDistributorsGrid.addWidgetListener(new WidgetListener() {

			@Override
			public void onUpdate(WidgetEvent event) throws Exception {

			}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {

			}

			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {
				((SalesmanAssignDistributorsFormTransformer) transformer)
						.updateSelectedAssignedDistributors((List) event.getParam());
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
	public void loadData() throws Exception {
		super.loadData();

		// The available grid is not refreshed here; in this class it reloads only on a tree
		// selection or through refresh.
		distributorTypesTree.refresh(new EmptyFilterStub());

		assignedDistributorsGrid.refresh(new EmptyFilterStub());

		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		// The second key is the same one saveFiltering writes under.
		storage.tryToLoadParametersList(
				"DISTRIBUTORS_FOR_ASSIGN_SELECTION_SELECTED_MULTIPLE_DISTRIBUTORS_MODELS",
				"DISTRIBUTORS_FOR_ASSIGN_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL",
				availableDistributorsGrid);
	}

	@Override
	public void afterLoading() throws Exception {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void refresh() throws Exception {
		// Reloads only the available grid, using an EmptyFilterStub rather than the tree's current
		// selection as its filter, and leaves the tree and assigned grid as they are.
		availableDistributorsGrid.refresh(new EmptyFilterStub());
	}

	@Override
	public void saveFiltering() {
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		// Stores only the available grid's single selected object, not the multi-row selection
		// held by the transformer.
		storage.putParameter("DISTRIBUTORS_FOR_ASSIGN_SELECTION_SELECTED_SINGLE_DISTRIBUTOR_MODEL",
				availableDistributorsGrid.getSelectedObject());
	}

	private class DistributorsTypesTreeListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {

		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// The selected tree node's parameter becomes the available grid's filter, and action
			// rights are rechecked after the grid reloads.
			availableDistributorsGrid.refresh(event.getParam());
			checkActionRights();
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {

		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {

		}
	}
}
