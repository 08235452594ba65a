/*
 * Builds the ship-to dialog: a single grid described by the ship-to table descriptor, with OK and
 * Cancel buttons, and a director made by makeDirector. createUi stores the grid's node name in a
 * static field, which the director's constructor uses to find the grid among the child nodes.
 * Because the field is static, a second instance replaces the name left by the first.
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

public class ManagerMatDetControlRawCreateForShipToForm extends DialogForm {

	/**
	 * Null until createUi runs; afterwards it holds the node name of the most recently built grid.
	 */
	public static String OBJECT_WIDGET_NAME;
	private GridObjectWidget gridObjectWidget;
	protected UiNode.App app;

	public ManagerMatDetControlRawCreateForShipToForm(String title, UiNode parent, Object param, String rootLevelName)
			throws Exception {
		super(title, parent, param, rootLevelName, true, true);
	}

	@Override
	public void createUi() throws Exception {

		JPanel contentPanel = new JPanel(new BorderLayout());
		// Right-aligned with no horizontal or vertical gap; the strip stays empty and only
		// occupies the north of mainPanel.
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
		layout.setVgap(0);
		layout.setHgap(0);
		JPanel flow = new JPanel(layout);
		flow.setBackground(BACKGROUND_COLOR);
		mainPanel.add(flow, BorderLayout.NORTH);

		gridObjectWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWCREATEFORSHIPTOFORM_HEADERWIDGET), this,
				MatdetcontrolModelDescriptorsFactory
						.createTableDescriptor("MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_MODEL_DS"),
				false);

		gridObjectWidget.enableHeader(false);
		// Set here, after the grid exists, because the director reads it to find the grid.
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);

		// In NORTH the grid keeps its preferred height; its border covers the left, top and right
		// sides, and no footer is added.
		addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);

		initButtonOk(Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));

		mainPanel.add(contentPanel, BorderLayout.CENTER);
		// pack must come after every add so the dialog is sized to the finished layout.
		this.pack();
		isUiCreated = true;
		super.createUi();
	}

	private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter,
			GenericWidget.Side... sides) {
		// A null widget is skipped, so nothing is bordered, registered or added.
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

		return new ManagerMatDetControlRawCreateForShipToFormDirector(this, paramToDirector);
	}

}
