/*
 * Lays out the discount request form in three bands: a top panel with the request info widget
 * above the request reasons widget, a grouped goods grid in the middle, and a custom signatures
 * widget at the bottom. The goods grid gets a second descriptor, DISCOUNT_REQUEST_TOTAL_MODEL_DS,
 * in addition to its item descriptor. Every widget is registered as a child node, and the names of
 * the three data widgets go to static fields that DiscountRequestFormDirector, created by
 * makeDirector, uses to find them.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DiscountRequestSignsImmutableCustomWidget;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class DiscountRequestForm extends GenericForm {

	//шапка заявки
	private GridObjectWidget headerWidget;
	//имена нод
	public static String HEADER_WIDGET_NAME;
	//таблица характеристики заявки
	private GridObjectWidget headerRequestReasonsWidget;
	//имена нод
	public static String HEADER_REQUEST_REASONS_WIDGET_NAME;
	
	//таблица с данными по товарам
	private GroupGridWidget centerWidget;
	//имена нод
	public static String CENTER_WIDGET_NAME;
	
	//дополнительным виджет визирования документа
	private DiscountRequestSignsImmutableCustomWidget signsWidget;
	
	public DiscountRequestForm(String formName, UiNode parent,
			Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		// верхняя часть до центральной таблицы - информация о запросе
		headerWidget = new GridObjectWidget("Информация о запросе", this, 
				ClaimsModelDescriptorsFactory.createTableDescriptor("DISCOUNT_REQUEST_HEADER_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		// This is set only here, so the director constructor can find the info widget only after
		// createUi has run.
		HEADER_WIDGET_NAME = headerWidget.getNodeName();
		// верхняя часть до центральной таблицы - причины запроса
		headerRequestReasonsWidget = new GridObjectWidget("Причины запроса", this, 
				ClaimsModelDescriptorsFactory.createTableDescriptor("DISCOUNT_REQUEST_REASONS_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT);
		headerRequestReasonsWidget.enableHeader(true);
		addChildNode(headerRequestReasonsWidget);
		HEADER_REQUEST_REASONS_WIDGET_NAME = headerRequestReasonsWidget.getNodeName();
		// центральная часть
		centerWidget = new GroupGridWidget("Список товаров на скидку", this, 
				ClaimsModelDescriptorsFactory.createTableDescriptor("DISCOUNT_REQUEST_ITEM_MODEL_DS"),
				ClaimsModelDescriptorsFactory.createTableDescriptor("DISCOUNT_REQUEST_TOTAL_MODEL_DS"),
				true,
				new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT});
		centerWidget.enableHeader(true);
		centerWidget.getGrid().setRowSelectionAllowed(false);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();
		
		// подписи
		signsWidget = new DiscountRequestSignsImmutableCustomWidget("", this, true,
				GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
		signsWidget.enableHeader(false);
		// The signatures widget is registered like the others, but its name is not stored, so the
		// director has no static name to look it up by.
		addChildNode(signsWidget);
		
		//для шапки создаем вспомогательную панель
		JPanel headerPanel = new JPanel(new BorderLayout());
		// A BorderLayout region holds one component, so this extra panel lets both header widgets
		// share the NORTH region; copying the content panel's background keeps the colours
		// matched.
		headerPanel.setBackground(getContentPanel().getBackground());
		headerPanel.add(headerWidget.getComponent(), BorderLayout.CENTER);
		headerPanel.add(headerRequestReasonsWidget.getComponent(), BorderLayout.SOUTH);
		//развертываем форму
		getContentPanel().setLayout(new BorderLayout());
		// Resulting layout: the header panel sits in NORTH, the goods grid in CENTER takes the
		// leftover space, and the signatures sit in SOUTH at their preferred height.
		getContentPanel().add(headerPanel, BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		getContentPanel().add(signsWidget.getComponent(), BorderLayout.SOUTH);
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		return new DiscountRequestFormDirector(this, paramToDirector);
	}
}
