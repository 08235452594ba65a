/*
 * Builds the distributor settings screen out of seven GridObjectWidgets, each created from a table
 * descriptor looked up by id in MasterdataModelDescriptorsFactory. createUi creates each widget
 * with its header shown, registers it as a child node of the form and copies its node name into a
 * public static field. ManagerDistributorSettingsFormDirector, created by makeDirector, reads
 * those fields to find the same widgets among the form's children. The header widget sits at the
 * top of the content panel, and the other six are stacked one per row in a scrollable panel that
 * fills the rest.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.AuScrollPane;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;

import core.aurora.client.newui.AuColor;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public class ManagerDistributorSettingsForm extends GenericForm
{
	private GridObjectWidget headerWidget;
	/**
	 * These static name fields are filled by createUi and read by the director's constructor.
	 * Because they are static, each new form instance overwrites the names left by the previous
	 * one.
	 */
	public static String HEADER_WIDGET_NAME;
	public static String BOTTOM_WIDGET_NAME;
	private GridObjectWidget currencyWidget;
	public static String CURRENCY_WIDGET_NAME;
	private GridObjectWidget deliveryTypesWidget;
	public static String DELIVERYTYPES_WIDGET_NAME;
	private GridObjectWidget mainWidget;
	public static String MAIN_WIDGET_NAME;
	private GridObjectWidget orderWidget;
	public static String ORDER_WIDGET_NAME;
	private GridObjectWidget requisitesWidget;
	public static String REQUISITES_WIDGET_NAME;
	private GridObjectWidget sapSchemaWidget;
	public static String SAPSCHEMA_WIDGET_NAME;
	
	public ManagerDistributorSettingsForm(String formName,UiNode parent,Object param,String rootLevelName) {
		super(formName,parent,param,rootLevelName);
	}
		
	@Override
	public void createUi() throws Exception
	{
		// header widget
		headerWidget = new GridObjectWidget("Информация о дистрибьюторе",this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORPARAMETERSHEADERMODEL_MODEL_DS"),true,
				GenericWidget.Side.LEFT,GenericWidget.Side.TOP,GenericWidget.Side.RIGHT);	
		headerWidget.enableHeader(true);
		// The director looks widgets up among the form's children by node name, so each widget is
		// added as a child here before its name is recorded.
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		// main widget (main data)
		mainWidget = new GridObjectWidget("Основные",this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSMAIN_DS"),true);
		mainWidget.enableHeader(true);
		addChildNode(mainWidget);
		MAIN_WIDGET_NAME = mainWidget.getNodeName();
		// requisites widget
		requisitesWidget = new GridObjectWidget("Реквизиты",this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSREQUISITES_DS"),true);
		requisitesWidget.enableHeader(true);
		addChildNode(requisitesWidget);
		REQUISITES_WIDGET_NAME = requisitesWidget.getNodeName();
		// orders widget
		orderWidget = new GridObjectWidget("Заказ",this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSORDER_DS"),true);
		orderWidget.enableHeader(true);
		addChildNode(orderWidget);
		ORDER_WIDGET_NAME = orderWidget.getNodeName();
		// delivery types widget
		deliveryTypesWidget = new GridObjectWidget("Доступные типы доставки",this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSDELIVERYTYPES_DS"),true);
		deliveryTypesWidget.enableHeader(true);
		addChildNode(deliveryTypesWidget);
		DELIVERYTYPES_WIDGET_NAME = deliveryTypesWidget.getNodeName();
		// currencies widget
		currencyWidget = new GridObjectWidget("Оплата",this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSCURRENCY_DS"),true);
		currencyWidget.enableHeader(true);
		addChildNode(currencyWidget);
		CURRENCY_WIDGET_NAME = currencyWidget.getNodeName();
		// SAP schema
		sapSchemaWidget = new GridObjectWidget("Измененая схема",this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORSETTINGSSAPSCHEMA_DS"),true);
		sapSchemaWidget.enableHeader(true);
		addChildNode(sapSchemaWidget);
		SAPSCHEMA_WIDGET_NAME = sapSchemaWidget.getNodeName();
		// set layout
		getContentPanel().setLayout(new BorderLayout());
		// Only the header goes straight into the content panel's NORTH slot; the other six share
		// the CENTER slot through the scroll pane built below.
		getContentPanel().add(headerWidget.getComponent(),BorderLayout.NORTH);
		// center (auto-placement)
		JPanel autoPlacementPanel = new JPanel(new MigLayout("gap 2","center","top"));
		autoPlacementPanel.setBackground(AuColor.COLOR_BACK);
		autoPlacementPanel.add(mainWidget.getComponent(),"grow, wrap");
		autoPlacementPanel.add(requisitesWidget.getComponent(),"grow, wrap");
		autoPlacementPanel.add(orderWidget.getComponent(),"grow, wrap");
		autoPlacementPanel.add(deliveryTypesWidget.getComponent(),"grow, wrap");
		autoPlacementPanel.add(currencyWidget.getComponent(),"grow, wrap");
		autoPlacementPanel.add(sapSchemaWidget.getComponent(),"grow");
		JScrollPane scrollPane = new AuScrollPane(autoPlacementPanel);
		// The vertical bar is always shown and the horizontal one never is, so the stacked widgets
		// scroll only vertically.
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// The matte border is drawn in the background colour, 3 pixels on the top, left and bottom
		// and 15 on the right.
		scrollPane.setBorder(BorderFactory.createMatteBorder(3,3,3,15,AuColor.COLOR_BACK));
		getContentPanel().add(scrollPane,BorderLayout.CENTER);
		UiUtils.createAutoPlacementPanel(scrollPane.getViewport(),autoPlacementPanel);
		// The flag is set last, so it stays false if any widget construction or layout step above
		// throws.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new ManagerDistributorSettingsFormDirector(this,paramToDirector);
	}
}
