/*
 * Builds the monitoring subsystem's actions and registers each one in the inherited map under one
 * of the public MapKey constants. Other actions use those same constants to name their successors.
 * Two chains are wired here. In the first, the parameter dialog leads to the document-list fetch,
 * which leads to switching to IdocListForm. In the second, the price-list fetch leads to switching
 * to PriceReprocessingForm, and both refresh and save point at that fetch. Action codes group the
 * entries: 200 for the document-list actions including reprocessing, 201 for viewing, and 250 and
 * 251 for prices.
 */
package compass.aurora.client.ui.manager.monitoring.actions;

import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.SubsystemActionContainer;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.manager.monitoring.IdocListForm;
import compass.aurora.client.ui.manager.monitoring.PriceReprocessingForm;

import core.aurora.service.MapKey;

public class MonitoringActions
    extends SubsystemActionContainer {
  /**
   * Keys for the document tracking actions. ReprocessIdocAction passes VIEW_IDOC_LIST to
   * setNextAction at run time.
   */
  final public static MapKey PARAMED_IDOC_LIST = new MapKey();
  final public static MapKey VIEW_IDOC_LIST = new MapKey();
  final public static MapKey TO_IDOC_LIST = new MapKey();

  final public static MapKey SHOW_IDOC = new MapKey();

  /**
   * Keys for the price reprocessing actions. The refresh and save actions name
   * GET_REPROCESSING_LIST as their successor at run time.
   */
  final public static MapKey TO_REPROCESSING_LIST = new MapKey();
  final public static MapKey GET_REPROCESSING_LIST = new MapKey();
  final public static MapKey UPDATE_REPROCESSING_LIST = new MapKey();
  final public static MapKey REFRESH_REPROCESSING_LIST = new MapKey();
  final public static MapKey REPROCESS_IDOC = new MapKey();

  /**
   * Создание дейсвтий контейнера.
   * @throws Exception
   */
  protected void createActions() throws Exception {

    // Действие переключения на форму отображения списка idoc'ов.
    SwitchAction toIdocListAction = new SwitchAction("SwitchtoIdocList");
    toIdocListAction.setApplication(application);
    toIdocListAction.setActionCode(200);
    toIdocListAction.setFormClassName(IdocListForm.class.getName());
    map.put(TO_IDOC_LIST, toIdocListAction);

    // Действие получения списка idoc'ов с сервера.
    GetIdocListAction getIdocList =
        new GetIdocListAction("Получить список документов");
    getIdocList.setApplication(application);
    getIdocList.setActionCode(200);
    getIdocList.setNextAction(toIdocListAction);
    map.put(VIEW_IDOC_LIST, getIdocList);

    // Действие получения параметров, редактирования списка idoc'ов.
    ParamedIdocListAction switchToList = new ParamedIdocListAction(
        "Отслеживание документов");
    switchToList.setApplication(application);
    switchToList.setActionCode(200);
    // Reads VIEW_IDOC_LIST back from the map, so this block must stay after the put above. Moved
    // earlier, the lookup would find nothing registered and the dialog would get no successor.
    switchToList.setNextAction( (AuAction) map.get(VIEW_IDOC_LIST));
    map.put(PARAMED_IDOC_LIST, switchToList);



    // Действие просмотра idoc'a
    ShowIdocAction showIdocAction = new ShowIdocAction("Просмотр документа");
    showIdocAction.setApplication(application);
    showIdocAction.setActionCode(201);
    map.put(SHOW_IDOC, showIdocAction);

    //-----------------------------------------------------
    //                  повторная обработка цен
    //-----------------------------------------------------

    // Действие переключения на таблицу цен для повторной обработки.
    SwitchAction toPriceReprocessingAction = new SwitchAction(
        "ToPriceReprocessing");
    toPriceReprocessingAction.setApplication(application);
    toPriceReprocessingAction.setActionCode(250);
    toPriceReprocessingAction.setFormClassName(PriceReprocessingForm.class.
                                               getName());
    map.put(TO_REPROCESSING_LIST, toPriceReprocessingAction);

    // Действие получения данных с сервера.
    GetPriceReprocessingListAction getPriceReprocessingListAction = new
        GetPriceReprocessingListAction(
            "Список цен для повторной обработки");
    getPriceReprocessingListAction.setApplication(application);
    getPriceReprocessingListAction.setActionCode(250);
    getPriceReprocessingListAction.setNextAction(toPriceReprocessingAction);
    map.put(GET_REPROCESSING_LIST, getPriceReprocessingListAction);

    //Дейтсвие обновления
    RefreshPriceReprocessingListAction refreshPriceReprocessingListAction = new
        RefreshPriceReprocessingListAction(
            "Обновить");
    refreshPriceReprocessingListAction.setApplication(application);
    refreshPriceReprocessingListAction.setActionCode(250);
    // This successor is only a default. RefreshPriceReprocessingListAction clears it and sets
    // GET_REPROCESSING_LIST again by key when the refresh goes ahead.
    refreshPriceReprocessingListAction.setNextAction(
        getPriceReprocessingListAction);
    map.put(REFRESH_REPROCESSING_LIST, refreshPriceReprocessingListAction);


    // Действие сохранения данных таблицы
    UpdatePriceReprocessingListAction updatePriceReprocessingListAction = new
        UpdatePriceReprocessingListAction(
            "Сохранить список цен");
    updatePriceReprocessingListAction.setApplication(application);
    updatePriceReprocessingListAction.setActionCode(251);
    // This default is also replaced at run time: the save action clears it and restores the fetch
    // by key only after saving.
    updatePriceReprocessingListAction.setNextAction(getPriceReprocessingListAction);
    map.put(UPDATE_REPROCESSING_LIST, updatePriceReprocessingListAction);


    // Действие повторной обработки IDoc'a.
    ReprocessIdocAction reprocessIDoc = new ReprocessIdocAction(
        "Повторная обработка IDoc");
    reprocessIDoc.setApplication(application);
    reprocessIDoc.setActionCode(200);
    // No successor is set here. ReprocessIdocAction itself chooses VIEW_IDOC_LIST or none after
    // its confirmation dialog.
    map.put(REPROCESS_IDOC, reprocessIDoc);
  }
}
