/*
 * Builds a dialog holding one grid, whose columns come from the sales org table descriptor, plus
 * OK and Cancel buttons, and creates its director. createUi lays out the panels, registers the
 * grid as a child node and stores the grid's node name in a static field. The director made by
 * makeDirector uses that name to find the grid. The field is static, so each new instance
 * overwrites it and the name belongs to whichever form ran createUi last.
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

public class ManagerMatDetControlRawCreateForSalesOrgForm extends DialogForm {


	/**
	 * Set by createUi and read by the director's constructor; it stays null until the first
	 * createUi runs.
	 */
	public static String OBJECT_WIDGET_NAME;
	private GridObjectWidget gridObjectWidget;
	protected UiNode.App app;


	public ManagerMatDetControlRawCreateForSalesOrgForm(String title, UiNode parent, Object param,
			String rootLevelName) throws Exception {

		super(title, parent, param, rootLevelName, true, true);
	}

	@Override
	public void createUi() throws Exception {


		JPanel contentPanel = new JPanel(new BorderLayout());
		// Builds an empty, right-aligned strip with zero gaps, placed above the content and
		// painted in the form's background colour.
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
		layout.setVgap(0);
		layout.setHgap(0);
		JPanel flow = new JPanel(layout);
		flow.setBackground(BACKGROUND_COLOR);
		mainPanel.add(flow, BorderLayout.NORTH);

		gridObjectWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLRAWCREATEFORSALESORGFORM_HEADERWIDGET), this,
				MatdetcontrolModelDescriptorsFactory
						.createTableDescriptor("MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_MODEL_DS"),
				false);

		gridObjectWidget.enableHeader(false);
		// Stored only after the grid exists, so the director can look the grid up among the child
		// nodes under this name.
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		addChildNode(gridObjectWidget);


		// In a BorderLayout, NORTH gives the grid its preferred height and does not stretch it.
		// The border is drawn on the left, top and right sides only.
		addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);


		initButtonOk(Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));

		mainPanel.add(contentPanel, BorderLayout.CENTER);
		// pack sizes the dialog from the preferred sizes of everything added above, so it has to
		// follow the last add.
		this.pack();
		isUiCreated = true;
		super.createUi();
	}

	private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter,
			GenericWidget.Side... sides) {
		// A null widget returns at once and leaves the panel unchanged.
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

		return new ManagerMatDetControlRawCreateForSalesOrgFormDirector(this, paramToDirector);
	}

}
