/*
 * Links the two grids of ManagerDistributorTypeListForm as master and detail: selecting in
 * auroraTypesWidget refreshes sapTypesWidget with the selection event's parameter. afterLoading
 * first fills both grids with no filter. Update, multiple-selection and double-click events are
 * ignored, and this class registers no actions.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerDistributorTypeListFormTransformer;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;

public class ManagerDistributorTypeListFormDirector extends WidgetDirector
{
	private GridWidget auroraTypesWidget;
	private GridWidget sapTypesWidget;

	protected ManagerDistributorTypeListFormDirector(UiNode formNode,Object paramToTransformer)
	{
		super(formNode,paramToTransformer);
		transformer = new ManagerDistributorTypeListFormTransformer(((MainApplet)appNode).getApplication(),paramToTransformer);
		auroraTypesWidget = (GridWidget)formNode.getChildrens().get(ManagerDistributorTypeListForm.HEADER_WIDGET_NAME);
		sapTypesWidget = (GridWidget)formNode.getChildrens().get(ManagerDistributorTypeListForm.CENTER_WIDGET_NAME);
	}
	
	@Override 
	protected void setupEvents()
	{		
		// Only the upper grid gets a listener, so events from sapTypesWidget are not handled here.
		auroraTypesWidget.addWidgetListener(new HeaderWidgetListener());
	}
	
	private class HeaderWidgetListener implements WidgetListener
	{		

		@Override
		public void onUpdate(WidgetEvent event) throws Exception
		{		
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception
		{
			// The selection event's parameter is passed unchanged to refresh as the lower grid's
			// filter.
			sapTypesWidget.refresh(event.getParam());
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
		// Both grids start unfiltered; the lower one is narrowed only once a selection arrives
		// from the upper one.
		auroraTypesWidget.refresh(new EmptyFilterStub());
		sapTypesWidget.refresh(new EmptyFilterStub());
	}
}
