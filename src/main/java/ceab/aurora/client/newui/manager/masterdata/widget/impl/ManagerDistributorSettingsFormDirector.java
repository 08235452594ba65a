/*
 * Wires the seven widgets of ManagerDistributorSettingsForm to a
 * ManagerDistributorSettingsFormTransformer. The constructor finds the widgets by the node names
 * the form published in static fields. setupActions registers save, reload and two address-dialog
 * commands and puts three of them on widget menus, and setupEvents attaches one shared listener to
 * the six widgets below the header. When one of those widgets reports an update with a String
 * parameter, the listener reloads the transformer with that parameter and refreshes only the
 * widget that sent the event. afterLoading refreshes all seven widgets with no filter.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerDistributorSettingsFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerDistributorSettingsFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class ManagerDistributorSettingsFormDirector extends WidgetDirector
{
	private GridObjectWidget headerWidget;
	private GridObjectWidget currencyWidget;
	private GridObjectWidget deliveryTypesWidget;
	private GridObjectWidget mainWidget;
	private GridObjectWidget orderWidget;
	private GridObjectWidget requisitesWidget;
	private GridObjectWidget sapSchemaWidget;

	protected ManagerDistributorSettingsFormDirector(UiNode formNode,Object paramToTransformer)
	{
		super(formNode,paramToTransformer);
		transformer = new ManagerDistributorSettingsFormTransformer(((MainApplet)appNode).getApplication(),paramToTransformer);
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerDistributorSettingsForm.HEADER_WIDGET_NAME);
		currencyWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerDistributorSettingsForm.CURRENCY_WIDGET_NAME);
		mainWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerDistributorSettingsForm.MAIN_WIDGET_NAME);
		requisitesWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerDistributorSettingsForm.REQUISITES_WIDGET_NAME);
		orderWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerDistributorSettingsForm.ORDER_WIDGET_NAME);
		sapSchemaWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerDistributorSettingsForm.SAPSCHEMA_WIDGET_NAME);
		deliveryTypesWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerDistributorSettingsForm.DELIVERYTYPES_WIDGET_NAME);
	}
	
	@Override public void setupActions()
	{
		// widget init
		addAction(new ManagerDistributorSettingsFormCommands.Save(this));
		// Reload is registered as an action, but this class creates no menu button for it.
		addAction(new ManagerDistributorSettingsFormCommands.Reload(this));
		addAction(new ManagerDistributorSettingsFormCommands.OpenDeliveryAddressesDialog(this));
		addAction(new ManagerDistributorSettingsFormCommands.OpenLegalAddressDialog(this));
		// header menu
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.save"),FontAwesome.FLOPPY_O,getAction("SAVE")));
		// address buttons
		mainWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.legal_address"),FontAwesome.LIST_ALT,getAction("OPEN_LEGAL_ADDRESS")));		
		// The menu buttons fetch registered actions by key: SAVE on the header, OPEN_LEGAL_ADDRESS
		// on the main widget and OPEN_DELIVERY_ADDRESSES on the delivery types widget.
		deliveryTypesWidget.addMenuButton(UiUtils.createWidgetMenuButton("Адреса доставки",FontAwesome.LIST,getAction("OPEN_DELIVERY_ADDRESSES")));		
	}
	
	@Override 
	protected void setupEvents()
	{		
		// A single listener instance serves all six center widgets and tells them apart by the
		// event's widget. The header widget gets no listener, so its updates do not reach this
		// code.
		CenterWidgetListener centerWidgetListener = new CenterWidgetListener();
		currencyWidget.addWidgetListener(centerWidgetListener);
		mainWidget.addWidgetListener(centerWidgetListener);
		requisitesWidget.addWidgetListener(centerWidgetListener);
		orderWidget.addWidgetListener(centerWidgetListener);
		sapSchemaWidget.addWidgetListener(centerWidgetListener);
		deliveryTypesWidget.addWidgetListener(centerWidgetListener);
	}
	
	private class CenterWidgetListener implements WidgetListener
	{		
		@Override
		public void onUpdate(WidgetEvent event) throws Exception
		{
			// Only String parameters trigger a reload; any other parameter, including null, skips
			// straight to marking the action executed.
			if (event.getParam() != null && (event.getParam() instanceof String))
				{
					LoggerContainer.warning("CENTER UPD!!");
					// The transformer is reloaded with a null first argument and the event's
					// String before the matching widget is refreshed.
					transformer.reload(null,event.getParam());
					// The sender is matched by node name, ignoring case, against each center
					// widget in turn, and only the first match is refreshed. For example, an
					// update from orderWidget with parameter "X" reloads with (null, "X"), fails
					// the currency, main and requisites checks, and refreshes orderWidget alone. A
					// sender that matches none of the six still causes a reload but no refresh.
					if (((GenericWidget)event.getWidget()).getNodeName().equalsIgnoreCase(currencyWidget.getNodeName()))
					{
						currencyWidget.refresh(new EmptyFilterStub());
					}
					else if (((GenericWidget)event.getWidget()).getNodeName().equalsIgnoreCase(mainWidget.getNodeName()))
					{
						mainWidget.refresh(new EmptyFilterStub());
					}
					else
						if (((GenericWidget)event.getWidget()).getNodeName().equalsIgnoreCase(requisitesWidget.getNodeName()))
						{
							requisitesWidget.refresh(new EmptyFilterStub());
						}
						else
							if (((GenericWidget)event.getWidget()).getNodeName().equalsIgnoreCase(orderWidget.getNodeName()))
							{
								orderWidget.refresh(new EmptyFilterStub());
							}
					    	else
					    		if (((GenericWidget)event.getWidget()).getNodeName().equalsIgnoreCase(deliveryTypesWidget.getNodeName()))
								{
					    			deliveryTypesWidget.refresh(new EmptyFilterStub());
								}
					    		else
					    			if (((GenericWidget)event.getWidget()).getNodeName().equalsIgnoreCase(sapSchemaWidget.getNodeName()))
									{
					    				sapSchemaWidget.refresh(new EmptyFilterStub());
									}
				}
			((AbstractTransformer)transformer).setActionExecuted(true);
		}
		
		@Override
		public void onSelection(WidgetEvent event) throws Exception
		{			
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception
		{			
		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception
		{			
		}
	}
	
	@Override public void destroy()
	{
	}
	
	@Override public void stopWidgetsEdition()
	{
	}
		
	@Override public void afterLoading() throws Exception
	{
		// All seven widgets are refreshed with an empty filter, starting with the header.
		headerWidget.refresh(new EmptyFilterStub());
		currencyWidget.refresh(new EmptyFilterStub());
		mainWidget.refresh(new EmptyFilterStub());
		requisitesWidget.refresh(new EmptyFilterStub());
		orderWidget.refresh(new EmptyFilterStub());
		deliveryTypesWidget.refresh(new EmptyFilterStub());
		sapSchemaWidget.refresh(new EmptyFilterStub());
	}
}
