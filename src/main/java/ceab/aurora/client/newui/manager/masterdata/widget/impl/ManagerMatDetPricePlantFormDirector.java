/*
 * Builds and runs a form with a header grid over a grouped grid of rows, and loads it only after a
 * modal prefilter dialog returns a choice. The constructor creates the transformer and finds both
 * widgets by the names the form stored. setupActions adds a save command and its menu button,
 * beforeLoading shows the dialog and passes its result to the base class, and afterLoading
 * refreshes both widgets. An update listener on the grouped grid sends each edited row to the
 * transformer.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetPricePlantFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetPricePlantFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetPricePlantFormDirector extends WidgetDirector {
	private GridObjectWidget headerWidget;	
	private GroupGridWidget centerWidget;
	
	protected ManagerMatDetPricePlantFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		// The transformer gets the application from appNode, so appNode must be a MainApplet for
		// the cast to succeed. It also gets the same parameter the base constructor received.
		transformer = new ManagerMatDetPricePlantFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

		// Both lookups use static names that ManagerMatDetPricePlantForm sets while building its
		// UI, so they resolve only after that form's createUi has run.
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetPricePlantForm.HEADER_WIDGET_NAME);
		centerWidget = (GroupGridWidget)formNode.getChildrens().get(ManagerMatDetPricePlantForm.CENTER_WIDGET_NAME);
	}
	
	@Override
	public void setupActions() {
		addAction(new ManagerMatDetPricePlantFormCommands.SaveChanges(this));
		// getAction finds the command by name, so this line depends on addAction above having
		// registered it first.
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.CHECK, getAction("SAVECHANGES")));
	}

	@Override
	public void destroy() {
	}
	
	@Override
	public void stopWidgetsEdition() {
	}	
	
	@Override
	protected void setupEvents() {
		centerWidget.addWidgetListener(new MatDetItemChangeListener());
	}
	
	@Override
	public void afterLoading() throws Exception {
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}	
	
	@Override
	public boolean beforeLoading(Object param) throws Exception {
		// Ask for the filter parameters first; cancelling the dialog aborts loading
		ManagerMatDetPricePlantPrefilterForm prefilterForm = new ManagerMatDetPricePlantPrefilterForm("Выбор параметров разрешений", formNode, param, "");
		prefilterForm.createUi();
		prefilterForm.initialize();
		Object result = prefilterForm.showModal();

		// The loading parameter becomes the dialog's result, not the param this method received.
		if(result != null)
			return super.beforeLoading(result);
		
		return false;
	}
	
	private class MatDetItemChangeListener implements WidgetListener {

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
		}

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
			Object param = event.getParam();

			LoggerContainer.error("MATDET ITEM WAS CHANGED");
			
			// The event's parameter goes to the transformer under the "PRODUCTGROUPMODEL_MODEL_DS"
			// key. Nothing is refreshed afterwards, so the grid keeps showing the edited values as
			// they are.
			transformer.update("PRODUCTGROUPMODEL_MODEL_DS", param);
		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {
		}
	}
}
