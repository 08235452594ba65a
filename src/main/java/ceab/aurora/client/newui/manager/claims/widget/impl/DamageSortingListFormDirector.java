/*
 * Drives the goods sorting act form. The constructor installs a DamageSortingListFormTransformer
 * built from the application and the form parameter, then takes the header and goods widgets from
 * the form's children by the names the form stored. setupActions adds the print command as a menu
 * button on the header, and afterLoading refreshes both widgets with an empty filter, header
 * first.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.DamageSortingListFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.DamageSortingListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class DamageSortingListFormDirector extends WidgetDirector {
	
	//шапка акта
	private GridObjectWidget headerWidget;
	
	//основная данная таблица
	private GroupGridWidget centerWidget;
	
	protected DamageSortingListFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		//создаем и устанавливаем трансформер для формы
		transformer = new DamageSortingListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		//патчим компоненты формы
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(DamageSortingListForm.HEADER_WIDGET_NAME);		
		// Both casts rely on createUi having stored these names for widgets of exactly these
		// types; a mismatch throws ClassCastException.
		centerWidget = (GroupGridWidget) formNode.getChildrens().get(DamageSortingListForm.CENTER_WIDGET_NAME);		
	}

	/**
	 * Настраиваем действия для формы
	 */
	@Override
	public void setupActions() {
		addAction(new DamageSortingListFormCommands.Print(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", 
				FontAwesome.CHECK, getAction("PRINT")));
	}

	
	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		//обновляем шапку
		headerWidget.refresh(new EmptyFilterStub());
		//обновляем центральную таблицу
		centerWidget.refresh(new EmptyFilterStub());
	}

}
