/*
 * Builds a form with a distributor-type filter tree on the left and, on the right, a distributors
 * grid above an addresses grid, then hands control to its director. createUi creates each widget,
 * registers it as a child node and publishes its node name in a static field. The director built
 * by makeDirector reads those fields to find the widgets, so createUi has to run before the
 * director is created.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Форма для назначения дистрибьютору Ship to Sold to
 */
public class DistributorSelectionForSoldToShipToAssignmentForm extends GenericForm {

	/**
	 * Таблица выбора дистрибьютора, имя в дереве
	 */
	public static String DISTRIBUTORS_GRID_NAME;
	/**
	 * Таблица выбора адреса дистрибьютора, имя в дереве
	 */
	public static String ADDRESSES_GRID_NAME;
	/**
	 * Дерево фильтров, из которого можно выбрать тип дистрибьютора, имя в
	 * дереве
	 */
	public static String DISTRIBUTOR_TYPES_TREE_NAME;

	/**
	 * Конструктор формы
	 * 
	 * @param formName
	 *            имя формы
	 * @param parent
	 *            родительский узел
	 */
	public DistributorSelectionForSoldToShipToAssignmentForm(String formName, UiNode parent, Object param,
			String rootLevelName) {
		super(formName, parent, param, rootLevelName, true, 1);
	}

	@Override
	public void createUi() throws Exception {
		GridWidget distributorsGrid = new GridWidget("Список дистрибьюторов", this,
				ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"), true, true, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		distributorsGrid.enableHeader(true);
		// Single selection keeps exactly one distributor as the source for the addresses grid and
		// for the saved distributor selection.
		distributorsGrid.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		distributorsGrid.addHistoryButton();
		this.addChildNode(distributorsGrid);
		// The name field is static, so each createUi call overwrites it for every instance of this
		// form.
		DISTRIBUTORS_GRID_NAME = distributorsGrid.getNodeName();

		GridWidget addressesGrid = new GridWidget("Адреса", this,
				ModelDescriptorsFactory.createTableDescriptor("ADDRESS_MODEL_DS"), true, false, GenericWidget.Side.BOTTOM,
				GenericWidget.Side.RIGHT);
		addressesGrid.enableHeader(true);
		addressesGrid.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addressesGrid.addHistoryButton();
		this.addChildNode(addressesGrid);
		ADDRESSES_GRID_NAME = addressesGrid.getNodeName();

		TreeWidget distributorTypesTree = new TreeWidget("Предустановленный фильтр", this,
				ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), true, null, false,
				new GenericWidget.Side[] { GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM });
		distributorTypesTree.enableHeader(true);
		this.addChildNode(distributorTypesTree);
		DISTRIBUTOR_TYPES_TREE_NAME = distributorTypesTree.getNodeName();

		// The two grids share a BorderLayout panel. The distributors grid takes the centre and
		// grows with the window, while the addresses grid sits at the south at its preferred
		// height.
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setBackground(this.getContentPanel().getBackground());
		rightPanel.add(distributorsGrid.getComponent(), BorderLayout.CENTER);
		rightPanel.add(addressesGrid.getComponent(), BorderLayout.SOUTH);

		// "right" and "left" are layout constraints of the content panel prepared by the base
		// form; the tree goes on the left.
		this.getContentPanel().add(rightPanel, "right");
		this.getContentPanel().add(distributorTypesTree.getComponent(), "left");

		// The flag is set only after every widget has been created, registered and placed.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DistributorSelectionForSoldToShipToAssignmentFormDirector(this);
	}

}
