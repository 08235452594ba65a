/*
 * Drives a three-part form. The constructor creates the form's transformer and finds the header,
 * center and bottom widgets among the form node's children, using node names published as static
 * fields of ManagerDistributorParametersForm. setupActions registers a settings command and places
 * it on the header menu, and afterLoading fills all three widgets with no filter. destroy and
 * stopWidgetsEdition do nothing.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerDistributorParametersFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerDistributorParametersFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class ManagerDistributorParametersFormDirector extends WidgetDirector
{
	private GridObjectWidget headerWidget;
	private GridObjectWidget centerWidget;
	private GridWidget bottomWidget;

	protected ManagerDistributorParametersFormDirector(UiNode formNode,Object paramToTransformer)
	{
		super(formNode,paramToTransformer);
		transformer = new ManagerDistributorParametersFormTransformer(((MainApplet)appNode).getApplication(),paramToTransformer);
		// The bottom widget is cast to GridWidget and the other two to GridObjectWidget, so each
		// published name must point at a child of the matching type, or the cast throws
		// ClassCastException.
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerDistributorParametersForm.HEADER_WIDGET_NAME);
		centerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerDistributorParametersForm.CENTER_WIDGET_NAME);
		bottomWidget = (GridWidget)formNode.getChildrens().get(ManagerDistributorParametersForm.BOTTOM_WIDGET_NAME);
	}
	
	@Override public void setupActions()
	{
		// widget init
		addAction(new ManagerDistributorParametersFormCommands.Settings(this));
		// header menu
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.settings"),FontAwesome.COGS,getAction("SETTINGS")));
	}
	
	@Override public void destroy()
	{
	}
	
	@Override public void stopWidgetsEdition()
	{
	}
		
	@Override public void afterLoading() throws Exception
	{
		// Each refresh gets an EmptyFilterStub, so every widget loads without a filter; the
		// widgets are refreshed in the order header, center, bottom.
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
		bottomWidget.refresh(new EmptyFilterStub());
	}
}
