/*
 * Directs the order screen. It creates a ManagerOrderFormTransformer from the application and the
 * parameter, looks up the header and the grouped report grid by the names ManagerOrderForm
 * publishes, and adds print and Excel export actions as buttons on the header's menu. After
 * loading, it checks action rights and then refreshes the header and the grid with empty filters.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerOrderFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerOrderFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridReportWidget;

import jiconfont.icons.FontAwesome;

public class ManagerOrderFormDirector extends WidgetDirector {

	private GridObjectWidget headerWidget;
	private GroupGridReportWidget centerWidget;

	protected ManagerOrderFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		// This throws ClassCastException if appNode is not a MainApplet.
		transformer = new ManagerOrderFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

		headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerOrderForm.HEADER_WIDGET_NAME);
		// The cast must match ManagerOrderForm, which builds a GroupGridReportWidget and publishes
		// it under this name.
		centerWidget = (GroupGridReportWidget) formNode.getChildrens().get(ManagerOrderForm.CENTER_WIDGET_NAME);

	}

	@Override
	public void setupActions() {
		addAction(new ManagerOrderFormCommands.Print(this));
		// The button is built from the action just added, which is found again by its key string.
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.CHECK, getAction("PRINT")));

		addAction(new ManagerOrderFormCommands.ExportToExcel(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.CHECK, getAction("EXPORTTOEXCEL")));
	}

	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		checkActionRights();
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}

}
