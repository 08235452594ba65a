/*
 * Drives the discount-request editing form: it builds the form's transformer and finds the three
 * child widgets by the names the form class publishes in static fields, so those names must be set
 * before this constructor runs. setupActions registers the Save, Send, SwitchList and Print
 * commands and gives each a menu button. setupEvents makes each edit in the reasons grid or the
 * item grid go to the transformer under that grid's datasource name, after which the same grid is
 * redrawn. afterLoading fills all three widgets, and switchList toggles the item list mode in the
 * transformer.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.EditDiscountRequestFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.EditDiscountRequestFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class EditDiscountRequestFormDirector extends WidgetDirector
{
	/** Шапка формы (общая информация о заявке на скидку). */
	private GridObjectWidget headerWidget;
	
	/** Шапка формы (список причин для заявки на скидку). */
	private GridObjectWidget headerRequestReasonsWidget;
	
	/** Табличная часть формы. */
	private GroupGridWidget centerWidget;
	
	
	protected EditDiscountRequestFormDirector(UiNode formNode, Object paramToTransformer)
	{
		super(formNode, paramToTransformer);
		// The transformer is assigned here rather than by the superclass; the cast fails at
		// runtime if appNode is not a MainApplet.
		this.transformer = new EditDiscountRequestFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		// The casts fix each child to the widget type the form created under that name.
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(EditDiscountRequestForm.HEADER_WIDGET_NAME);
		headerRequestReasonsWidget = (GridObjectWidget) formNode.getChildrens().get(EditDiscountRequestForm.HEADER_REQUEST_REASONS_WIDGET_NAME);
		centerWidget = (GroupGridWidget) formNode.getChildrens().get(EditDiscountRequestForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions()
	{
		addAction(new EditDiscountRequestFormCommands.Save(this));
		// getAction looks up the command by the key it was registered under just above, so each
		// addAction must come before its button.
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.CHECK, getAction("SAVE")));
		addAction(new EditDiscountRequestFormCommands.Send(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Отправить", FontAwesome.CHECK, getAction("SEND")));
		addAction(new EditDiscountRequestFormCommands.SwitchList(this));
		// Unlike the other buttons, this one sits on the item table, because it changes only which
		// rows that table shows.
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Полный/неполный список", FontAwesome.LIST, getAction("SWITCHLIST")));
		addAction(new EditDiscountRequestFormCommands.Print(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.CHECK, getAction("PRINT")));
	}

	@Override
	protected void setupEvents()
	{
		headerRequestReasonsWidget.addWidgetListener(new WidgetListener()
		{
			@Override
			public void onUpdate(WidgetEvent event) throws Exception
			{
				Object param = event.getParam();
				// The edited value is stored in the reasons datasource first, so the refresh that
				// follows redraws from the updated state.
				transformer.update("EDIT_DISCOUNT_REQUEST_REASONS_MODEL_DS", param);
				headerRequestReasonsWidget.refresh(new EmptyFilterStub());
			}
			
			@Override
			public void onSelection(WidgetEvent event) throws Exception {}

			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {}
			
			@Override
			public void onDoubleClick(WidgetEvent event) throws Exception {}
		});
		
		centerWidget.addWidgetListener(new WidgetListener()
		{
			@Override
			public void onUpdate(WidgetEvent event) throws Exception
			{
				Object param = event.getParam();
				// Same flow as the reasons grid, but aimed at the item datasource.
				transformer.update("EDIT_DISCOUNT_REQUEST_ITEM_MODEL_DS", param);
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
		// Each widget is refreshed with an empty filter, so all of its data is shown.
		headerWidget.refresh(new EmptyFilterStub());
		headerRequestReasonsWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}

	public boolean switchList() throws Exception
	{
		// The cast reaches switchList on the concrete transformer and holds because the
		// constructor assigned that type.
		boolean result = ((EditDiscountRequestFormTransformer)transformer).switchList();
		// The item grid is refreshed with the datasource's data for an empty key rather than with
		// a filter stub.
		centerWidget.refresh(transformer.getDatasource("EDIT_DISCOUNT_REQUEST_ITEM_MODEL_DS").getData(""));
		// Rights are checked again after the mode change, so actions can be enabled or disabled
		// for the new list.
		checkActionRights();
		return result;
	}
}
