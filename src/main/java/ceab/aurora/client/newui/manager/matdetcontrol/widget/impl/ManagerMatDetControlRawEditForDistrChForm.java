/*
 * Builds a dialog for editing over the distribution channel model: one grid using that table
 * descriptor, OK and Cancel buttons, and a director from makeDirector. createUi stores the grid's
 * node name in a static field so that the director's constructor can take the grid from the child
 * nodes. The name is static, so a later instance overwrites the one set by an earlier instance.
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

public class ManagerMatDetControlRawEditForDistrChForm extends DialogForm {

	/**
	 * Stays null until createUi runs, then names the grid of the latest instance.
	 */
	public static String OBJECT_WIDGET_NAME;
	private GridObjectWidget gridObjectWidget;
	protected UiNode.App app;

	public ManagerMatDetControlRawEditForDistrChForm(String title, UiNode parent, Object param, String rootLevelName)
			throws Exception {
		super(title, parent, param, rootLevelName, true, true);
	}

	@Override
	public void createUi() throws Exception {

		JPanel contentPanel = new JPanel(new BorderLayout());
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
		layout.setVgap(0);
		layout.setHgap(0);
		JPanel flow = new JPanel(layout);
		flow.setBackground(BACKGROUND_COLOR);
		mainPanel.add(flow, BorderLayout.NORTH);

		// The header text comes from the edit-form glossary key, while the columns come from the
		// distribution channel descriptor.
		gridObjectWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWEDITFORM_HEADERWIDGET), this,
				MatdetcontrolModelDescriptorsFactory
						.createTableDescriptor("MANAGERMATDETCONTROLRAWEDITFORDISTRCHMODEL_MODEL_DS"),
				false);

		gridObjectWidget.enableHeader(false);
		// Published only once the grid exists, so the director's lookup finds it.
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);

		// NORTH keeps the grid at its preferred height; only the bottom edge gets no border.
		addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

		initButtonOk(Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));

		mainPanel.add(contentPanel, BorderLayout.CENTER);
		// Packing follows the last add, so the size reflects the full content.
		this.pack();
		isUiCreated = true;
		super.createUi();
	}

	private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter,
			GenericWidget.Side... sides) {
		// A null widget returns before anything is changed.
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
		return new ManagerMatDetControlRawEditForDistrChFormDirector(this, paramToDirector);
	}

}
