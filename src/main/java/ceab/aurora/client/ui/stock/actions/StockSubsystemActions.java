/*
 * Registers the stock subsystem's actions in an ActionMap supplied by the caller. init builds one
 * action for each MapKey constant through private factory methods. Each factory binds its action
 * to the application and gives it an action code. The class's only constructor is private, and
 * init works on the map passed in.
 */
package ceab.aurora.client.ui.stock.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.distributor.actions.PostOrdersToReportAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Действия подсистемы Запасов.
 */
public class StockSubsystemActions extends ActionMap {
    /**
     * Each key is a distinct MapKey instance, used to look up the matching action in the map
     * filled by init.
     */
    public static MapKey VIEW_INVOICE_LIST = new MapKey();
    public static MapKey VIEW_INVOICE = new MapKey();
    public static MapKey POST_ORDERS = new MapKey();
    public static MapKey SWITCH_EDIT_MODE = new MapKey();
    public static MapKey SWITCH_STOCKREPORT_FULLIST = new MapKey();

    /**
     * Спрятанный конструктор.
     */
    private StockSubsystemActions() {
        super();
    }

    /**
     * Puts five actions into the given map; as ActionMap.put does, a key already present in the
     * map is replaced.
     */
    public static void init(ActionMap map, Application application) {
        map.put(VIEW_INVOICE_LIST, createGetInvoiceListAction(application));
        map.put(VIEW_INVOICE, createGetInvoiceAction(application));
        map.put(POST_ORDERS, createPostOrdersAction(application));
        map.put(SWITCH_EDIT_MODE, createSwitchEditModeAction(application));
        map.put(SWITCH_STOCKREPORT_FULLIST, createSwitchStockReportFullListAction(application));
    }

    /**
     * Переключение полного / неполного списка отчета.
     * 
     * @param application
     * @return
     */
    private static AuAction createSwitchStockReportFullListAction(Application application) {
        AuAction action = new SwitchStockReportFullListAction("Полный / неполный список");
        action.setApplication(application);
        // The SwitchStockReportFullListAction constructor also sets code 17, so this call repeats
        // the same value.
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
        AuAction action = new PostOrdersToReportAction("Оприходовать");
        action.setApplication(application);
        action.setActionCode(21);
        return action;
    }

    private static AuAction createGetInvoiceAction(Application application) {
        AuAction action = new GetInvoiceOrOrderAction("Детали");
        action.setApplication(application);
        action.setActionCode(28);
        return action;
    }

    /**
     * Uses action code 28, the same code that createGetInvoiceAction gives to the details action.
     */
    private static AuAction createGetInvoiceListAction(Application application) {
        AuAction action = new GetInvoiceListAction("Инвойсы|Заказы");
        action.setApplication(application);
        action.setActionCode(28);
        return action;
    }
}
