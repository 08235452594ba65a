/*
 * Registers the master data actions for product groups, product lists, currency rates, distributor
 * types, distributors and master-data selection levels. Each public MapKey is a distinct instance
 * used as the lookup key, and the static init builds one configured Swing action per key and
 * stores it in the supplied map. Most actions follow the same steps: a Glossary label, the
 * application, a numeric action code, and either a target form class name or a notification
 * message shown after saving. The product list switch action is built first and then reused as the
 * follow-up step of the get and cancel actions, so those registrations depend on that order.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.PriceListType;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;
import ceab.aurora.client.ui.intro.EmptyForm;
import ceab.aurora.client.ui.manager.currency.CurrencyRateForm;
import ceab.aurora.client.ui.manager.distributor.DistributorForm;
import ceab.aurora.client.ui.manager.distributor.DistributorSelectionForm;
import ceab.aurora.client.ui.manager.distributor.DistributorTypeListForm;
import ceab.aurora.client.ui.manager.distributor.actions.GetDistributorAction;
import ceab.aurora.client.ui.manager.distributor.actions.SaveDistributorAction;
import ceab.aurora.client.ui.manager.product.ProductGroupListForm;
import ceab.aurora.client.ui.manager.product.ProductListForm;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class MasterDataActions {
	/**
	 * Keys for the product group list, where creating, changing, deleting and reordering groups
	 * each have their own action.
	 */
	static public final MapKey TO_PRODUCT_GROUP_LIST = new MapKey();
	static public final MapKey CREATE_PRODUCT_GROUP = new MapKey();
	static public final MapKey CHANGE_PRODUCT_GROUP = new MapKey();
	static public final MapKey DELETE_PRODUCT_GROUP = new MapKey();
	static public final MapKey SAVE_PRODUCT_GROUP_ORDER = new MapKey();
	
	/**
	 * Product list keys; loading and cancelling both end by switching to the product list form.
	 */
	static public final MapKey TO_PRODUCT_LIST = new MapKey();
	static public final MapKey GET_PRODUCT_LIST = new MapKey();
	static public final MapKey CANCEL_CHANGE_PRODUCT_LIST = new MapKey();
	static public final MapKey SAVE_PRODUCT_LIST = new MapKey();
	
	/**
	 * Currency rate keys: one switches to the rate form and the other fetches rates without
	 * changing form.
	 */
	static public final MapKey TO_CURRENCY_RATE = new MapKey();
	static public final MapKey TO_NEXT_CURRENCY_RATE = new MapKey();
	
	static public final MapKey TO_DISTRIBUTOR_TYPE_LIST = new MapKey();
	static public final MapKey SAVE_SAP_TYPES = new MapKey();
	
	/**
	 * Distributor keys, plus CLOSE_FORM, which switches the view to an empty form.
	 */
	static public final MapKey TO_DISTRIBUTOR_LIST = new MapKey();
	static public final MapKey GET_DISTRIBUTOR = new MapKey();
	static public final MapKey SAVE_DISTRIBUTOR = new MapKey();
	static public final MapKey CLOSE_FORM = new MapKey();

	/**
	 * Keys for choosing the master-data level to work on, each bound to a MatdetLevelSelectAction
	 * in init.
	 */
	static public final MapKey SELECT_MATDET_DISTR = new MapKey();
	static public final MapKey SELECT_MATDET_REGION = new MapKey();
	static public final MapKey SELECT_MATDET_PLANT = new MapKey();
	static public final MapKey SELECT_MATDET_CHANNEL = new MapKey();
	static public final MapKey SELECT_MATDET_SALESORG = new MapKey();
	
	
	/**
	 * Actions are created and stored in a fixed order; reordering is safe except for the product
	 * list switch action, which must exist before the two actions that chain to it.
	 */
	static public void init(ActionMap actionMap, Application application){
		// Uses the SwitchToGroupList subclass rather than a plain SwitchAction, but it is
		// configured the same way, with code 22 and the group list form as its target.
		SwitchToGroupList switchToGroupListAction = new SwitchToGroupList(Glossary.get("glossary.button.product_groups"));
		switchToGroupListAction.setApplication(application);
		switchToGroupListAction.setActionCode(22);
		switchToGroupListAction.setFormClassName(ProductGroupListForm.class.getName());
		actionMap.put(TO_PRODUCT_GROUP_LIST, switchToGroupListAction);
		
		// Creating and changing a group use two separate SaveProductGroupAction instances that
		// differ only in action code (23 against 24) and in the message shown after saving.
		SaveProductGroupAction newGroupAction = new SaveProductGroupAction(Glossary.get("glossary.button.save"));
		newGroupAction.setApplication(application);
		newGroupAction.setActionCode(23);
		newGroupAction.setNotification(Glossary.get("glossary.msg.added.group"));
		actionMap.put(CREATE_PRODUCT_GROUP, newGroupAction);
		
		SaveProductGroupAction savedGroupAction = new SaveProductGroupAction(Glossary.get("glossary.button.save"));
		savedGroupAction.setApplication(application);
		savedGroupAction.setActionCode(24);
		savedGroupAction.setNotification(Glossary.get("glossary.msg.saved_changes"));
		actionMap.put(CHANGE_PRODUCT_GROUP, savedGroupAction);
		
		// Close has action code 0 and targets EmptyForm, so closing replaces the current form with
		// a blank one.
		SwitchAction closeAction = new SwitchAction(Glossary.get("glossary.button.close"));
		closeAction.setApplication(application);
		closeAction.setActionCode(0);
		closeAction.setFormClassName(EmptyForm.class.getName());
		actionMap.put(CLOSE_FORM, closeAction);

		// Delete sets no target form and no notification, only its label and action code 25.
		DeleteProductGroupAction deleteGroupAction = new DeleteProductGroupAction(Glossary.get("glossary.button.delete"));
		deleteGroupAction.setApplication(application);
		deleteGroupAction.setActionCode(25);
		actionMap.put(DELETE_PRODUCT_GROUP, deleteGroupAction);
		
		// This single instance is bound to TO_PRODUCT_LIST and also becomes the next action of
		// GET_PRODUCT_LIST and CANCEL_CHANGE_PRODUCT_LIST, so changing its settings affects all
		// three paths.
		SwitchAction switchToProductListAction = new SwitchAction(Glossary.get("glossary.button.back"));
		switchToProductListAction.setApplication(application);
		switchToProductListAction.setActionCode(38);
		switchToProductListAction.setFormClassName(ProductListForm.class.getName());
		actionMap.put(TO_PRODUCT_LIST, switchToProductListAction);

		// Shares code 38 with the switch it chains to; loading the list and then showing the form
		// run as two actions.
		GetProductList getProductListAction = new GetProductList(Glossary.get("glossary.button.products"));
		getProductListAction.setApplication(application);
		getProductListAction.setActionCode(38);
		getProductListAction.setNextAction(switchToProductListAction);
		actionMap.put(GET_PRODUCT_LIST, getProductListAction);

		// Cancel and save share code 39, but only cancel chains back to the product list form;
		// save shows a notification instead.
		CancelChangedProductList cancelChangeProductListAction = new CancelChangedProductList(Glossary.get("glossary.button.cancel"));
		cancelChangeProductListAction.setApplication(application);
		cancelChangeProductListAction.setActionCode(39);
		cancelChangeProductListAction.setNextAction(switchToProductListAction);
		actionMap.put(CANCEL_CHANGE_PRODUCT_LIST, cancelChangeProductListAction);
		
		SaveProductListAction saveProductListAction = new SaveProductListAction(Glossary.get("glossary.button.save"));
		saveProductListAction.setApplication(application);
		saveProductListAction.setActionCode(39);
		saveProductListAction.setNotification(Glossary.get("glossary.msg.saved_changes"));
		actionMap.put(SAVE_PRODUCT_LIST, saveProductListAction);
		
		// Switching to the rate form and fetching the next rates both carry code 42; the fetch
		// action has no form class, so it acts on the form already shown.
		SwitchToCurrencyRateAction switchToCurrencyRateAction = new SwitchToCurrencyRateAction(Glossary.get("glossary.button.currency_rates"));
		switchToCurrencyRateAction.setApplication(application);
		switchToCurrencyRateAction.setActionCode(42);
		switchToCurrencyRateAction.setFormClassName(CurrencyRateForm.class.getName());
		actionMap.put(TO_CURRENCY_RATE, switchToCurrencyRateAction);
		
		GetCurrencyRateAction getCurrencyRateAction = new GetCurrencyRateAction(Glossary.get("glossary.button.get"));
		getCurrencyRateAction.setApplication(application);
		getCurrencyRateAction.setActionCode(42);
		actionMap.put(TO_NEXT_CURRENCY_RATE, getCurrencyRateAction);
		
		// Distributor types and saving SAP types both use code 46.
		SwitchToDistributorTypesAction switchToDistributorTypesAction = new SwitchToDistributorTypesAction(Glossary.get("glossary.button.distributor_types"));
		switchToDistributorTypesAction.setApplication(application);
		switchToDistributorTypesAction.setActionCode(46);
		switchToDistributorTypesAction.setFormClassName(DistributorTypeListForm.class.getName());
		actionMap.put(TO_DISTRIBUTOR_TYPE_LIST, switchToDistributorTypesAction);
		
		// The distributor list is opened through an action class from the employee package,
		// pointed at the manager's DistributorSelectionForm with code 44.
		ToDistributorSelectionFormAction toDistributorListAction = new ToDistributorSelectionFormAction(Glossary.get("glossary.button.distributors"));
		toDistributorListAction.setApplication(application);
		toDistributorListAction.setActionCode(44);
		toDistributorListAction.setFormClassName(DistributorSelectionForm.class.getName());
		actionMap.put(TO_DISTRIBUTOR_LIST, toDistributorListAction);
		
		SaveSapTypesAction saveBtypAction = new SaveSapTypesAction(Glossary.get("glossary.button.save"));
		saveBtypAction.setApplication(application);
		saveBtypAction.setActionCode(46);
		saveBtypAction.setNotification(Glossary.get("glossary.msg.saved_changes"));
		actionMap.put(SAVE_SAP_TYPES, saveBtypAction);

		// Opens one distributor's parameters in DistributorForm under the same code 44 as the
		// distributor list; saving it uses code 45.
		GetDistributorAction getDistributorAction = new GetDistributorAction(Glossary.get("glossary.button.distributor_params"));
		getDistributorAction.setApplication(application);
		getDistributorAction.setActionCode(44);
		getDistributorAction.setFormClassName(DistributorForm.class.getName());
		actionMap.put(GET_DISTRIBUTOR, getDistributorAction);
		
		SaveDistributorAction saveDistributorAction = new SaveDistributorAction(Glossary.get("glossary.button.save"));
		saveDistributorAction.setApplication(application);
		saveDistributorAction.setActionCode(45);
		saveDistributorAction.setNotification(Glossary.get("glossary.msg.saved_changes"));
		actionMap.put(SAVE_DISTRIBUTOR, saveDistributorAction);
		
		// Saving the group order reuses code 24, the same code as changing a group.
		SaveProductGroupOrderList saveOrderAction = new SaveProductGroupOrderList(Glossary.get("glossary.button.save"));
		saveOrderAction.setApplication(application);
		saveOrderAction.setActionCode(24);
		saveOrderAction.setNotification(Glossary.get("glossary.msg.saved_changes"));
		actionMap.put(SAVE_PRODUCT_GROUP_ORDER, saveOrderAction);
		
		// MatdetLevelSelectAction receives the application and a class name through its
		// constructor instead of setters; here that argument is null and the target is the matdet
		// package's DistributorSelectionForm, which is written fully qualified because another
		// DistributorSelectionForm is imported. No action code is set.
		MatdetLevelSelectAction toDistrSelectionAction = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_distr"), null);
		toDistrSelectionAction.setFormClassName(ceab.aurora.client.ui.manager.matdet.DistributorSelectionForm.class.getName());
		actionMap.put(SELECT_MATDET_DISTR, toDistrSelectionAction);
		
		// Region and plant selection both pass the PriceListType class name and explicitly set
		// action code 0.
		MatdetLevelSelectAction toRegionSelectionAction = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_region"), PriceListType.class.getName());
		toRegionSelectionAction.setActionCode(0);
		actionMap.put(SELECT_MATDET_REGION, toRegionSelectionAction);
		
		MatdetLevelSelectAction toPlantSelectionAction = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_plant"), PriceListType.class.getName());
		toPlantSelectionAction.setActionCode(0);
		actionMap.put(SELECT_MATDET_PLANT, toPlantSelectionAction);
		
		// The channel and sales organization selections pass the same PriceListType class name but
		// never call setActionCode, so they keep whatever default the action class has.
		MatdetLevelSelectAction toChannelSelectionAction = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_region"), PriceListType.class.getName());
		actionMap.put(SELECT_MATDET_CHANNEL, toChannelSelectionAction);
		
		MatdetLevelSelectAction toSalesOrgSelectionAction = new MatdetLevelSelectAction(application, Glossary.get("glossary.button.det_salesorg"), PriceListType.class.getName());
		actionMap.put(SELECT_MATDET_SALESORG, toSalesOrgSelectionAction);
		
	}
}
