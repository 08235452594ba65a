/*
 * Registers the stock-report actions of the distributor client in a Swing ActionMap. Each public
 * key is a separate MapKey instance; init creates one action per key, gives it the application, an
 * action code and, for some, a form or dialog class, then puts it under the key. The last step
 * passes the same map to StockSubsystemActions.init.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.distributor.stock.EditStockReportForm;
import compass.aurora.client.ui.distributor.stock.StockDayDialog;
import compass.aurora.client.ui.distributor.stock.StockMovingRuleForm;
import compass.aurora.client.ui.stock.StocksExchangesForm;
import compass.aurora.client.ui.stock.ViewStockReportForm;
import compass.aurora.client.ui.stock.actions.CreateStockReportAction;
import compass.aurora.client.ui.stock.actions.GetStockReportAction;
import compass.aurora.client.ui.stock.actions.StockSubsystemActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class StockActions extends ActionMap {

    /**
     * Keys for the ActionMap filled by init; each is its own MapKey instance and init binds an
     * action to every one of them.
     */
    public static final MapKey EDIT_STOCK_REPORT = new MapKey();
    public static final MapKey GET_STOCK_REPORT = new MapKey();
    public static final MapKey CREATE_STOCK_REPORT = new MapKey();
    public static final MapKey GET_STOCK_REPORT_LIST = new MapKey();
    public static final MapKey SAVE_STOCK_REPORT = new MapKey();
    public static final MapKey SEND_STOCK_REPORT = new MapKey();

    public static final MapKey STOCK_REPORTS_FOR_NEXT_PERIOD = new MapKey();
    public static final MapKey STOCK_REPORTS_FOR_PREVIOUS_PERIOD = new MapKey();
    public static final MapKey STOCK_REPORTS_FOR_GIVEN_PERIOD = new MapKey();
    
    public static final MapKey VIEW_STOCK_DAY             = new MapKey();
    public static final MapKey CREATE_STOCK_DAY_REPORT    = new MapKey();
    public static final MapKey EDIT_STOCK_DAY_REPORT      = new MapKey();
    public static final MapKey VIEW_STOCK_DAY_REPORT      = new MapKey();

    public static final MapKey SAVE_SOCRAT_REPORT = new MapKey();
    public static final MapKey SEND_SOCRAT_REPORT = new MapKey();
    
    public static final MapKey TO_MOVING_RULES = new MapKey();
    
    public static final MapKey STOCKS_PRODUCTS_EXCHANGES_LIST = new MapKey();
    
    public static final MapKey SAVE_MOVING_RULES = new MapKey();

    /**
     * The private constructor keeps the class from being created elsewhere; only the static keys
     * and init are used.
     */
    private StockActions() {
    }

    /**
     * Fills map in a fixed order; application is set on each action before it is put, as the shown
     * actions reach storage and panes through getApplication. Because StockSubsystemActions.init
     * runs last on the same map, any entry it puts under one of these keys replaces the one put
     * here.
     */
    public static void init(ActionMap map, Application application) {
        GetStockReportListAction getStockReportListAction = new GetStockReportListAction();
        getStockReportListAction.setApplication(application);
        map.put(GET_STOCK_REPORT_LIST, getStockReportListAction);

        // Two separate GetStockReportAction instances are needed because the form class is held
        // per instance: this one opens EditStockReportForm under EDIT_STOCK_REPORT, the next
        // ViewStockReportForm under GET_STOCK_REPORT.
        GetStockReportAction getStockReportAction = new GetStockReportAction("xxx");
        getStockReportAction.setApplication(application);
        getStockReportAction.setActionCode(19);
        getStockReportAction.setFormClassName(EditStockReportForm.class.getName());
        map.put(EDIT_STOCK_REPORT, getStockReportAction);

        getStockReportAction = new GetStockReportAction("xxx");
        getStockReportAction.setApplication(application);
        getStockReportAction.setActionCode(17);
        getStockReportAction.setFormClassName(ViewStockReportForm.class.getName());
        map.put(GET_STOCK_REPORT, getStockReportAction);

        CreateStockReportAction createStockReportAction = new CreateStockReportAction("xxx");
        createStockReportAction.setApplication(application);
        createStockReportAction.setActionCode(18);
        createStockReportAction.setFormClassName(EditStockReportForm.class.getName());
        map.put(CREATE_STOCK_REPORT, createStockReportAction);

        // Stock report saves use SaveStockReportAction, so empty items are dropped before saving,
        // and they go to the local store as the send actions do.
        SaveAction saveStockReportAction = new SaveStockReportAction("Сохранить");
        saveStockReportAction.setApplication(application);
        saveStockReportAction.setNotification("Отчет успешно сохранен. Внимание! Вы сможете взять кредит только при отосланном отчете.");
        saveStockReportAction.setUseLocalStore(true);
        saveStockReportAction.setActionCode(19);
        map.put(SAVE_STOCK_REPORT, saveStockReportAction);

        // The send action sets its own confirmation, notification and local-store flag in its
        // constructor, so only the application and code are set here.
        SendStockReportAction sendStockReportAction = new SendStockReportAction("Отослать");
        sendStockReportAction.setApplication(application);
        sendStockReportAction.setActionCode(20);
        map.put(SEND_STOCK_REPORT, sendStockReportAction);

        // The same variable holds both period actions, both labelled ">>"; setShift(1) binds the
        // next period and setShift(-1) the previous one.
        GetStockReportListByAnotherPeriodAction getPrevStockReportsAction = new GetStockReportListByAnotherPeriodAction(">>");
        getPrevStockReportsAction.setApplication(application);
        getPrevStockReportsAction.setActionCode(17);
        getPrevStockReportsAction.setShift(1);
        map.put(STOCK_REPORTS_FOR_NEXT_PERIOD, getPrevStockReportsAction);

        getPrevStockReportsAction = new GetStockReportListByAnotherPeriodAction(">>");
        getPrevStockReportsAction.setApplication(application);
        getPrevStockReportsAction.setActionCode(17);
        getPrevStockReportsAction.setShift(-1);
        map.put(STOCK_REPORTS_FOR_PREVIOUS_PERIOD, getPrevStockReportsAction);

        // Code 17 is also given to this action, as to the other viewing and period actions; the
        // report list action at the top gets no code.
        GetStockReportListByGivenPeriodAction vsrlbgp = new GetStockReportListByGivenPeriodAction(">|");
        vsrlbgp.setApplication(application);
        vsrlbgp.setActionCode(17);
        map.put(STOCK_REPORTS_FOR_GIVEN_PERIOD, vsrlbgp);

        GetStockDayAction vsdAction = new GetStockDayAction("\u0445\u0445\u0445");
        vsdAction.setApplication(application);
        vsdAction.setActionCode(17);
        // This action is given StockDayDialog as a dialog class rather than a form class.
        vsdAction.setDialogClassName(StockDayDialog.class.getName());
        map.put(VIEW_STOCK_DAY, vsdAction);
        
        GetStockDayReportAction getSaRE = new GetStockDayReportAction("");
        getSaRE.setApplication(application);
        getSaRE.setActionCode(17);
        map.put(VIEW_STOCK_DAY_REPORT, getSaRE);
        
        CreateStockDayReportAction csrAction = new CreateStockDayReportAction("");
        csrAction.setApplication(application);
        csrAction.setActionCode(18);
        map.put(CREATE_STOCK_DAY_REPORT, csrAction);
        // The day report view action is reused as the edit action, so both keys run one object
        // with code 17, while the create action has code 18.
        map.put(EDIT_STOCK_DAY_REPORT, getSaRE);

        // Socrat reports are saved with a plain SaveAction, so unlike stock reports their empty
        // items are kept.
        SaveAction saveSocratReportAction = new SaveAction("Сохранить");
        saveSocratReportAction.setApplication(application);
        saveSocratReportAction.setNotification("Отчет успешно сохранен");
        saveSocratReportAction.setUseLocalStore(true);
        saveSocratReportAction.setActionCode(19);
        map.put(SAVE_SOCRAT_REPORT, saveSocratReportAction);

        // SendSocratReportAction sets its own messages and local-store flag in its constructor.
        SendSocratReportAction sendSocratReportAction = new SendSocratReportAction("Отослать");
        sendSocratReportAction.setApplication(application);
        sendSocratReportAction.setActionCode(20);
        map.put(SEND_SOCRAT_REPORT, sendSocratReportAction);
        
        // The moving-rule switch and the exchanges list below each get a form class, both with
        // code 19.
        SwitchToStockMovingRuleFormAction switchToMoving = new SwitchToStockMovingRuleFormAction("Перераспределение по складам");
        switchToMoving.setApplication(application);
        switchToMoving.setActionCode(19);
        switchToMoving.setFormClassName(StockMovingRuleForm.class.getName());
        map.put(TO_MOVING_RULES, switchToMoving);
        
        ToStocksProductsExchangesListDistributorAction toStocksProductsExchangesListDistributorAction
                = new ToStocksProductsExchangesListDistributorAction("Перемещение продуктов между складами");
        toStocksProductsExchangesListDistributorAction.setApplication(application);
        toStocksProductsExchangesListDistributorAction.setActionCode(19);
        toStocksProductsExchangesListDistributorAction.setFormClassName(StocksExchangesForm.class.getName());
        map.put(STOCKS_PRODUCTS_EXCHANGES_LIST, toStocksProductsExchangesListDistributorAction);
        
        SaveAction saveStockMovingRulesAction = new SaveAction("Сохранить");
        saveStockMovingRulesAction.setApplication(application);
        saveStockMovingRulesAction.setNotification("Изменения сохранены.");
        // Unlike the two report save actions, this save does not set the local-store flag.
        saveStockMovingRulesAction.setActionCode(19);
        map.put(SAVE_MOVING_RULES, saveStockMovingRulesAction);
        
        StockSubsystemActions.init(map, application);
    }
}
