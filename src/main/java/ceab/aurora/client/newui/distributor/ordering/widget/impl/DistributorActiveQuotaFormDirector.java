/*
 * Directs DistributorActiveQuotaForm. It creates a DistributorActiveQuotaFormTransformer and finds
 * the header and quota widgets by the form's static names. setupActions adds a refresh command to
 * the quota grid's menu and an Excel export command to the header's menu. afterLoading refreshes
 * both widgets without a filter.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorActiveQuotaFormTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorQuotaFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class DistributorActiveQuotaFormDirector extends WidgetDirector {

	private GridObjectWidget headerWidget;
	private GroupGridWidget centerWidget;

	protected DistributorActiveQuotaFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		this.transformer = new DistributorActiveQuotaFormTransformer((
				(MainApplet) appNode).getApplication(),	paramToTransformer);
		// Both casts rely on DistributorActiveQuotaForm.createUi having registered widgets of
		// these exact types under the static names.
		this.headerWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorActiveQuotaForm.HEADER_WIDGET_NAME);
		this.centerWidget = (GroupGridWidget) formNode.getChildrens().get(DistributorActiveQuotaForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		
		// обновление данных центрального виджета окна
		addAction(new DistributorQuotaFormCommands.UpdateCenterWidget(this, centerWidget));
		// The command is looked up by the key "UPDATECENTERWIDGET", so it must be added first, as
		// the line above does.
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обновить", FontAwesome.REFRESH,
				getAction("UPDATECENTERWIDGET")));
		
		// экспорт данных в Эксель
		addAction(new DistributorQuotaFormCommands.ExportToExcel(this));
		// The export button sits on the header widget's menu, not on the quota grid's.
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O,
				getAction("EXPORT_TO_EXCEL")));
		
	}

	@Override
	public void destroy() {

	}

	@Override
	public void stopWidgetsEdition() {

	}

	@Override
	public void afterLoading() throws Exception {
		
		// Header first, then quotas. Each refresh uses an empty filter, so all available rows
		// load.
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
		
	}

}
