/*
 * Registers the employee stock actions in a given ActionMap under shared MapKey constants, so that
 * other code can look them up by these keys. init builds each action with its button label and
 * gives it the application and an action code. It binds all actions except the view action to
 * StockDaysForm by class name. The two delete actions extend RefreshStockDayListAction, so after
 * deleting they reload the list the same way the refresh action does.
 */
package compass.aurora.client.ui.employee.stock.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.employee.stock.StockDaysForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class EmployeeStockActions extends ActionMap {
    /**
     * Each key is one MapKey object created when the class loads; callers fetch actions with these
     * same objects from the map that init filled.
     */
    public static MapKey GET_STOCK_REPORT_LIST     = new MapKey();
    public static MapKey REFRESH_STOCK_REPORT_LIST = new MapKey();
    public static MapKey DELETE_REPORT = new MapKey();
    public static MapKey UNLOCK_REPORT = new MapKey();
    public static MapKey DELETE_STOCK_DAY = new MapKey();
    public static MapKey VIEW_REPORT = new MapKey();

    /**
     * Works only on the map passed in, putting one new action under each of the six keys; calling
     * it again replaces the earlier actions under the same keys.
     */
    public static void init(ActionMap map, Application application) {
        // The search and refresh actions share action code 17 and the StockDaysForm binding; the
        // padding spaces in the labels are kept as given.
        GetStockDayListAction getStockDayListAction = new GetStockDayListAction(
                "   Поиск   ");
        getStockDayListAction.setApplication(application);
        getStockDayListAction.setActionCode(17);
        getStockDayListAction.setFormClassName(StockDaysForm.class.getName());
        map.put(GET_STOCK_REPORT_LIST, getStockDayListAction);

        RefreshStockDayListAction refreshStockDayListAction = new RefreshStockDayListAction(
                " Обновить ");
        refreshStockDayListAction.setApplication(application);
        refreshStockDayListAction.setActionCode(17);
        refreshStockDayListAction.setFormClassName(StockDaysForm.class.getName());
        map.put(REFRESH_STOCK_REPORT_LIST, refreshStockDayListAction);

        DeleteReportAction deleteReportAction = new DeleteReportAction(
                " Удалить отчет ");
        deleteReportAction.setApplication(application);
        // Both delete actions use action code 36, while unlock uses 37.
        deleteReportAction.setActionCode(36);
        deleteReportAction.setFormClassName(StockDaysForm.class.getName());
        map.put(DELETE_REPORT, deleteReportAction);


        DeleteStockDayAction deleteStockDayAction = new DeleteStockDayAction(
                " Удалить отчетный день ");
        deleteStockDayAction.setApplication(application);
        deleteStockDayAction.setActionCode(36);
        deleteStockDayAction.setFormClassName(StockDaysForm.class.getName());
        map.put(DELETE_STOCK_DAY, deleteStockDayAction);

        UnlockReportAction unlockReportAction = new UnlockReportAction(
            " Разблокировать отчет ");
        unlockReportAction.setApplication(application);
        unlockReportAction.setActionCode(37);
        unlockReportAction.setFormClassName(StockDaysForm.class.getName());
        map.put(UNLOCK_REPORT, unlockReportAction);

        // Unlike the others, the view action gets no form class name; it uses action code 17.
        ViewReportAction viewReportAction = new ViewReportAction("Просмотреть");
        viewReportAction.setApplication(application);
        viewReportAction.setActionCode(17);
        map.put(VIEW_REPORT, viewReportAction);
    }
}
