/*
 * Drives the notice-letter editing form: the constructor creates the letter transformer and finds
 * the header grid and the letter text area by the names EditNoticeLetterForm stores in static
 * fields during createUi. setupActions attaches Save, Send and Print to the header's menu. Text
 * edits go to the transformer's letter datasource, and then the text area is redrawn. afterLoading
 * fills both widgets.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.EditNoticeLetterFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.EditNoticeLetterFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.TextAreaWidget;

import jiconfont.icons.FontAwesome;

public class EditNoticeLetterFormDirector extends WidgetDirector
{
	/** Шапка формы. */
	private GridObjectWidget headerWidget;
	/** Центральная часть формы. */
	private TextAreaWidget centerWidget;
	
	protected EditNoticeLetterFormDirector(UiNode formNode, Object paramToTransformer)
	{
		super(formNode, paramToTransformer);
		// The transformer gets the application from appNode, which must be a MainApplet for the
		// cast to succeed.
		this.transformer = new EditNoticeLetterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		// These names are static and are overwritten by each createUi of the form, so this lookup
		// uses whatever the last built form stored.
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(EditNoticeLetterForm.HEADER_WIDGET_NAME);
		centerWidget = (TextAreaWidget) formNode.getChildrens().get(EditNoticeLetterForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions()
	{
		addAction(new EditNoticeLetterFormCommands.Save(this));
		// The key passed to getAction must match the one the Save command registers under, and the
		// addAction call must come first.
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.CHECK, getAction("SAVE")));
		addAction(new EditNoticeLetterFormCommands.Send(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Отправить", FontAwesome.CHECK, getAction("SEND")));
		addAction(new EditNoticeLetterFormCommands.Print(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.CHECK, getAction("PRINT")));
	}

	@Override
	protected void setupEvents()
	{
		// Only the text area is listened to; the header is only refreshed in afterLoading and is
		// not written back here.
		centerWidget.addWidgetListener(new WidgetListener()
		{
			@Override
			public void onUpdate(WidgetEvent event) throws Exception
			{
				Object param = event.getParam();
				// The new text is stored first, so the refresh below redraws the saved value.
				transformer.update("EDIT_NOTICE_LETTER_MODEL_DS", param);
				centerWidget.refresh(new EmptyFilterStub());
			}
			
			@Override
			public void onSelection(WidgetEvent event) throws Exception {}

			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {}
			
			@Override
			public void onDoubleClick(WidgetEvent event) throws Exception {}
		});
	}

	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception
	{
		// Both widgets are loaded with an empty filter, which sets no restriction.
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}
}
