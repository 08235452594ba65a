/*
 * Builds a modal dialog with a sales organization grid above a price list grid, plus OK and Cancel
 * buttons, for choosing the price type form's parameters. createUi creates both grids, stores
 * their node names in static fields and stacks them in a BorderLayout panel with headers hidden.
 * makeDirector supplies the director, which finds the grids by those names, so createUi must run
 * first.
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

public class ManagerMatDetPriceTypePrefilterForm extends DialogForm {
	/**
	 * The static names hold the node names from the most recent createUi on any instance of this
	 * dialog.
	 */
	public static String SO_OBJECT_WIDGET_NAME;
	public static String PRICETYPE_OBJECT_WIDGET_NAME;
	private GridObjectWidget salesOrgWidget;
	private GridObjectWidget priceTypeWidget;
	
	protected UiNode.App app;

	
	public ManagerMatDetPriceTypePrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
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
		
		// An empty right-aligned flow panel with no gaps occupies the north slot; the grids go in
		// contentPanel, which is added to the center later.
		mainPanel.add(flow, BorderLayout.NORTH);
		
		//SALES ORG WIDGET
		salesOrgWidget = new GridObjectWidget("Сбытовая организация", this, MasterdataModelDescriptorsFactory.createTableDescriptor("SALESORGMODEL_MODEL_DS"), false);
		SO_OBJECT_WIDGET_NAME = salesOrgWidget.getNodeName();
		this.addChildNode(salesOrgWidget);

		//PRICE TYPE WIDGET
		priceTypeWidget = new GridObjectWidget("Прайслист", this, MasterdataModelDescriptorsFactory.createTableDescriptor("PRICELISTTYPEMODEL_MODEL_DS"), false);
		PRICETYPE_OBJECT_WIDGET_NAME = priceTypeWidget.getNodeName();
		this.addChildNode(priceTypeWidget);
				
		// The top grid gets a TOP border and the price list grid passes null there, so only the
		// outer edge has a top line.
		addWidget(contentPanel, salesOrgWidget, BorderLayout.NORTH, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		addWidget(contentPanel, priceTypeWidget, BorderLayout.CENTER, false, GenericWidget.Side.LEFT, null, GenericWidget.Side.RIGHT);

		
		initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
		initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));

		mainPanel.add(contentPanel, BorderLayout.CENTER);

		// pack runs after every panel and button is added, so the dialog is sized to fit all of
		// them.
		pack();
		
		isUiCreated = true;
		
		// isUiCreated is set before the base createUi runs.
		super.createUi();
    }	

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerMatDetPriceTypePrefilterFormDirector(this, paramToDirector);
	}
	
	/**
	 * Applies the given border sides, adds a footer only when addFooter is true, hides the header,
	 * registers the widget as a child node and adds its component under the given constraint. A
	 * null widget returns immediately.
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
