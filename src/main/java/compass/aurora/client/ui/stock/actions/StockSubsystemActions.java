/*
 * Registers the five stock-subsystem actions in a given ActionMap under public MapKey constants.
 * Each factory creates the action with its caption, binds it to the application and sets its
 * action code. The class extends ActionMap but has only a private constructor, so it is used
 * through its static members alone. init must run before any of these keys is looked up.
 */
package compass.aurora.client.ui.stock.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.distributor.actions.PostOrdersToReportAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class StockSubsystemActions extends ActionMap {

/**
 * The keys are public, static and not final. Reassigning one after init leaves the registered
 * action under the old key object.
 */
public static MapKey VIEW_INVOICE_LIST = new MapKey();
public static MapKey VIEW_INVOICE = new MapKey();
public static MapKey POST_ORDERS = new MapKey();
public static MapKey SWITCH_EDIT_MODE = new MapKey();
public static MapKey SWITCH_STOCKREPORT_FULLIST = new MapKey();

// uses only static members
private StockSubsystemActions() {
}

public static void init(ActionMap actionMap, Application application) {
	actionMap.put(VIEW_INVOICE_LIST, createGetInvoiceListAction(application));
	actionMap.put(VIEW_INVOICE, createGetInvoiceAction(application));
	actionMap.put(POST_ORDERS, createPostOrdersAction(application));
	actionMap.put(SWITCH_EDIT_MODE, createSwitchEditModeAction(application));
	actionMap.put(SWITCH_STOCKREPORT_FULLIST, createSwitchStockReportFullListAction(application));
}

private static AuAction createSwitchStockReportFullListAction(Application application) {
	AuAction action = new SwitchStockReportFullListAction("Полный / неполный список");
	action.setApplication(application);
	// The SwitchStockReportFullListAction constructor already sets code 17, and this sets the same
	// value again.
	action.setActionCode(17);
	return action;
}


private static AuAction createSwitchEditModeAction(Application application) {
	AuAction action = new SwitchEditModeAction("Ввод продаж/остатков");
	action.setApplication(application);
	action.setActionCode(19);
	return action;
}

private static AuAction createPostOrdersAction(Application application) {
	AuAction getStockReport = new PostOrdersToReportAction("Оприходовать");
	getStockReport.setApplication(application);
	getStockReport.setActionCode(21);
	return getStockReport;
}

private static AuAction createGetInvoiceAction(Application application) {
	AuAction action = new GetInvoiceOrOrderAction("Детали");
	action.setApplication(application);
	// The detail action and the invoice-list action below share action code 28.
	action.setActionCode(28);
	return action;
}

private static AuAction createGetInvoiceListAction(Application application) {
	AuAction getInvoiceList = new GetInvoiceListAction("Инвойсы|Заказы");
	getInvoiceList.setApplication(application);
	getInvoiceList.setActionCode(28);
	return getInvoiceList;
}

}
