/*
 * Builds the order details screen: an order information header widget sits on top, and an order
 * status grid, titled as order details, fills the center, both with descriptors from
 * OrderingModelDescriptorsFactory. Both widgets are added as child nodes, and their node names are
 * stored in static fields. ManagerOrderDetailsFormDirector, returned by makeDirector, uses those
 * names to locate the widgets. The grid allows one selected row at a time.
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

public class ManagerOrderDetailsForm extends GenericForm {

  private GridObjectWidget headerWidget;
  /**
   * This field is static and shared by all instances; each createUi call overwrites it, and it
   * stays null until the first call.
   */
  public static String HEADER_WIDGET_NAME;

  private GridWidget centerWidget;
  public static String CENTER_WIDGET_NAME;

	public ManagerOrderDetailsForm(String formName, UiNode parent,
      Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
  }

	@Override
	public void createUi() throws Exception {
		headerWidget = new GridObjectWidget("Информация о заказе", this,
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERDETAILSHEADERMODEL_MODEL_DS"), true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

    // Unlike the list screens' grids, this one is built with its second flag false, and its
    // descriptor is the order status model although the title says order details.
    centerWidget = new GridWidget("Детали заказа", this,
        OrderingModelDescriptorsFactory.createTableDescriptor("ORDERSTATUSMODEL_MODEL_DS"),
        true, false,
        GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
    centerWidget.enableHeader(true);
    centerWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    addChildNode(centerWidget);
    CENTER_WIDGET_NAME = centerWidget.getNodeName();

		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

		// This is set only after both widgets are registered and placed in the content panel.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerOrderDetailsFormDirector(this, paramToDirector);
	}

}
