/*
 * Adds print and Excel export commands to DistributorOrderForm and puts both menu buttons on the
 * client-data header widget. It also starts data loading once the form opens. Unlike the
 * order-details director, it registers no selection listener and never calls checkActionRights
 * itself. afterLoading refreshes the report widget before the header.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorOrderFormTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorOrderFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridReportWidget;

import jiconfont.icons.FontAwesome;

/**
 * Дирижёр формы DistributorOrderForm
 */
public class DistributorOrderFormDirector extends WidgetDirector {

	private GridObjectWidget headerWidget;
	private GroupGridReportWidget centerWidget;
	
	protected DistributorOrderFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		transformer = new DistributorOrderFormTransformer(
				((MainApplet)appNode).getApplication(), paramToTransformer);
		// The lookups depend on the static names that DistributorOrderForm set in createUi, and
		// the casts must match the widget types created there.
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(DistributorOrderForm.HEADER_WIDGET_NAME);
		centerWidget = (GroupGridReportWidget)formNode.getChildrens().get(DistributorOrderForm.CENTER_WIDGET_NAME);
	}
	
	/**
	 * Формирует действия формы и кнопки меню
	 */
	@Override
	public void setupActions() {
		addAction(new DistributorOrderFormCommands.Print(this));
		// Each button is created right after its command is added, so getAction can already find
		// the command by name.
		headerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT")));
		
		// EXPORT TO EXCEL
		addAction(new DistributorOrderFormCommands.ExportToExcel(this));
		// The export button also goes on the header widget, next to print, not on the report
		// widget.
		headerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O, getAction("EXPORTTOEXCEL")));
		// КОНЕЦ КНОПОК
	}
	
	
	@Override
	public void destroy() {}

	@Override
	public void stopWidgetsEdition() {
	}


	/**
	 * Действия после загрузки формы
	 */
	@Override
	public void afterLoading() throws Exception {
		// Запускаем загрузку данных в виджеты формы
		centerWidget.refresh(new EmptyFilterStub());
		headerWidget.refresh(new EmptyFilterStub());
	}


}
