/*
 * Drives the discount request form. The constructor installs a DiscountRequestFormTransformer
 * built from the application and the form parameter, then fetches the info, reasons and goods
 * widgets from the form's children by the names the form stored. setupActions adds the print
 * command as a menu button on the info widget, and afterLoading refreshes the three widgets with
 * empty filters: info first, then reasons, then goods.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.DiscountRequestFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.DiscountRequestFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class DiscountRequestFormDirector extends WidgetDirector {
	
	//шапка заявки
	private GridObjectWidget headerWidget;
	//таблица характеристики заявки
	private GridObjectWidget headerRequestReasonsWidget;
	
	//основная данная таблица
	private GroupGridWidget centerWidget;
		
	/**
	 * Being protected, this is reached through DiscountRequestForm.makeDirector, which passes the
	 * form itself and its director parameter.
	 */
	protected DiscountRequestFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		//создаем и устанавливаем трансформер для формы
		transformer = new DiscountRequestFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		//патчим компоненты формы
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(DiscountRequestForm.HEADER_WIDGET_NAME);		
		headerRequestReasonsWidget = (GridObjectWidget) formNode.getChildrens().get(DiscountRequestForm.HEADER_REQUEST_REASONS_WIDGET_NAME);		
		centerWidget = (GroupGridWidget) formNode.getChildrens().get(DiscountRequestForm.CENTER_WIDGET_NAME);		
	}

	/**
	 * Настраиваем действия для формы
	 */
	@Override
	public void setupActions() {
		addAction(new DiscountRequestFormCommands.Print(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", 
				FontAwesome.CHECK, getAction("PRINT")));
	}

	
	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	/**
	 * Only the three named widgets are refreshed; the signatures widget, whose name the form does
	 * not store, is not touched here.
	 */
	@Override
	public void afterLoading() throws Exception {
		//обновляем шапку
		headerWidget.refresh(new EmptyFilterStub());
		//обновляем причины запроса
		headerRequestReasonsWidget.refresh(new EmptyFilterStub());
		//обновляем центральную таблицу
		centerWidget.refresh(new EmptyFilterStub());
	}

}
