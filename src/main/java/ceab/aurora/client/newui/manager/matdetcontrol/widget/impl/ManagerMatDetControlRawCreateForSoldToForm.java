/*
 * Builds the sold-to dialog: one grid driven by the sold-to table descriptor, OK and Cancel
 * buttons, and a director created by makeDirector. createUi places the grid and publishes its node
 * name through a static field, which the director's constructor needs in order to fetch the grid.
 * The static name is shared by all instances, and each createUi call replaces it.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlRawCreateForSoldToForm extends DialogForm {

	/**
	 * Null before the first createUi; after that it holds the node name of the grid built most
	 * recently.
	 */
	public static String OBJECT_WIDGET_NAME;
	private GridObjectWidget gridObjectWidget;
	protected UiNode.App app;

	public ManagerMatDetControlRawCreateForSoldToForm(String title, UiNode parent, Object param, String rootLevelName)
			throws Exception {
		super(title, parent, param, rootLevelName, true, true);
	}

	@Override
	public void createUi() throws Exception {

		JPanel contentPanel = new JPanel(new BorderLayout());
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
		// Gaps of zero keep the strip flush; the strip is left empty in the north of mainPanel.
		layout.setVgap(0);
		layout.setHgap(0);
		JPanel flow = new JPanel(layout);
		flow.setBackground(BACKGROUND_COLOR);
		mainPanel.add(flow, BorderLayout.NORTH);

		gridObjectWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWCREATEFORSOLDTOFORM_HEADERWIDGET), this,
				MatdetcontrolModelDescriptorsFactory
						.createTableDescriptor("MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS"),
				false);

		gridObjectWidget.enableHeader(false);
		// Written here so that the director's constructor can fetch this grid from the child
		// nodes.
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);

		// With BorderLayout.NORTH the grid takes its preferred height. The sides LEFT, TOP and
		// RIGHT leave the bottom edge without a border.
		addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

		initButtonOk(Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));

		mainPanel.add(contentPanel, BorderLayout.CENTER);
		// The dialog is packed only after every panel and button is in place, so its size matches
		// the final layout.
		this.pack();
		isUiCreated = true;
		super.createUi();
	}

	private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter,
			GenericWidget.Side... sides) {
		// Null input makes this a no-op.
		if (widget == null)
			return;
		widget.setBorder(sides);
		if (addFooter)
			widget.addFooter();
		widget.enableHeader(false);
		addChildNode(widget);
		panel.add(widget.getComponent(), constraints);
	}

	@Override
	protected WidgetDirector makeDirector() {

		return new ManagerMatDetControlRawCreateForSoldToFormDirector(this, paramToDirector);
	}

}
