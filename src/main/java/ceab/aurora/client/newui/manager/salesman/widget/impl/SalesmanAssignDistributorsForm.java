/*
 * Builds a save/cancel dialog for linking distributors. A filter tree sits on the left, and on the
 * right a grid of free distributors is stacked above a grid of linked ones. Each widget's node
 * name goes into a static field, so SalesmanAssignDistributorsFormDirector, created by
 * makeDirector, can retrieve the widgets from the form's children. The layout is assembled here
 * directly into mainPanel and finished with pack, rather than through super.createUi.
 */
package ceab.aurora.client.newui.manager.salesman.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.salesman.data.model.SalesmanModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.AuColor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class SalesmanAssignDistributorsForm extends PrefilterDialogForm {

	/**
	 * All three names are static, so every instance shares them and each createUi overwrites them.
	 * The director reads them in its constructor.
	 */
	public static String AVAILABLE_DISTRIBUTORS_GRID_NAME;
	public static String ASSIGNED_DISTRIBUTORS_GRID_NAME;
	public static String DISTRIBUTOR_TYPES_TREE_NAME;

	public SalesmanAssignDistributorsForm(String formName, UiNode parent, Object param, String rootLevelObjectUid)
			throws Exception {
		super(formName, parent, param, rootLevelObjectUid);
	}

	@Override
	public void createUi() throws Exception {
		GridWidget availableDistributorsGrid = new GridWidget("Свободные дистрибьюторы", this,
				SalesmanModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"), true, true,
				GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		availableDistributorsGrid.enableHeader(true);
		// Multiple-interval selection lets the user pick scattered rows. The director forwards
		// these rows to its transformer through onMultipleSelection.
		availableDistributorsGrid.getGrid().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		addChildNode(availableDistributorsGrid);
		// As the NORTH child of rightPanel, this grid is laid out at its 300-pixel preferred
		// height. The assigned grid in CENTER takes whatever height remains.
		availableDistributorsGrid.getComponent().setPreferredSize(new Dimension(800, 300));
		AVAILABLE_DISTRIBUTORS_GRID_NAME = availableDistributorsGrid.getNodeName();

		GridWidget assignedDistributorsGrid = new GridWidget("Связанные дистрибьюторы", this,
				SalesmanModelDescriptorsFactory.createTableDescriptor("ASSIGNED_DISTRIBUTOR_MODEL_DS "), true, true,
				GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		assignedDistributorsGrid.enableHeader(true);
		assignedDistributorsGrid.getGrid().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		addChildNode(assignedDistributorsGrid);
		assignedDistributorsGrid.getComponent().setPreferredSize(new Dimension(800, 300));
		ASSIGNED_DISTRIBUTORS_GRID_NAME = assignedDistributorsGrid.getNodeName();

		// Unlike the two grids, the tree gets no preferred size, so its width in the split comes
		// from its own content.
		TreeWidget distributorTypesTree = new TreeWidget("Предустановленный фильтр", this,
				ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), true,
				GenericWidget.MinimizeSide.LEFT, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.BOTTOM);
		distributorTypesTree.enableHeader(true);
		addChildNode(distributorTypesTree);
		DISTRIBUTOR_TYPES_TREE_NAME = distributorTypesTree.getNodeName();

		JSplitPane splitPane = UiUtils.getSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setBackground(AuColor.COLOR_BACK);

		rightPanel.add(availableDistributorsGrid.getComponent(), BorderLayout.NORTH);
		rightPanel.add(assignedDistributorsGrid.getComponent(), BorderLayout.CENTER);

		splitPane.add(rightPanel, JSplitPane.RIGHT);
		splitPane.add(distributorTypesTree.getComponent(), JSplitPane.LEFT);

		initButtonOk(Glossary.get("glossary.button.save"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

		mainPanel.add(splitPane, BorderLayout.CENTER);

		// pack sizes the dialog from the preferred sizes. That gives a right side of about 800 by
		// 600 pixels (two 300-pixel grids), plus the tree's width and the divider.
		pack();
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new SalesmanAssignDistributorsFormDirector(this, paramToDirector);
	}
}
