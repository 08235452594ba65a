/*
 * Builds a dialog containing one grid bound to the
 * "MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_MODEL_DS" descriptor, plus OK and Cancel buttons.
 * createUi lays out the panels, adds the grid as a child node and writes its node name into the
 * static OBJECT_WIDGET_NAME. makeDirector creates
 * ManagerMatDetControlLockRepForSoldToFormDirector, which fetches the grid by that name, so
 * createUi must run first.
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

public class ManagerMatDetControlLockRepForSoldToForm extends DialogForm {

	/**
	 * Class-wide rather than per instance: the most recent createUi call decides its value, the
	 * current grid's node name. It is null until then.
	 */
	public static String OBJECT_WIDGET_NAME;
	
	private GridObjectWidget gridObjectWidget;
	protected UiNode.App app;
	
	public ManagerMatDetControlLockRepForSoldToForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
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
		
		// DEFINICION DE FORMULARIOS ESCLAVOS
		// FORMULARIO OBJECTWIDGET
		gridObjectWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLLOCKREPFORSOLDTOFORM_HEADERWIDGET), this,  MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_MODEL_DS"), false);
		gridObjectWidget.enableHeader(false);
		OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
		// addWidget below additionally places the grid at the north of contentPanel, giving left,
		// top and right as border sides and no footer.
		addChildNode(gridObjectWidget);

		// DEFINICION DE LOS DISTINTOS PANELES
					
		// PANEL NORTE: GENERAL
		addWidget(contentPanel, gridObjectWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		
		// BOTONES
		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
		
		// ANADIREMOS EL PANEL AL CENTRO
		mainPanel.add(contentPanel, BorderLayout.CENTER);
		
		// PACK EL DIALOGO
		pack();		
		
		// Marked before super.createUi() so the base class treats the UI as created while that
		// call runs. pack() comes after contentPanel is in mainPanel, so the grid counts toward
		// the dialog's size.
		isUiCreated = true;
		
		super.createUi();
	}

	/**
	 * Returns at once for a null widget. Otherwise it sets border sides, adds a footer only when
	 * addFooter is true, turns off the header and registers the widget, then adds its component to
	 * the panel.
	 */
	private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter, GenericWidget.Side... visibleBorderSides) {
		if (widget == null) return;
		
		widget.setBorder(visibleBorderSides);
		if (addFooter) widget.addFooter();
		widget.enableHeader(false);
		
		addChildNode(widget);
		panel.add(widget.getComponent(), constraints);
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerMatDetControlLockRepForSoldToFormDirector(this, paramToDirector);
	}
	
}
