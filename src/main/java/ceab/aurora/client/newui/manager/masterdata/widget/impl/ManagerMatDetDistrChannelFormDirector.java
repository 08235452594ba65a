/*
 * Drives the distribution channel permissions form. beforeLoading first shows a modal prefilter
 * dialog, and loading goes on only with the value that dialog returns. afterLoading then refreshes
 * the header and the grid. The constructor creates the transformer and finds both widgets by the
 * names the form stored in createUi. setupActions adds a save command with a Save menu button on
 * the grid, and setupEvents attaches a listener that passes each edited grid item to the
 * transformer.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetDistrChannelFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetDistrChannelFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetDistrChannelFormDirector extends WidgetDirector {
	
//-------------------------------- Визуальные элементы Формы -------------------------------------------------------------
    
	/** Шапка*/
	private GridObjectWidget headerWidget;
	
	private GroupGridWidget centerWidget;
	
//------------------------------------------------------------------------------------------------------------------------	
	
    protected ManagerMatDetDistrChannelFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// Created after super, taking the application from appNode cast to MainApplet, so appNode
		// must hold a MainApplet.
		transformer = new ManagerMatDetDistrChannelFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
		//Найти дочерние виждеты по имени
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetDistrChannelForm.HEADER_WIDGET_NAME);
		// Both lookups rely on the form's createUi having already set HEADER_WIDGET_NAME and
		// CENTER_WIDGET_NAME.
		centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetDistrChannelForm.CENTER_WIDGET_NAME);
	}
    
    @Override
    public void setupActions() {
    	//Добавить действие сохранения изменений
    	addAction(new ManagerMatDetDistrChannelFormCommands.SaveChanges(this));
    	
    	// The button wraps the action fetched by the key "SAVECHANGES", so it has to be created
    	// after the addAction call above.
    	centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.CHECK, getAction("SAVECHANGES")));
    }
    
    @Override
    protected void setupEvents() {
		// Grid edits reach the transformer only through this listener.
		centerWidget.addWidgetListener(new MatDetItemChangeListener());
    }
    
    @Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}
	
	@Override
	public boolean beforeLoading(Object param) throws Exception {
		// The dialog gets this form as parent and the incoming param, and is built with createUi
		// before initialize and showModal, the order its own director lookup needs.
		ManagerMatDetDistrChannelPrefilterForm prefilterForm = new ManagerMatDetDistrChannelPrefilterForm("Выбор параметров разрешений", formNode, param, "");
		prefilterForm.createUi();
		prefilterForm.initialize();
		Object result = prefilterForm.showModal();
		// A null result returns false without calling super; otherwise the dialog's result, not
		// the original param, is what super.beforeLoading receives.
		if (result != null){
			return super.beforeLoading(result);
		} else {
			return false;
		}
	}

	@Override
	public void afterLoading() throws Exception {
		// Both widgets are refreshed with an EmptyFilterStub, the header first.
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}
	
	/**
	 * Reacts only to updates; selection, multiple selection and double click are ignored.
	 */
	private class MatDetItemChangeListener implements WidgetListener {
		
		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
			Object param = event.getParam();
			LoggerContainer.error("MATDET ITEM WAS CHANGED");
			// Passes the event's parameter unchanged to the transformer's update for the
			// PRODUCTGROUPMODEL_MODEL_DS source; the line above logs each update at error level.
			transformer.update("PRODUCTGROUPMODEL_MODEL_DS", param);
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {
		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {
		}
	}
}
