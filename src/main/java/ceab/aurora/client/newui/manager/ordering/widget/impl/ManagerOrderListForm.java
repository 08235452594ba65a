/*
 * Builds the order list screen: a header object widget titled as the order list sits above an
 * untitled grid of order list items, and only one grid row can be selected at a time. createUi
 * adds both widgets as child nodes, publishes their node names in static fields, and lays them out
 * north and center. makeDirector hands the form and paramToDirector to a
 * ManagerOrderListFormDirector.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

public class ManagerOrderListForm extends GenericForm {

  private GridObjectWidget headerWidget;
  public static String HEADER_WIDGET_NAME;

  private GridWidget centerWidget;
  /**
   * This field is static and shared by all instances; it is null until createUi runs and then
   * holds the most recent grid's node name.
   */
  public static String CENTER_WIDGET_NAME;

	public ManagerOrderListForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
  }

	@Override
	public void createUi() throws Exception {
		headerWidget = new GridObjectWidget("Список заказов", this,
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERLISTHEADERMODEL_MODEL_DS"), true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		// The grid has an empty title, as on the inquiry list grid, and both of its flags are
		// true.
		centerWidget = new GridWidget("", this,
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERLISTITEMMODEL_MODEL_DS"),
				true,
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		centerWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

		// This is set only after both widgets are built, registered and placed in the content
		// panel.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerOrderListFormDirector(this, paramToDirector);
	}
}
