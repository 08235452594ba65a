/*
 * Builds the stock-screen actions and registers them in a Swing ActionMap under shared keys, so
 * forms can look them up by key. init gives each action the application and an action code. All
 * but the view action also get the StockDaysForm class name before being put into the map.
 */
package ceab.aurora.client.ui.employee.stock.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.employee.stock.StockDaysForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class EmployeeStockActions extends ActionMap
{
	/**
	 * Each key is a fresh MapKey object shared through these static fields, so lookups must use
	 * the same instances that init registered.
	 */
	public static MapKey GET_STOCK_REPORT_LIST = new MapKey();
	public static MapKey REFRESH_STOCK_REPORT_LIST = new MapKey();
	public static MapKey DELETE_REPORT = new MapKey();
	public static MapKey UNLOCK_REPORT = new MapKey();
	public static MapKey DELETE_STOCK_DAY = new MapKey();
	public static MapKey VIEW_REPORT = new MapKey();

	/**
	 * Must run before any lookup by these keys. A later call replaces the entries with new action
	 * objects, as ActionMap.put does for an existing key. The two delete actions share one code,
	 * while the search, refresh and view actions share another.
	 */
	public static void init(ActionMap actionMap, Application app)
	{
		GetStockDayListAction getStockReportAction = new GetStockDayListAction("   Поиск   ");
		getStockReportAction.setApplication(app);
		getStockReportAction.setActionCode(17);
		getStockReportAction.setFormClassName(StockDaysForm.class.getName());
		actionMap.put(GET_STOCK_REPORT_LIST, getStockReportAction);

		// The refresh action also gets its own entry. The two delete actions extend it and run its
		// refresh after a deletion.
		RefreshStockDayListAction refreshGetStockReportAction = new RefreshStockDayListAction(" Обновить ");
		refreshGetStockReportAction.setApplication(app);
		refreshGetStockReportAction.setActionCode(17);
		refreshGetStockReportAction.setFormClassName(StockDaysForm.class.getName());
		actionMap.put(REFRESH_STOCK_REPORT_LIST, refreshGetStockReportAction);

		DeleteReportAction deleteReportAction = new DeleteReportAction(" Удалить отчет ");
		deleteReportAction.setApplication(app);
		deleteReportAction.setActionCode(36);
		deleteReportAction.setFormClassName(StockDaysForm.class.getName());
		actionMap.put(DELETE_REPORT, deleteReportAction);

		DeleteStockDayAction deleteStockDayAction = new DeleteStockDayAction(" Удалить отчетный день ");
		deleteStockDayAction.setApplication(app);
		deleteStockDayAction.setActionCode(36);
		deleteStockDayAction.setFormClassName(StockDaysForm.class.getName());
		actionMap.put(DELETE_STOCK_DAY, deleteStockDayAction);

		UnlockReportAction unlockReportAction = new UnlockReportAction(" Разблокировать отчет ");
		unlockReportAction.setApplication(app);
		unlockReportAction.setActionCode(37);
		unlockReportAction.setFormClassName(StockDaysForm.class.getName());
		actionMap.put(UNLOCK_REPORT, unlockReportAction);

		ViewReportAction viewReportAction = new ViewReportAction("Просмотреть");
		viewReportAction.setApplication(app);
		viewReportAction.setActionCode(17);
		// Registered without a form class name, unlike every other action here.
		actionMap.put(VIEW_REPORT, viewReportAction);
	}
}
