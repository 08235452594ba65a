/*
 * Builds the distributor order screen. It has a header object grid on the order header descriptor,
 * and below it a grouped report grid whose rows use the order item descriptor and whose totals use
 * the order total descriptor. As in the claim forms, createUi registers both widgets as children,
 * stores their node names in static fields and places them north and center in a BorderLayout.
 * makeDirector gives the form to DistributorOrderFormDirector. Unlike the claim forms, the center
 * grid is a report widget and has no validation.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GenericWidget.Side;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridReportWidget;

import java.awt.BorderLayout;

public class DistributorOrderForm extends GenericForm {

	private GridObjectWidget headerWidget;
	/**
	 * Static, so it holds the node name from the last createUi on any instance. It lets the
	 * director find the header.
	 */
	public static String HEADER_WIDGET_NAME;

	private GroupGridReportWidget centerWidget;
	/**
	 * Same role for the report grid.
	 */
	public static String CENTER_WIDGET_NAME;

	public DistributorOrderForm(String formName, UiNode parent, Object param,
			String rootLevelName) {
		super(formName, parent, param, rootLevelName);

	}

	@Override
	public void createUi() throws Exception {

		headerWidget = new GridObjectWidget(
				"Данные клиента", this,
				ClaimsModelDescriptorsFactory.createTableDescriptor("ORDERHEADERMODEL_MODEL_DS"),
				true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);

		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		// Takes two descriptors: one for the order lines and one for their totals.
		centerWidget = new GroupGridReportWidget(
				"Заказ", this,
				ClaimsModelDescriptorsFactory.createTableDescriptor("ORDERITEMMODEL_MODEL_DS"),
				ClaimsModelDescriptorsFactory.createTableDescriptor("ORDERTOTALITEMMODEL_MODEL_DS"), true,
				new Side[] { Side.LEFT, Side.TOP, Side.RIGHT });
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		// The header stays at its preferred height on top, and the report grid fills the remaining
		// space.
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

		// Set once both widgets are placed, with no validation step first.
		isUiCreated = true;

	}

	@Override
	protected WidgetDirector makeDirector() {
		// Hands paramToDirector to the order director.
		return new DistributorOrderFormDirector(this, paramToDirector);
	}

}
