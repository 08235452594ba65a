/*
 * Runs the distributor order list. beforeLoading first shows a modal prefilter form and continues
 * only if that form returns a filter, which then replaces the incoming parameter. The constructor
 * builds the list transformer and fetches the header and grid widgets by the names the form
 * published. setupActions registers six list commands, five of them given the grid widget, and
 * adds a menu button for each on the grid. Each row selection re-checks action rights, and
 * afterLoading refreshes the header and then the grid with empty filters.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorOrderListTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.OrderListCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

/**
 * Дирижёр формы DistributorOrderListForm
 */
public class DistributorOrderListFormDirector extends WidgetDirector {
	
	/**
	 * Filled from the form's children in the constructor and refreshed in afterLoading.
	 */
	private GridObjectWidget orderListHeaderWidget;
	
	//ГРИД СПИСКА ЗАКАЗОВ
	private GridWidget orderListGridWidget;	

	protected DistributorOrderListFormDirector(UiNode formNode, Object param) {
		super(formNode, param);
		// Uses the inherited paramToTransformer field, not the constructor's param argument
		// directly.
		transformer = new DistributorOrderListTransformer(				
				((MainApplet)appNode).getApplication(), 
				paramToTransformer);
		
		//ГРИД ЗАГОЛОВОК СПИСКА ЗАКАЗОВ
		orderListHeaderWidget = (GridObjectWidget)formNode.getChildrens().get(DistributorOrderListForm.ORDER_LIST_HEADER_WIDGET_NAME);
		//КОНЕЦ ЗАГОЛОВКА СПИСКА ЗАКАЗОВ
        

		//ГРИД СПИСКА ЗАКАЗОВ
		orderListGridWidget = (GridWidget)formNode.getChildrens().get(DistributorOrderListForm.ORDER_LIST_GRID_WIDGET_NAME);		
	}
	
	/**
	 * Формирует действия формы и кнопки меню
	 */
	@Override
	public void setupActions() {
		// Commands are added before the buttons below, because each button binds the command that
		// getAction finds under its lowercase name, such as "get_order".
		addAction(new OrderListCommands.RefreshOrderList(this));
		addAction(new OrderListCommands.GetOrderDetail(this, orderListGridWidget));
		addAction(new OrderListCommands.GetOrder(this, orderListGridWidget));
		addAction(new OrderListCommands.GetInquiry(this, orderListGridWidget));
		addAction(new OrderListCommands.ConfirmOrderDelivery(this, orderListGridWidget));
		addAction(new OrderListCommands.CreateClaim(this, orderListGridWidget));
		
		orderListGridWidget.addMenuButton(
				UiUtils.createWidgetMenuButton("Новый поиск", FontAwesome.SEARCH, getAction("refresh_order_list")));
		orderListGridWidget.addMenuButton(
				UiUtils.createWidgetMenuButton("Детали", FontAwesome.SEARCH_PLUS, getAction("get_order_detail")));
		orderListGridWidget.addMenuButton(
				UiUtils.createWidgetMenuButton("Просмотр заказа", FontAwesome.FILE_TEXT, getAction("get_order")));
		orderListGridWidget.addMenuButton(
				UiUtils.createWidgetMenuButton("Просмотр заявки", FontAwesome.FILE_TEXT_O, getAction("get_inquiry")));
		orderListGridWidget.addMenuButton(
				UiUtils.createWidgetMenuButton("Подтвердить доставку", FontAwesome.CHECK, getAction("confirm_order_delivery")));
		orderListGridWidget.addMenuButton(
				UiUtils.createWidgetMenuButton("Создать претензию", FontAwesome.LIST_ALT, getAction("create_claim")));
		//КОНЕЦ ДЕЙСТВИЙ СПИСКА ЗАКАЗОВ
		
	}
	
	/**
	 * Дополнительные обработчики событий
	 */
	@Override
	protected void setupEvents() {
		// The listener reacts only to single selection; update, multiple selection and double
		// click do nothing.
		orderListGridWidget.addWidgetListener(new OrderListGridWidgetListener());
	}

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
		// Запускаем загрузку данных в виджеты формы
		orderListHeaderWidget.refresh(new EmptyFilterStub());
		orderListGridWidget.refresh(new EmptyFilterStub());
	}

	/**
	 * Действие на выборе строки
	 */
	private class OrderListGridWidgetListener implements WidgetListener {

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
    };
    
  //Перед загрузкой показывает форму фильтра заказов; без выбранного фильтра загрузка отменяется
    @Override
	public boolean beforeLoading(Object param) throws Exception {    	
       	// The prefilter form is parented to this form's node, receives the same incoming param and
       	// gets an empty root level name.
       	DistrOrderListPrefilterForm prefilterForm = new DistrOrderListPrefilterForm("Фильтр заказов",
                formNode, param, "");
       	prefilterForm.createUi();
       	// The dialog's UI is built by createUi and initialized before showModal displays it.
       	prefilterForm.initialize();
       	Object result = prefilterForm.showModal();
       	// A non-null result goes to super.beforeLoading in place of the original param, so the
       	// base class sees the chosen filter instead.
       	if (result != null)
       		return super.beforeLoading(result);
       	else
       		return false;
	}
  

}
