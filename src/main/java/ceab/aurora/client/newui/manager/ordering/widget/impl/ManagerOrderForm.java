/*
 * Builds the order screen: an order header widget sits above a grouped report grid of order
 * positions. The grid takes two descriptors from OrderingModelDescriptorsFactory, one for item
 * rows and one for a totals model. createUi adds both widgets as child nodes and stores their node
 * names in static fields, which ManagerOrderFormDirector, created by makeDirector, reads to find
 * them. In the BorderLayout the header goes north and the grid goes center.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridReportWidget;

import java.awt.BorderLayout;

public class ManagerOrderForm extends GenericForm {
  private GridObjectWidget headerWidget;
  public static String HEADER_WIDGET_NAME;

  private GroupGridReportWidget centerWidget;
  /**
   * This field is static, so it is shared by every instance and replaced on each createUi call;
   * the director relies on it being set first.
   */
  public static String CENTER_WIDGET_NAME;

	public ManagerOrderForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
  }

	@Override
	public void createUi() throws Exception {
		headerWidget = new GridObjectWidget("Заказ", this,
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERHEADERMODEL_MODEL_DS"), true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		centerWidget = new GroupGridReportWidget("Позиции заказа", this,
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERITEMMODEL_MODEL_DS"),
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERTOTALITEMMODEL_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		// No selection mode is set on this grid, unlike the list and details grids.
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerOrderFormDirector(this, paramToDirector);
	}
}
