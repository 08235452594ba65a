/*
 * Drives the notice-letter form. It builds the form's transformer, finds the header and text area
 * by the names NoticeLetterForm stored, and adds one print command to the header menu. After
 * loading, both widgets are filled using an empty filter.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.NoticeLetterFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.NoticeLetterFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.TextAreaWidget;

import jiconfont.icons.FontAwesome;

public class NoticeLetterFormDirector extends WidgetDirector
{
	private GridObjectWidget headerWidget;
	private TextAreaWidget centerWidget;
	
	protected NoticeLetterFormDirector(UiNode formNode, Object paramToTransformer)
	{
		super(formNode, paramToTransformer);
		
		// The transformer gets the application through the MainApplet cast of appNode; the
		// constructor parameter passes through unchanged.
		transformer = new NoticeLetterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(NoticeLetterForm.HEADER_WIDGET_NAME);
		centerWidget = (TextAreaWidget)formNode.getChildrens().get(NoticeLetterForm.CENTER_WIDGET_NAME);
	}
	
	@Override
	public void setupActions()
	{
		addAction(new NoticeLetterFormCommands.Print(this));
		// The button looks up the print action by name, so the action has to be added first.
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.CHECK, getAction("PRINT")));
	}

	@Override
	public void destroy()
	{

	}

	@Override
	public void stopWidgetsEdition()
	{
		
	}

	@Override
	public void afterLoading() throws Exception
	{
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}
	
}
