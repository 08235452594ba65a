/*
 * Drives the price list form. Before loading, it shows a modal prefilter dialog and continues only
 * when that dialog returns a value, which replaces the original parameter passed to the base
 * loading step. After loading, it refreshes the header grid and the grouped center grid with empty
 * filters. It also registers update and export commands as menu buttons on the center grid.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.PriceListFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.PriceListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class PriceListFormDirector extends WidgetDirector {

	/**
	 * Both grids are looked up by name among the form's children in the constructor, so the form
	 * must have added them under these names before this director is built.
	 */
	private GridObjectWidget headerWidget;
	private GroupGridWidget centerWidget;
	
	protected PriceListFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		
		this.transformer = new PriceListFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
		
		this.headerWidget = (GridObjectWidget) formNode.getChildrens().get(PriceListForm.HEADER_WIDGET_NAME);
		this.centerWidget = (GroupGridWidget) formNode.getChildrens().get(PriceListForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		// Each command is added before getAction looks it up by name for its menu button.
		addAction(new PriceListFormCommands.Update(this));
		
		centerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						"Обновить",
						FontAwesome.QUESTION,
						getAction("UPDATE")
					)
				);

		addAction(new PriceListFormCommands.Export(this));
		
		centerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						"Экспорт в Excel",
						FontAwesome.QUESTION,
						getAction("EXPORT")
					)
				);
		
	}

	@Override
	protected void setupEvents() {
		headerWidget.addWidgetListener(new HeaderWidgetListener());
		centerWidget.addWidgetListener(new CenterWidgetListener());
	}

	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		// Both grids are refreshed with empty filters rather than with anything taken from the
		// prefilter dialog.
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}

	@Override
	public boolean beforeLoading(Object param) throws Exception {
		
		// Ask for the price list parameters first; cancelling the dialog aborts loading
		PriceListPrefilterForm prefilterForm = new PriceListPrefilterForm("Выбор параметров прайс-листа", formNode, param, "");
		// createUi builds the three selection grids and records their node names, which the
		// dialog's director reads when it is constructed, so this call must come first.
		prefilterForm.createUi();
		prefilterForm.initialize();
		
		Object result = prefilterForm.showModal();
		
		// A non-null result is handed to the base beforeLoading in place of the original param; a
		// null result yields false.
		if (result != null) {
			return super.beforeLoading(result);
		}
		
		return false;
	}
	
	/**
	 * Attached in setupEvents, but every callback is empty, so header grid events trigger nothing
	 * here.
	 */
	private class HeaderWidgetListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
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
	
	/**
	 * Like the header listener, this is attached to the center grid with empty callbacks.
	 */
	private class CenterWidgetListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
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
