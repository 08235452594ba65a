/*
 * Directs the inquiry list screen. It creates a ManagerInquiryListFormTransformer, fetches the
 * header and the item grid from the form by their published names, and puts four commands on the
 * item grid's menu: history, refresh, open inquiry and delete, each given the grid. A listener on
 * the grid re-runs checkActionRights whenever a row is selected. afterLoading makes no rights
 * check; it only refreshes the header and then the grid with empty filters.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerInquiryListFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerInquiryListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerInquiryListFormDirector extends WidgetDirector {

	private GridObjectWidget headerWidget;
	private GridWidget centerWidget;

	protected ManagerInquiryListFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		// The cast requires appNode to be a MainApplet; the transformer receives the application
		// and the parameter as passed in.
		transformer = new ManagerInquiryListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

		// ManagerInquiryListForm.createUi must have run first, because that is where these static
		// names are assigned.
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerInquiryListForm.HEADER_WIDGET_NAME);
		centerWidget = (GridWidget) formNode.getChildrens().get(ManagerInquiryListForm.CENTER_WIDGET_NAME);

	}

	@Override
	public void setupActions() {
		// The history button's action is looked up through the GETHISTORY constant, while the
		// other three use literal key strings.
		addAction(new ManagerInquiryListFormCommands.GetHistory(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("История", FontAwesome.HISTORY,
				getAction(ManagerInquiryListFormCommands.GETHISTORY)));

		addAction(new ManagerInquiryListFormCommands.RefreshList(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обновить", FontAwesome.CHECK,
				getAction("REFRESHLIST")));

		addAction(new ManagerInquiryListFormCommands.OpenInquiry(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Просмотр заявки", FontAwesome.CHECK,
				getAction("OPENINQUIRY")));

		addAction(new ManagerInquiryListFormCommands.DeleteInquiry(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить", FontAwesome.CHECK,
				getAction("DELETE")));
	}

	@Override
	public void setupEvents() {
		// Only onSelection does any work; update, multiple-selection and double-click events are
		// ignored by this listener.
		centerWidget.addWidgetListener(new WidgetListener() {
			@Override
			public void onUpdate(WidgetEvent event) throws Exception {
			}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {
				checkActionRights();
			}

			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {
			}

			@Override
			public void onDoubleClick(WidgetEvent event) throws Exception {
			}
		});
	}

	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}

}
