/*
 * Registers the master-data actions (product groups, product list, currency rates, distributor
 * types, distributors) and the matdet level selectors into a caller-supplied ActionMap, each under
 * one of the public MapKey constants. Most actions are built the same way: a caption from
 * Glossary, the application, an action code, and then a target form class, a notification text for
 * saves, or a follow-up action. Callers fetch an action by passing the matching constant back to
 * the map, so init must run before any lookup. One switch instance is reached from three entries,
 * so its settings apply to all of them.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.PriceListType;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;
import compass.aurora.client.ui.intro.EmptyForm;
import compass.aurora.client.ui.manager.currency.CurrencyRateForm;
import compass.aurora.client.ui.manager.distributor.DistributorForm;
import compass.aurora.client.ui.manager.distributor.DistributorSelectionForm;
import compass.aurora.client.ui.manager.distributor.DistributorTypeListForm;
import compass.aurora.client.ui.manager.distributor.actions.GetDistributorAction;
import compass.aurora.client.ui.manager.distributor.actions.SaveDistributorAction;
import compass.aurora.client.ui.manager.product.ProductGroupListForm;
import compass.aurora.client.ui.manager.product.ProductListForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Holds only constants and a static init method; no instance state is used.
 */
public class MasterDataActions {

  /**
   * Keys under which init binds the actions; code that fetches an action must use these same
   * constants.
   */
  public final static MapKey TO_PRODUCT_GROUP_LIST = new MapKey();
  public final static MapKey CREATE_PRODUCT_GROUP = new MapKey();
  public final static MapKey CHANGE_PRODUCT_GROUP = new MapKey();
  public final static MapKey DELETE_PRODUCT_GROUP = new MapKey();
  public final static MapKey SAVE_PRODUCT_GROUP_ORDER = new MapKey();
  public final static MapKey TO_PRODUCT_LIST = new MapKey();
  public final static MapKey GET_PRODUCT_LIST = new MapKey();
  public final static MapKey CANCEL_CHANGE_PRODUCT_LIST = new MapKey();
  public final static MapKey SAVE_PRODUCT_LIST = new MapKey();
  public final static MapKey TO_CURRENCY_RATE = new MapKey();
  public final static MapKey TO_NEXT_CURRENCY_RATE = new MapKey();
  public final static MapKey TO_DISTRIBUTOR_TYPE_LIST = new MapKey();
  public final static MapKey SAVE_SAP_TYPES = new MapKey();
  public final static MapKey TO_DISTRIBUTOR_LIST = new MapKey();
  public final static MapKey GET_DISTRIBUTOR = new MapKey();
  public final static MapKey SAVE_DISTRIBUTOR = new MapKey();
  public final static MapKey CLOSE_FORM = new MapKey();
  public final static MapKey SELECT_MATDET_DISTR = new MapKey();
  public final static MapKey SELECT_MATDET_REGION = new MapKey();
  public final static MapKey SELECT_MATDET_PLANT = new MapKey();
  public final static MapKey SELECT_MATDET_CHANNEL = new MapKey();
  public final static MapKey SELECT_MATDET_SALESORG = new MapKey();

  
  public static void init(ActionMap actionMap, Application application) {
    SwitchToGroupList switchToGroupList = new SwitchToGroupList(Glossary.get("glossary.button.product_groups"));
    switchToGroupList.setApplication(application);
    switchToGroupList.setActionCode(22);
    switchToGroupList.setFormClassName(ProductGroupListForm.class.getName());
    actionMap.put(TO_PRODUCT_GROUP_LIST, switchToGroupList);
    // Create and change use the same action class and caption and differ only in action code (23
    // vs 24) and in the notification shown after saving.
    SaveProductGroupAction sav1 = new SaveProductGroupAction(Glossary.get("glossary.button.save"));
    sav1.setApplication(application);
    sav1.setActionCode(23);
    sav1.setNotification(Glossary.get("glossary.msg.added.group"));
    actionMap.put(CREATE_PRODUCT_GROUP, sav1);
    SaveProductGroupAction sav2 = new SaveProductGroupAction(Glossary.get("glossary.button.save"));
    sav2.setApplication(application);
    sav2.setActionCode(24);
    sav2.setNotification(Glossary.get("glossary.msg.saved_changes"));
    actionMap.put(CHANGE_PRODUCT_GROUP, sav2);
    // Closing a form is done by switching to EmptyForm with action code 0.
    SwitchAction closeForm = new SwitchAction(Glossary.get("glossary.button.close"));
    closeForm.setApplication(application);
    closeForm.setActionCode(0);
    closeForm.setFormClassName(EmptyForm.class.getName());
    actionMap.put(CLOSE_FORM, closeForm);
    DeleteProductGroupAction del = new DeleteProductGroupAction(Glossary.get("glossary.button.delete"));
    del.setApplication(application);
    del.setActionCode(25);
    actionMap.put(DELETE_PRODUCT_GROUP, del);
    // This single instance is bound to TO_PRODUCT_LIST and is also the next action of
    // GET_PRODUCT_LIST and CANCEL_CHANGE_PRODUCT_LIST, so changing its form class or code changes
    // all three paths.
    SwitchAction switchToProductList = new SwitchAction(Glossary.get("glossary.button.back"));
    switchToProductList.setApplication(application);
    switchToProductList.setActionCode(38);
    switchToProductList.setFormClassName(ProductListForm.class.getName());
    actionMap.put(TO_PRODUCT_LIST, switchToProductList);
    // Uses the same code 38 as the switch it is handed as its next action, so fetching the list
    // and showing ProductListForm run under one code.
    GetProductList toProdList = new GetProductList(Glossary.get("glossary.button.products"));
    toProdList.setApplication(application);
    toProdList.setActionCode(38);
    toProdList.setNextAction(switchToProductList);
    actionMap.put(GET_PRODUCT_LIST, toProdList);
    // Cancel and save on the product list share code 39; cancel is handed the product-list switch
    // as its next action, while save carries a notification and no next action.
    CancelChangedProductList cancPriceList = new CancelChangedProductList(Glossary.get("glossary.button.cancel"));
    cancPriceList.setApplication(application);
    cancPriceList.setActionCode(39);
    cancPriceList.setNextAction(switchToProductList); 
    actionMap.put(CANCEL_CHANGE_PRODUCT_LIST, cancPriceList);
    SaveProductListAction saveAction = new SaveProductListAction(Glossary.get("glossary.button.save"));
    saveAction.setApplication(application);
    saveAction.setActionCode(39);
    saveAction.setNotification(Glossary.get("glossary.msg.saved_changes"));
    actionMap.put(SAVE_PRODUCT_LIST, saveAction);
    SwitchToCurrencyRateAction stcr = new SwitchToCurrencyRateAction(Glossary.get("glossary.button.currency_rates"));
    stcr.setApplication(application);
    stcr.setActionCode(42);
    stcr.setFormClassName(CurrencyRateForm.class.getName());
    actionMap.put(TO_CURRENCY_RATE, stcr);
    // Shares code 42 with the currency-rate switch above but sets no form class of its own.
    GetCurrencyRateAction gcra = new GetCurrencyRateAction(Glossary.get("glossary.button.get"));
    gcra.setApplication(application);
    gcra.setActionCode(42);
    actionMap.put(TO_NEXT_CURRENCY_RATE, gcra);
    SwitchToDistributorTypesAction swittoDT = new SwitchToDistributorTypesAction(Glossary.get("glossary.button.distributor_types"));
    swittoDT.setApplication(application);
    swittoDT.setActionCode(46);
    swittoDT.setFormClassName(DistributorTypeListForm.class.getName());
    actionMap.put(TO_DISTRIBUTOR_TYPE_LIST, swittoDT);
    ToDistributorSelectionFormAction swittoDL = new ToDistributorSelectionFormAction(Glossary.get("glossary.button.distributors"));
    swittoDL.setApplication(application);
    swittoDL.setActionCode(44);
    swittoDL.setFormClassName(DistributorSelectionForm.class.getName());
    actionMap.put(TO_DISTRIBUTOR_LIST, swittoDL);
    // Saving SAP types shares code 46 with the distributor-type switch; in the same way the
    // distributor getter below shares 44 with the distributor-list switch, while saving a
    // distributor uses 45.
    SaveSapTypesAction saveTypes = new SaveSapTypesAction(Glossary.get("glossary.button.save"));
    saveTypes.setApplication(application);
    saveTypes.setActionCode(46);
    saveTypes.setNotification(Glossary.get("glossary.msg.saved_changes"));
    actionMap.put(SAVE_SAP_TYPES, saveTypes);
    GetDistributorAction gda = new GetDistributorAction(Glossary.get("glossary.button.distributor_params"));
    gda.setApplication(application);
    gda.setActionCode(44);
    gda.setFormClassName(DistributorForm.class.getName());
    actionMap.put(GET_DISTRIBUTOR, gda);
    SaveDistributorAction saveDistributor = new SaveDistributorAction(Glossary.get("glossary.button.save"));
    saveDistributor.setApplication(application);
    saveDistributor.setActionCode(45);
    saveDistributor.setNotification(Glossary.get("glossary.msg.saved_changes"));
    actionMap.put(SAVE_DISTRIBUTOR, saveDistributor);
    // Saving the group order reuses code 24 from CHANGE_PRODUCT_GROUP and shows the same
    // saved-changes message.
    SaveProductGroupOrderList saveProductGroupOrderList = new SaveProductGroupOrderList(Glossary.get("glossary.button.save"));
    saveProductGroupOrderList.setApplication(application);
    saveProductGroupOrderList.setActionCode(24);
    saveProductGroupOrderList.setNotification(Glossary.get("glossary.msg.saved_changes"));
    actionMap.put(SAVE_PRODUCT_GROUP_ORDER, saveProductGroupOrderList);
    //matdet
    MatdetLevelSelectAction toDistrSelection = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_distr"), null);
    // Fully qualified because the DistributorSelectionForm imported at the top is the one in the
    // distributor package; this is the matdet one.
    toDistrSelection.setFormClassName(compass.aurora.client.ui.manager.matdet.DistributorSelectionForm.class.getName());
    actionMap.put(SELECT_MATDET_DISTR, toDistrSelection);
    MatdetLevelSelectAction toRegionSelection = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_region"), PriceListType.class.getName());
    // Region and plant selectors set action code 0 explicitly; the channel and sales-org selectors
    // below leave the code as the class sets it.
    toRegionSelection.setActionCode(0);
    actionMap.put(SELECT_MATDET_REGION, toRegionSelection);
    MatdetLevelSelectAction toPlantSelection = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_plant"), PriceListType.class.getName());
    toPlantSelection.setActionCode(0);
    actionMap.put(SELECT_MATDET_PLANT, toPlantSelection);
    MatdetLevelSelectAction toChannelSelection = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_region"), PriceListType.class.getName());
    actionMap.put(SELECT_MATDET_CHANNEL, toChannelSelection);
    MatdetLevelSelectAction toSalesOrgSelection = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_salesorg"), PriceListType.class.getName());
    actionMap.put(SELECT_MATDET_SALESORG, toSalesOrgSelection);
  }
}
