/*
 * Builds the inquiry list screen: a header object widget titled as the inquiry list sits above a
 * single-selection grid of inquiry items, and each widget is backed by a table descriptor from
 * OrderingModelDescriptorsFactory. createUi registers both widgets as child nodes and publishes
 * their node names through static fields. ManagerInquiryListFormDirector, created by makeDirector,
 * uses those names to find the widgets. In the BorderLayout the header sits north and the grid
 * fills the center.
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

public class ManagerInquiryListForm extends GenericForm {
  private GridObjectWidget headerWidget;
  /**
   * This field is static, so every instance shares it and the most recent createUi call wins; it
   * stays null until createUi has run.
   */
  public static String HEADER_WIDGET_NAME;

  private GridWidget centerWidget;
  public static String CENTER_WIDGET_NAME;

	public ManagerInquiryListForm(String formName, UiNode parent,
      Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
  }

	@Override
	public void createUi() throws Exception {
		headerWidget = new GridObjectWidget("Список заявок", this,
				OrderingModelDescriptorsFactory.createTableDescriptor("INQUIRYLISTHEADERMODEL_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		// The name is published after the widget is added as a child, so the director can find it
		// in getChildrens under this name.
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		centerWidget = new GridWidget("", this,
				OrderingModelDescriptorsFactory.createTableDescriptor("INQUIRYLISTITEMMODEL_MODEL_DS"),
				true,
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		// Single selection keeps at most one inquiry row selected at a time.
		centerWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

		// This is set only once both widgets are built, added as children and placed in the panel.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerInquiryListFormDirector(this, paramToDirector);
	}
}
