/*
 * Builds a two-pane form: a grid of distributors, and a tree of preset filters. Each widget is
 * built from a named table descriptor, gets a header and is registered as a child node. The node
 * names the framework gives them are published in static fields. The director from makeDirector
 * reads those fields in its constructor to find the widgets among the form's children, so createUi
 * has to run before that director is built. The fields are static, so every new form overwrites
 * the names for all instances.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import javax.swing.ListSelectionModel;

public class DistributorsSelectionDistributorParametersForm extends GenericForm {
	/**
	 * These names are set in createUi and read by
	 * DistributorsSelectionDistributorParametersFormDirector.
	 */
	public static String DISTRIBUTORS_GRID_NAME, DISTRIBUTOR_TYPES_TREE_NAME;

	public DistributorsSelectionDistributorParametersForm(String formName,
			UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName, true, 1);
	}

	public void createUi() throws Exception {
		GridWidget distributorsGrid = new GridWidget(
				"Список дистрибьюторов",
				this,
				ModelDescriptorsFactory
						.createTableDescriptor("DISTRIBUTOR_MODEL_DS"),
				true, true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT,
				GenericWidget.Side.BOTTOM);
		distributorsGrid.enableHeader(true);
		// With SINGLE_SELECTION, at most one distributor row can be selected, which fits the
		// director storing one selected object.
		distributorsGrid.getGrid().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		// The name is read only after addChildNode, so the static field holds the name the grid
		// has once it is registered.
		addChildNode(distributorsGrid);
		DISTRIBUTORS_GRID_NAME = distributorsGrid.getNodeName();

		TreeWidget distributorTypesTree = new TreeWidget(
				"Предустановленный фильтр",
				this,
				ModelDescriptorsFactory
						.createTableDescriptor("SINGLE_FILTER_MODEL_DS"),
				true, GenericWidget.MinimizeSide.LEFT, false,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.BOTTOM);
		distributorTypesTree.enableHeader(true);
		addChildNode(distributorTypesTree);
		DISTRIBUTOR_TYPES_TREE_NAME = distributorTypesTree.getNodeName();

		// "right" and "left" are passed as constraints to the content panel's layout, which places
		// the grid and the tree side by side.
		getContentPanel().add(distributorsGrid.getComponent(), "right");
		getContentPanel().add(distributorTypesTree.getComponent(), "left");
		// isUiCreated is set last, only after both widgets are registered and added to the panel.
		isUiCreated = true;
	}

	protected WidgetDirector makeDirector() {
		return new DistributorsSelectionDistributorParametersFormDirector(this);
	}

}
