/*
 * Builds the distributor ZLF delivery screen: a header object widget over a grid of delivery
 * items, stacked with BorderLayout. Unlike the other ordering forms, both widget titles come from
 * Glossary lookups rather than literal strings. createUi stores each widget's node name in a
 * public static field. DistributorZLFDeliveryFormDirector reads those fields in its constructor to
 * fetch the widgets, so they are set only after createUi has run.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;

/**
 * Форма деталей доставки ZLF (для дистрибуторов)
 */
public class DistributorZLFDeliveryForm extends GenericForm {

	private GridObjectWidget headerWidget;
	public static String HEADER_WIDGET_NAME;
	
	private GridWidget centerWidget;
	/**
	 * Static and shared by all instances; each createUi call overwrites it.
	 */
	public static String CENTER_WIDGET_NAME;
		
	/**
	 * 
	 * @param formName Имя формы
	 * @param parent УИ-узел-родитель, обычно корневое приложение
	 * @param param Параметр, обычно аутентификационные данные пользователя
	 */
	public DistributorZLFDeliveryForm(String formName, UiNode parent,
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
				Glossary.get(Glossary.WIDGET_MANAGERZLFDELIVERYFORM_HEADERWIDGET), 
				this, 
				OrderingModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORZLFDELIVERYHEADERMODEL_MODEL_DS"), 
				true, 
				GenericWidget.Side.LEFT,
				GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		
		//Центральный виджет отчета
		centerWidget = new GridWidget(
				Glossary.get(Glossary.WIDGET_MANAGERZLFDELIVERYFORM_CENTERWIDGET), 
				this, 
				OrderingModelDescriptorsFactory.createTableDescriptor("DISTRIBUTORZLFDELIVERYITEMMODEL_MODEL_DS"), 
				true, 
				false, 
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
		
		// Set after both widgets are placed in the content panel.
		isUiCreated = true;
		
	}
	
	@Override
	protected WidgetDirector makeDirector() {
		// The director receives this form and the inherited paramToDirector.
		return new DistributorZLFDeliveryFormDirector(this, paramToDirector);
	}

}
