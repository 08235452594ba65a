/*
 * Builds the distributor order list: a header object widget above a grid of orders, stacked with
 * BorderLayout. Both widgets are kept only as local variables. Their node names go into public
 * static fields, which DistributorOrderListFormDirector reads to fetch the widgets from the form's
 * children. Unlike the other ordering forms, this one takes its descriptors from the general
 * ModelDescriptorsFactory.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

/**
 * Форма переченя заказов (для дистрибуторов)
 */
public class DistributorOrderListForm extends GenericForm {

	/**
	 * The static names are shared by all instances and overwritten on every createUi call.
	 */
	public static String ORDER_LIST_HEADER_WIDGET_NAME;
	public static String ORDER_LIST_GRID_WIDGET_NAME;
	
	/**
	 * Конструктор
	 * 
	 * @param formName Имя формы
	 * @param parent УИ-узел-родитель, обычно корневое приложение
	 * @param param Параметр, обычно аутентификационные данные пользователя
	 */
	public DistributorOrderListForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}
	
	/**
	 * Построение интерфейса формы
	 */
	@Override
	public void createUi() throws Exception {
		
		//ГРИД ЗАГОЛОВОК СПИСКА ЗАКАЗОВ
		GridObjectWidget orderListHeaderWidget = new GridObjectWidget(
				"Список заказов",
                this, 
                ModelDescriptorsFactory.createTableDescriptor("INQUIRY_AND_ORDER_LIST_HEADER_MODEL_DS"),
                true,
                GenericWidget.Side.LEFT,
                GenericWidget.Side.TOP,
                GenericWidget.Side.RIGHT);
		orderListHeaderWidget.enableHeader(true);
		addChildNode(orderListHeaderWidget);
		ORDER_LIST_HEADER_WIDGET_NAME = orderListHeaderWidget.getNodeName();
		//КОНЕЦ ГРИДА ЗАГОЛОВКА
			
		//ГРИД СПИСКА ЗАКАЗОВ
		GridWidget orderListGridWidget = new GridWidget(
				"", 
				this, 
				ModelDescriptorsFactory.createTableDescriptor("ORDER_LIST_MODEL_DS"), 
				true,
				true,
				GenericWidget.Side.LEFT,
				GenericWidget.Side.BOTTOM,
				GenericWidget.Side.RIGHT);
		orderListGridWidget.enableHeader(true);
		// Limits the grid to one selected row at a time; the director re-checks action rights on
		// each selection.
		orderListGridWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addChildNode(orderListGridWidget);
		ORDER_LIST_GRID_WIDGET_NAME = orderListGridWidget.getNodeName();		
		//КОНЕЦ ГРИДА СПИСКА ЗАКАЗОВ
		
		//Разметка формы
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(orderListHeaderWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(orderListGridWidget.getComponent(), BorderLayout.CENTER);
		
		// Set last, after both widgets are in the content panel.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DistributorOrderListFormDirector(this, paramToDirector);
	}

}
