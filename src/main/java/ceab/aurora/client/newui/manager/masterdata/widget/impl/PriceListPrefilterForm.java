/*
 * Builds the modal dialog that collects price list parameters. A date picker sits across the top,
 * with three stacked grids below for sales organization, price list type and currency, plus OK and
 * Cancel buttons. Each grid's node name is published in a static field so the dialog's director
 * can find the grids among the node's children. makeDirector pairs the dialog with
 * PriceListPrefilterFormDirector, which chains the grids and builds the search criteria.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.PriceListDateSelection;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class PriceListPrefilterForm extends DialogForm {

	/**
	 * These are static and reassigned by each createUi call, so they hold the grid names of the
	 * most recently built dialog; the director reads them in its constructor.
	 */
	public static String SO_OBJECT_WIDGET_NAME;
	public static String PT_OBJECT_WIDGET_NAME;
	public static String CUR_OBJECT_WIDGET_NAME;

	private GridObjectWidget salesOrgWidget;
	private GridObjectWidget priceTypeWidget;
	private GridObjectWidget currencyWidget;
	
	protected UiNode.App app;

	private PriceListDateSelection priceListDateSelection = new PriceListDateSelection();
	
	public PriceListPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
		super(title, parent, param, rootLevelName, true, true);
	}

	@Override
	public void createUi() throws Exception {
		JPanel contentPanel = new JPanel(new BorderLayout());

		// Zero gaps and right alignment keep the date picker flush against the right edge of the
		// top strip.
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
		layout.setVgap(0);
		layout.setHgap(0);

		JPanel flow = new JPanel(layout);
		flow.setBackground(BACKGROUND_COLOR);

		flow.add(getPriceListDateSelection());
		// Keeps the picker's own preferred width but fixes its height at 34 pixels.
		getPriceListDateSelection().setPreferredSize(
				new Dimension(
						(int) getPriceListDateSelection().getPreferredSize().getWidth(),
						34
						)
				);
		
		mainPanel.add(flow, BorderLayout.NORTH);
		
		salesOrgWidget = new GridObjectWidget(
				"Сбытовая организация",
				this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("SALESORGMODEL_MODEL_DS"),
				false);
		SO_OBJECT_WIDGET_NAME = salesOrgWidget.getNodeName();
		addChildNode(salesOrgWidget);

		priceTypeWidget = new GridObjectWidget(
				"Региональный прайс-лист",
				this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("PRICELISTTYPEMODEL_MODEL_DS"),
				false);
		PT_OBJECT_WIDGET_NAME = priceTypeWidget.getNodeName();
		addChildNode(priceTypeWidget);
		
		currencyWidget = new GridObjectWidget(
				"Валюта прайс-листа",
				this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("CURRENCYMODEL_MODEL_DS"),
				false);
		CUR_OBJECT_WIDGET_NAME = currencyWidget.getNodeName();
		addChildNode(currencyWidget);
		
		// The three grids fill the north, center and south slots of contentPanel. The outer two
		// take a top or bottom border side, while the middle one gets null in place of a top side,
		// and none gets a footer.
		addWidget(
				contentPanel,
				salesOrgWidget,
				BorderLayout.NORTH,
				false,
				GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT
				);
		 
		addWidget(
				contentPanel,
				priceTypeWidget,
				BorderLayout.CENTER,
				false,
				GenericWidget.Side.LEFT,
				null,
				GenericWidget.Side.RIGHT
				);
		
		addWidget(
				contentPanel,
				currencyWidget,
				BorderLayout.SOUTH,
				false,
				GenericWidget.Side.LEFT,
				GenericWidget.Side.BOTTOM,
				GenericWidget.Side.RIGHT
				);

		initButtonOk(
				Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(
						FontAwesome.CLIPBOARD,
						14.0F,
						UIManager.getColor(
								"Widget.headerTextColor")
						)
				);

		initButtonCancel(Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F,
						UIManager.getColor("Widget.headerTextColor")));

		// contentPanel goes in the center of mainPanel, below the date strip added to its north.
		mainPanel.add(contentPanel, BorderLayout.CENTER);

		// pack sizes the dialog from the preferred sizes set above, including the 34-pixel date
		// strip.
		pack();

		isUiCreated = true;

		super.createUi();
	}

	private void addWidget(
			Container panel,
			GenericWidget widget,
			Object constraints,
			boolean addFooter,
			GenericWidget.Side... sides
			)
	{
		// A null widget is skipped without error.
		if (widget == null) {
			return;
		}

		// Only the listed sides are passed to setBorder; the header is turned off for every grid
		// added here, and a footer is added only when addFooter is true.
		widget.setBorder(sides);

		if (addFooter) {
			widget.addFooter();
		}

		widget.enableHeader(false);
		
		addChildNode(widget);
		
		panel.add(widget.getComponent(), constraints);
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new PriceListPrefilterFormDirector(this, this.paramToDirector);
	}

	public PriceListDateSelection getPriceListDateSelection() {
		return priceListDateSelection;
	}
}
