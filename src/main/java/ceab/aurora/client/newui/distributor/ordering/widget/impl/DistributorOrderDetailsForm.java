/*
 * Builds the distributor order-details screen: a header object widget over a grid of order status
 * rows, stacked with BorderLayout. createUi registers each widget as a child node and stores its
 * node name in a public static field. DistributorOrderDetailsFormDirector reads those fields in
 * its constructor to fetch the widgets from the form's children, so the names exist only after
 * createUi has run. makeDirector hands the form and paramToDirector to that director.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

/**
 * Форма просмотра деталей заказа (для дистрибуторов)
 */
public class DistributorOrderDetailsForm extends GenericForm {

	private GridObjectWidget headerWidget;
	/**
	 * Static, so it is shared by every instance of the form; each createUi call overwrites it with
	 * the newest header widget's node name.
	 */
	public static String HEADER_WIDGET_NAME;
	
	private GridWidget centerWidget;
	public static String CENTER_WIDGET_NAME;
		
	/**
	 * 
	 * @param formName Имя формы
	 * @param parent УИ-узел-родитель, обычно корневое приложение
	 * @param param Параметр, обычно аутентификационные данные пользователя
	 */
	public DistributorOrderDetailsForm(String formName, UiNode parent,
			Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}
	
	/**
	 * Построение интерфейса формы
	 */
	@Override
	public void createUi() throws Exception {
		//Виджет заголовка
		headerWidget = new GridObjectWidget(
				"Информация о заказе", 
				this, 
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERDETAILSHEADERMODEL_MODEL_DS"), 
				true, 
				GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		// Registering the widget as a child node is what lets the director find it under
		// HEADER_WIDGET_NAME.
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		
		//Центральный виджет деталей заказа
		centerWidget = new GridWidget(
				"Детали заказа", 
				this, 
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERSTATUSMODEL_MODEL_DS"), 
				true, 
				true, 
				GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		//Разметка формы
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		
		isUiCreated = true;
		
	}
	
	@Override
	protected WidgetDirector makeDirector() {
		return new DistributorOrderDetailsFormDirector(this, paramToDirector);
	}

}
