/*
 * Lays out a form for a distributor's active quotas. A client-info grid sits at the top, and a
 * grouped grid listing the quotas fills the rest. Each widget's node name goes into a static
 * field, which DistributorActiveQuotaFormDirector reads to find the widgets. Unlike the dialog
 * forms in this package, createUi does not call super.createUi; it sets isUiCreated itself.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class DistributorActiveQuotaForm extends GenericForm {

	private GridObjectWidget headerWidget;
	/**
	 * Static and shared by every instance; createUi sets it from the header widget.
	 */
	public static String HEADER_WIDGET_NAME;

	/**
	 * GroupGridWidget takes two descriptors: the quota rows ("PERSONALQUOTAMODEL_MODEL_DS") and a
	 * second one ("PERSONALARCHIVEQUOTATOTAL_MODEL_DS").
	 */
	private GroupGridWidget centerWidget;
	public static String CENTER_WIDGET_NAME;

	public DistributorActiveQuotaForm(String formName, UiNode parent,
			Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {

		// Anchored left, top and right only, leaving the bottom edge to the quota grid below.
		headerWidget = new GridObjectWidget("Информация о клиенте", this,
				ModelDescriptorsFactory
						.createTableDescriptor("DISTRIBUTORINFOMODEL_MODEL_DS"),
				true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		// The sides are passed as an explicit array here, while the header widget takes them as
		// separate arguments.
		centerWidget = new GroupGridWidget(
				"Список активных квот",
				this,
				ModelDescriptorsFactory
						.createTableDescriptor("PERSONALQUOTAMODEL_MODEL_DS"),
				ModelDescriptorsFactory
						.createTableDescriptor("PERSONALARCHIVEQUOTATOTAL_MODEL_DS"),
				true, new GenericWidget.Side[] { GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT });
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		// widget layout
		getContentPanel().setLayout(new BorderLayout());
		// In BorderLayout, NORTH takes the header's preferred height. CENTER gives the quota grid
		// all the remaining space.
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

		// Set only after both widgets are laid out.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DistributorActiveQuotaFormDirector(this, paramToDirector);
	}

}
