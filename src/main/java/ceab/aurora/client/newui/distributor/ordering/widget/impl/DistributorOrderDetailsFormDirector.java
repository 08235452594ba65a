/*
 * Adds behaviour to DistributorOrderDetailsForm. The constructor builds the order-details
 * transformer and fetches the form's header and status-grid widgets by the names the form
 * published in createUi. setupActions registers the delivery-confirmation command and puts its
 * button on the status grid, and setupEvents re-checks action rights whenever a grid row is
 * selected. afterLoading checks rights once, then starts loading both widgets with an empty
 * filter.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorOrderDetailsFormTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorOrderDetailsFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

/**
 * Дирижёр формы DistributorOrderDetailsForm
 */
public class DistributorOrderDetailsFormDirector extends WidgetDirector {

	private GridObjectWidget headerWidget;
	private GridWidget centerWidget;
	
	protected DistributorOrderDetailsFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		transformer = new DistributorOrderDetailsFormTransformer(
				((MainApplet)appNode).getApplication(), paramToTransformer);
		// The casts assume the form registered a GridObjectWidget and a GridWidget under these
		// names; a different widget type under either name throws ClassCastException.
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(DistributorOrderDetailsForm.HEADER_WIDGET_NAME);
		centerWidget = (GridWidget)formNode.getChildrens().get(DistributorOrderDetailsForm.CENTER_WIDGET_NAME);
	}
	
	/**
	 * Формирует действия формы и кнопки меню
	 */
	@Override
	public void setupActions() {
		// The command gets the header widget rather than the status grid, even though its button
		// sits on the grid.
		addAction(new DistributorOrderDetailsFormCommands.ConfirmDelivery(this, headerWidget));
		
		// The button is created after addAction so that getAction("CONFIRMDELIVERY") can find a
		// registered command to bind.
		centerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						"Подтвердить доставку", 
						FontAwesome.CHECK, 
						getAction("CONFIRMDELIVERY")));
	}
	
	/**
	 * Дополнительные обработчики событий
	 */
	@Override
	protected void setupEvents() {
		centerWidget.addWidgetListener(new OrderStatusGridWidgetListener());
	}
	
	/**
	 * Обработчик событий грида статусов заказа
	 */
	private class OrderStatusGridWidgetListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// При выборе строки проверяем права доступа к кнопке меню
			checkActionRights();
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {}

    };
    
	@Override
	public void destroy() {}

	@Override
	public void stopWidgetsEdition() {
	}


	/**
	 * Действия после загрузки формы
	 */
	@Override
	public void afterLoading() throws Exception {
		// Проверяем права доступа к кнопкам
		
		checkActionRights();
		
		// Запускаем загрузку данных в виджеты формы
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}


}
