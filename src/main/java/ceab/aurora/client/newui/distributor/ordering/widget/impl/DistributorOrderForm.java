/*
 * Builds the distributor order view: a client-data header widget over a grouped grid report of
 * order items, stacked with BorderLayout. The report widget takes two table descriptors, one for
 * item rows and one for total rows. createUi stores each widget's node name in a public static
 * field. DistributorOrderFormDirector uses those fields in its constructor to fetch the widgets,
 * so the names are set only after createUi has run.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridReportWidget;

import java.awt.BorderLayout;

/**
 * Форма просмотра заказа (для дистрибуторов)
 */
public class DistributorOrderForm extends GenericForm {

	private GridObjectWidget headerWidget;
	public static String HEADER_WIDGET_NAME;
	
	private GroupGridReportWidget centerWidget;
	/**
	 * Shared static; every createUi call replaces it with the latest report widget's node name.
	 */
	public static String CENTER_WIDGET_NAME;
		
	/**
	 * 
	 * @param formName Имя формы
	 * @param parent УИ-узел-родитель, обычно корневое приложение
	 * @param param Параметр, обычно аутентификационные данные пользователя
	 */
	public DistributorOrderForm(String formName, UiNode parent,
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
				"Данные клиента", 
				this, 
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERHEADERMODEL_MODEL_DS"), 
				true, 
				GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		//Центральный виджет заказа
		centerWidget = new GroupGridReportWidget(
				"Заказ", 
				this, 
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERITEMMODEL_MODEL_DS"), 
				OrderingModelDescriptorsFactory.createTableDescriptor("ORDERTOTALITEMMODEL_MODEL_DS"), 
				true, 
				GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		// The director casts the child found under this name to GroupGridReportWidget, so the
		// widget type created here and the cast there must match.
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		//Разметка формы
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		
		isUiCreated = true;
		
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DistributorOrderFormDirector(this, paramToDirector);
	}


}
