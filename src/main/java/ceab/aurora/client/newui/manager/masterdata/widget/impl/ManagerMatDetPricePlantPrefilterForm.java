/*
 * Builds a modal dialog that stacks three selection grids, for sales organization, price list and
 * plant, above OK and Cancel buttons. createUi creates each grid, stores its node name in a static
 * field and lays the grids out in a BorderLayout panel. makeDirector supplies the director that
 * finds the grids through those static names and turns their selections into search criteria.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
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

public class ManagerMatDetPricePlantPrefilterForm extends DialogForm {
	/**
	 * The three static names hold the node names from the most recent createUi call on any
	 * instance. The director's constructor reads them, so they must be set before the director is
	 * built.
	 */
	public static String SO_OBJECT_WIDGET_NAME;
	public static String PRICETYPE_OBJECT_WIDGET_NAME;
	public static String PLANT_OBJECT_WIDGET_NAME;
	private GridObjectWidget salesOrgWidget;
	private GridObjectWidget priceTypeWidget;
	private GridObjectWidget plantWidget;
	
	protected UiNode.App app;

	
	public ManagerMatDetPricePlantPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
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
		
		// An empty right-aligned flow panel with zero gaps takes the north slot of the main panel;
		// the grids go into contentPanel, which later fills the center.
		mainPanel.add(flow, BorderLayout.NORTH);
		
		//SALES ORG WIDGET
		salesOrgWidget = new GridObjectWidget("Сбытовая организация", this, MasterdataModelDescriptorsFactory.createTableDescriptor("SALESORGMODEL_MODEL_DS"), false);
		// Each name is stored right after its widget is created, because getNodeName is read from
		// the live widget.
		SO_OBJECT_WIDGET_NAME = salesOrgWidget.getNodeName();
		this.addChildNode(salesOrgWidget);

		//PRICE TYPE WIDGET
		priceTypeWidget = new GridObjectWidget("Прайслист", this, MasterdataModelDescriptorsFactory.createTableDescriptor("PRICELISTTYPEMODEL_MODEL_DS"), false);
		PRICETYPE_OBJECT_WIDGET_NAME = priceTypeWidget.getNodeName();
		this.addChildNode(priceTypeWidget);
		
		//PLANTWIDGET
		plantWidget = new GridObjectWidget("Завод", this, MasterdataModelDescriptorsFactory.createTableDescriptor("PLANTMODEL_MODEL_DS"), false);
		PLANT_OBJECT_WIDGET_NAME = plantWidget.getNodeName();
		this.addChildNode(plantWidget);
				
		// Only the top grid gets a TOP border. The other two pass null in that position and keep
		// just LEFT and RIGHT, so the stacked grids do not show doubled lines between them.
		addWidget(contentPanel, salesOrgWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		addWidget(contentPanel, priceTypeWidget, BorderLayout.CENTER, false, GenericWidget.Side.LEFT, null, GenericWidget.Side.RIGHT);
		addWidget(contentPanel, plantWidget, BorderLayout.SOUTH, false, GenericWidget.Side.LEFT, null, GenericWidget.Side.RIGHT);

		
		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));

		mainPanel.add(contentPanel, BorderLayout.CENTER);

		// pack sizes the dialog to the panels and buttons added above, so it must come after all
		// of them.
		pack();
		
		isUiCreated = true;
		
		super.createUi();
    }	

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerMatDetPricePlantPrefilterFormDirector(this, paramToDirector);
	}
	
	/**
	 * Sets the widget's border sides, optionally adds a footer, hides its header, registers it as
	 * a child node and places its component in the panel under the given BorderLayout constraint.
	 * A null widget is skipped without any effect.
	 */
	private void addWidget(Container panel, GenericWidget widget, Object constraints, boolean addFooter,
			GenericWidget.Side... sides) {
		if (widget == null)
			return;

		widget.setBorder(sides);

		if (addFooter) {
			widget.addFooter();
		}

		widget.enableHeader(false);

		this.addChildNode(widget);

		panel.add(widget.getComponent(), constraints);
	}
}
