/*
 * Runs the price type form with a header grid and a grouped grid, and loads it only after its
 * prefilter dialog returns a choice. The constructor creates the transformer and finds both
 * widgets by their static names. setupActions adds the save command and its menu button, and
 * afterLoading refreshes both widgets with an empty filter stub. An update listener on the grouped
 * grid forwards each edited row to the transformer.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetPriceTypeFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetPriceTypeFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetPriceTypeFormDirector extends WidgetDirector {
	private GridObjectWidget headerWidget;	
	private GroupGridWidget centerWidget;
	
	protected ManagerMatDetPriceTypeFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		// appNode must be a MainApplet for the cast to succeed, since the transformer needs its
		// application.
		transformer = new ManagerMatDetPriceTypeFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

		// These lookups resolve only once ManagerMatDetPriceTypeForm.createUi has set the static
		// names.
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetPriceTypeForm.HEADER_WIDGET_NAME);
		centerWidget = (GroupGridWidget)formNode.getChildrens().get(ManagerMatDetPriceTypeForm.CENTER_WIDGET_NAME);
	}
	
	@Override
	public void setupActions() {
		addAction(new ManagerMatDetPriceTypeFormCommands.SaveChanges(this));
		// getAction finds the save command by name, so addAction must run before this line.
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.CHECK, getAction("SAVECHANGES")));
	}

	@Override
	public boolean beforeLoading(Object param) throws Exception {
		// Ask for the filter parameters first; cancelling the dialog aborts loading
		ManagerMatDetPriceTypePrefilterForm prefilterForm = new ManagerMatDetPriceTypePrefilterForm("Выбор параметров разрешений", formNode, param, "");
		prefilterForm.createUi();
		prefilterForm.initialize();
		Object result = prefilterForm.showModal();

		// A non-null dialog result replaces param as the value passed to the base loading step; a
		// null result returns false.
		if(result != null)
			return super.beforeLoading(result);
		
		return false;
	}	

	@Override
	public void destroy() {
	}
	
	@Override
	public void stopWidgetsEdition() {
	}	
	
	@Override
	public void afterLoading() throws Exception {
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}	
	
	@Override
	protected void setupEvents() {
		centerWidget.addWidgetListener(new MatDetItemChangeListener());
	}
	
	private class MatDetItemChangeListener implements WidgetListener {

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
		}

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
			Object param = event.getParam();

			LoggerContainer.error("MATDET ITEM WAS CHANGED");
			
			// The edited row goes to the transformer under the "PRODUCTGROUPMODEL_MODEL_DS" key,
			// with no refresh afterwards.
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
