/*
 * Runs the archive quota form: the transformer is built with the form's parameter, the header and
 * quota widgets are fetched by the names the form stored, and after loading both are refreshed
 * with an empty filter. A refresh command is bound to a button on the quota list and an Excel
 * export command to a button on the header.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorArchiveQuotaFormTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorArchiveQuotaFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class DistributorArchiveQuotaFormDirector extends WidgetDirector {

	private GridObjectWidget headerWidget;
	private GroupGridWidget centerWidget;
	
	protected DistributorArchiveQuotaFormDirector(UiNode formNode, Object paramToTransformer)  {
		super(formNode, paramToTransformer);
		// The transformer receives the same parameter the form passed to this director.
		transformer = new DistributorArchiveQuotaFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
		// The lookups rely on names set by the form's createUi, so the form must be built first.
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorArchiveQuotaForm.HEADER_WIDGET_NAME);
		centerWidget = (GroupGridWidget) formNode.getChildrens().get(DistributorArchiveQuotaForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		addAction(new DistributorArchiveQuotaFormCommands.UpdateCenterWidget(this, centerWidget));
		// The button fetches its action by id, so addAction must run before getAction for each
		// command.
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обновить", FontAwesome.REFRESH, getAction("UPDATECENTERWIDGET")));
		addAction(new DistributorArchiveQuotaFormCommands.ExportToExcel(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O, getAction("EXPORT_TO_EXCEL")));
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
	
}
