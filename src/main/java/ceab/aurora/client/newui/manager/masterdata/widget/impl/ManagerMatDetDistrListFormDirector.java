/*
 * Wires a distributor-type tree, a distributors grid and an addresses grid into a chain of
 * selections. After loading, only the tree is filled, using an empty filter. Selecting a tree node
 * refreshes the distributors grid with the event parameter. Selecting a distributor refreshes the
 * addresses grid the same way. A selection in any of the three widgets re-runs checkActionRights.
 * Two commands that open sold-to and ship-to lists receive both grids and appear as menu buttons
 * on the distributors grid. The constructor finds the widgets by the name constants of
 * ManagerMatDetDistrListForm.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetDistrListTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetDistrListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

/** Директор формы разрешений для дистрибаторов. */
public class ManagerMatDetDistrListFormDirector extends WidgetDirector {

	/** Widget for reading all distributors. */
	private GridWidget distributorsGrid;

	/** Widget for reading all addresses, attached to selected distributor. */
	private GridWidget addressesGrid;

	/** Widget for reading all distributorTypes. */
	private TreeWidget distributorTypesTree;

	/** Constructor. */
	public ManagerMatDetDistrListFormDirector(UiNode formNode) {
		super(formNode);

		// Get children widgets
		distributorsGrid = (GridWidget) formNode.getChildrens().get(ManagerMatDetDistrListForm.DISTRIBUTORS_GRID_NAME);
		// Each lookup uses a name constant of ManagerMatDetDistrListForm as the key, and the cast
		// requires the child registered under it to be of that widget type.
		addressesGrid = (GridWidget) formNode.getChildrens().get(ManagerMatDetDistrListForm.ADDRESSES_GRID_NAME);
		distributorTypesTree = (TreeWidget) formNode.getChildrens()
				.get(ManagerMatDetDistrListForm.DISTRIBUTOR_TYPES_TREE_NAME);

		// The transformer is bound to the application reached through appNode, so appNode must be
		// a MainApplet or the cast throws.
		transformer = new ManagerMatDetDistrListTransformer(((MainApplet) appNode).getApplication());
	}

	@Override
	public void setupActions() {
		// Both commands are registered before the menu buttons below fetch them with getAction, so
		// the buttons can find them by key.
		addAction(new ManagerMatDetDistrListFormCommands.OpenMatDetSoldToList(this, distributorsGrid, addressesGrid));
		addAction(new ManagerMatDetDistrListFormCommands.OpenMatDetShipToList(this, distributorsGrid, addressesGrid));
		// Button captions come from the glossary, and each button triggers the action stored under
		// the given key.
		distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.title.matdet.soldto"),
				FontAwesome.CLIPBOARD, getAction("OPEN_MATDET_SOLDTO_LIST")));
		distributorsGrid.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.title.matdet.shipto"),
				FontAwesome.BARS, getAction("OPEN_MATDET_SHIPTO_LIST")));
	}

	@Override
	protected void setupEvents() {
		distributorsGrid.addWidgetListener(new DistributorsGridListener());
		distributorTypesTree.addWidgetListener(new DistributorsTypesTreeListener());
		// The addresses grid drives no other widget, so its listener reacts only to selection, and
		// only by re-checking action rights.
		addressesGrid.addWidgetListener(new WidgetListener() {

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
	public void afterLoading() {
		// Only the tree is loaded here; the distributors grid and then the addresses grid are
		// filled as the user selects down the chain.
		distributorTypesTree.refresh(new EmptyFilterStub());
	}

	@Override
	public void destroy() {
	}

	/** Distributors grid listener. */
	private class DistributorsGridListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// The selected distributor's event parameter becomes the filter for the addresses
			// grid, and rights are checked after the refresh.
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

	/** Distributor types tree listener. */
	private class DistributorsTypesTreeListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// The selected tree node's event parameter is used as the filter that reloads the
			// distributors grid.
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

}
