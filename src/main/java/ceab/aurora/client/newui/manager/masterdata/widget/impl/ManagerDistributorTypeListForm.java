/*
 * Lays out a two-grid screen for distributor types. The first GridWidget sits in the NORTH slot of
 * the content panel and the second fills CENTER; each is built from its own table descriptor, has
 * its header enabled and is added as a child node. Their node names are copied into
 * HEADER_WIDGET_NAME and CENTER_WIDGET_NAME, which ManagerDistributorTypeListFormDirector,
 * returned by makeDirector, uses to find them.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

public class ManagerDistributorTypeListForm extends GenericForm 
{
	private GridWidget auroraTypesWidget;
	/**
	 * HEADER_WIDGET_NAME holds the node name of auroraTypesWidget, and CENTER_WIDGET_NAME holds
	 * that of sapTypesWidget. Both are static and are rewritten on each createUi call.
	 */
	public static String HEADER_WIDGET_NAME;
	private GridWidget sapTypesWidget;
	public static String CENTER_WIDGET_NAME;

	public ManagerDistributorTypeListForm(String formName,UiNode parent,Object param,String rootLevelName) {
		super(formName,parent,param,rootLevelName);
	}
	
	@Override
	public void createUi() throws Exception
	{
		// auroraTypesWidget 
		auroraTypesWidget = new GridWidget("Типы дистрибьюторов Аврора",this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("AURORADISTRIBUTORTYPEMODEL_MODEL_DS"),true,false,
				GenericWidget.Side.LEFT,GenericWidget.Side.TOP,GenericWidget.Side.RIGHT);	
		auroraTypesWidget.enableHeader(true);
		addChildNode(auroraTypesWidget);
		HEADER_WIDGET_NAME = auroraTypesWidget.getNodeName();
		// sapTypesWidget
		sapTypesWidget = new GridWidget("Типы оплаты ATLAS",this,
				MasterdataModelDescriptorsFactory.createTableDescriptor("SAPDISTRIBUTORTYPEMODEL_MODEL_DS"),true,false,
				GenericWidget.Side.LEFT,GenericWidget.Side.TOP,GenericWidget.Side.RIGHT);	
		sapTypesWidget.enableHeader(true);
		addChildNode(sapTypesWidget);
		CENTER_WIDGET_NAME = sapTypesWidget.getNodeName();
		// set layout
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(auroraTypesWidget.getComponent(),BorderLayout.NORTH);
		getContentPanel().add(sapTypesWidget.getComponent(),BorderLayout.CENTER);
		// The flag is set only after both widgets are placed, so it stays false if either
		// construction throws.
		isUiCreated = true;
	}
	
	@Override protected WidgetDirector makeDirector() {
		return new ManagerDistributorTypeListFormDirector(this,paramToDirector);
	}
}
