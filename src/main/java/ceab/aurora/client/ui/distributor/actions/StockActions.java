/*
 * Declares the map keys for the distributor's stock report actions and fills a caller's ActionMap
 * with one configured action per key. init follows the same pattern for each entry: it creates the
 * action, gives it the application, sets an action code and, for some entries, a form or dialog
 * class name, then puts the action under its key. Several entries share one action class and
 * differ only in code, target form or shift, and two keys share one instance. The final step hands
 * the same map to StockSubsystemActions.init.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.distributor.stock.EditStockReportForm;
import ceab.aurora.client.ui.distributor.stock.StockDayDialog;
import ceab.aurora.client.ui.distributor.stock.StockMovingRuleForm;
import ceab.aurora.client.ui.stock.StocksExchangesForm;
import ceab.aurora.client.ui.stock.ViewStockReportForm;
import ceab.aurora.client.ui.stock.actions.CreateStockReportAction;
import ceab.aurora.client.ui.stock.actions.GetStockReportAction;
import ceab.aurora.client.ui.stock.actions.StockSubsystemActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class StockActions extends ActionMap {

  /**
   * Each key is a separate MapKey instance created once when the class loads, and init puts an
   * action under every key declared here.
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

  public static final MapKey VIEW_STOCK_DAY = new MapKey();

  public static final MapKey CREATE_STOCK_DAY_REPORT = new MapKey();
  public static final MapKey EDIT_STOCK_DAY_REPORT = new MapKey();
  public static final MapKey VIEW_STOCK_DAY_REPORT = new MapKey();

  public static final MapKey SAVE_SOCRAT_REPORT = new MapKey();
  public static final MapKey SEND_SOCRAT_REPORT = new MapKey();

  public static final MapKey TO_MOVING_RULES = new MapKey();
  public static final MapKey STOCKS_PRODUCTS_EXCHANGES_LIST = new MapKey();

  public static final MapKey SAVE_MOVING_RULES = new MapKey();


  /**
   * No instance is ever created: callers use the constants and the static init, which fills the
   * map they pass in.
   */
  private StockActions() {
  }

  /**
   * Both arguments are used for every entry: each action receives the application before it is put
   * into the map.
   */
  public static void init(ActionMap map, Application application) {

    GetStockReportListAction action4 = new GetStockReportListAction();
    action4.setApplication(application);
    map.put(StockActions.GET_STOCK_REPORT_LIST, action4);

    // The EDIT and GET entries use the same action class and differ only in action code and target
    // form: the edit form for 19 and the view form for 17.
    GetStockReportAction action = new GetStockReportAction("xxx");
    action.setApplication(application);
    action.setActionCode(19);
    action.setFormClassName(EditStockReportForm.class.getName());
    map.put(StockActions.EDIT_STOCK_REPORT, action);

    GetStockReportAction action1 = new GetStockReportAction("xxx");
    action1.setApplication(application);
    action1.setActionCode(17);
    action1.setFormClassName(ViewStockReportForm.class.getName());
    map.put(StockActions.GET_STOCK_REPORT, action1);

    CreateStockReportAction action2 = new CreateStockReportAction("xxx");
    action2.setApplication(application);
    action2.setActionCode(18);
    action2.setFormClassName(EditStockReportForm.class.getName());
    map.put(StockActions.CREATE_STOCK_REPORT, action2);

    // Stock report saving goes through SaveStockReportAction, which strips empty items first, and
    // keeps a local store like the other report saves.
    SaveAction action5 = new SaveStockReportAction("Сохранить");
    action5.setApplication(application);
    action5.setNotification(
      "Отчет успешно сохранен. "+
      "Внимание! Вы сможете взять кредит только при отосланном отчете.");
    action5.setUseLocalStore(true);
    action5.setActionCode(19);
    map.put(SAVE_STOCK_REPORT, action5);

    // Only the application and code are set here; the confirmation text, notification and
    // local-store flag come from SendStockReportAction's constructor.
    SendStockReportAction action3 = new SendStockReportAction("Отослать");
    action3.setApplication(application);
    action3.setActionCode(20);
    map.put(SEND_STOCK_REPORT, action3);

    // The next and previous period entries are two separate instances of the same class, differing
    // only in setShift(1) versus setShift(-1) and in their key.
    GetStockReportListByAnotherPeriodAction action6 =
            new  GetStockReportListByAnotherPeriodAction(">>");
    action6.setApplication(application);
    action6.setActionCode(17);
    action6.setShift(1);
    map.put(STOCK_REPORTS_FOR_NEXT_PERIOD, action6);

    // Reassigning the variable does not change the first instance, which the map already holds
    // under the next-period key.
    action6 = new  GetStockReportListByAnotherPeriodAction(">>");
    action6.setApplication(application);
    action6.setActionCode(17);
    action6.setShift(-1);
    map.put(STOCK_REPORTS_FOR_PREVIOUS_PERIOD, action6);

    GetStockReportListByGivenPeriodAction action7 =
            new  GetStockReportListByGivenPeriodAction(">|");
    action7.setApplication(application);
    action7.setActionCode(17);
    map.put(STOCK_REPORTS_FOR_GIVEN_PERIOD, action7);


    // This entry is given a dialog class name rather than a form class name.
    GetStockDayAction action8 =
            new GetStockDayAction("ххх");
    action8.setApplication(application);
    action8.setActionCode(17);
    action8.setDialogClassName(StockDayDialog.class.getName());
    map.put(VIEW_STOCK_DAY, action8);

    // One instance is put under both the view and edit keys, so any state set on it later is
    // shared by both entries.
    GetStockDayReportAction action9 = new GetStockDayReportAction("");
    action9.setApplication(application);
    action9.setActionCode(17);
    map.put(VIEW_STOCK_DAY_REPORT, action9);
    map.put(EDIT_STOCK_DAY_REPORT, action9);

    CreateStockDayReportAction action10 = new CreateStockDayReportAction("");
    action10.setApplication(application);
    action10.setActionCode(18);
    map.put(CREATE_STOCK_DAY_REPORT, action10);

    // Socrat report saving uses the plain SaveAction, so unlike the stock report save there is no
    // cloneWithoutEmptyItems step.
    SaveAction action11 = new SaveAction("Сохранить");
    action11.setApplication(application);
    action11.setNotification("Отчет успешно сохранен");
    action11.setUseLocalStore(true);
    action11.setActionCode(19);
    map.put(SAVE_SOCRAT_REPORT, action11);

    SendSocratReportAction action12 = new SendSocratReportAction("Отослать");
    action12.setApplication(application);
    action12.setActionCode(20);
    map.put(SEND_SOCRAT_REPORT, action12);

    SwitchToStockMovingRuleFormAction to_moving_rules =
                   new SwitchToStockMovingRuleFormAction("Перераспределение по складам");
    to_moving_rules.setApplication(application);
    to_moving_rules.setActionCode(19);
    to_moving_rules.setFormClassName(StockMovingRuleForm.class.getName());
    map.put(TO_MOVING_RULES, to_moving_rules);

    ToStocksProductsExchangesListDistributorAction productsExchanges =
                   new ToStocksProductsExchangesListDistributorAction(
                   "Перемещение продуктов между складами");
    
    productsExchanges.setApplication(application);
    productsExchanges.setActionCode(19);
    productsExchanges.setFormClassName(StocksExchangesForm.class.getName());
    map.put(STOCKS_PRODUCTS_EXCHANGES_LIST, productsExchanges);

    // Unlike the two report saves above, this save is not given setUseLocalStore(true).
    SaveAction saveStockMovingRules = new SaveAction("Сохранить");
    saveStockMovingRules.setApplication(application);
    saveStockMovingRules.setNotification("Изменения сохранены.");
    saveStockMovingRules.setActionCode(19);
    map.put(SAVE_MOVING_RULES, saveStockMovingRules);

    // This runs last on the same map, and ActionMap.put replaces an existing mapping, so any key
    // it reuses would override the entry put above.
    StockSubsystemActions.init(map, application);
  }
}
