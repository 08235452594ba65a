/*
 * Registers the material-determination actions into a caller-supplied ActionMap: a
 * distributor-list fetch, list dialogs for several determination levels, a save for blocks, and
 * selection dialogs for several levels. The list dialogs all open MatDetListForm and the selection
 * ones all open MatdetSelectDialog; what sets them apart is the MatDetLevel value and the caption
 * or title. Every entry except the save is given action code 333, and the save uses 334. Lookups
 * go through the public MapKey constants, so init must have run on the map first.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.manager.matdet.MatDetLevel;
import compass.aurora.client.ui.manager.matdet.MatDetListForm;
import compass.aurora.client.ui.manager.matdet.MatdetDistributorSelectionForm;
import compass.aurora.client.ui.manager.matdet.MatdetSelectDialog;
import compass.aurora.client.ui.manager.matdet.actions.SaveBlocksAction;
import compass.aurora.client.ui.manager.matdet.actions.ToMatDetListDialogAction;
import compass.aurora.client.ui.manager.matdet.actions.ToSelectMatdetAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Extends ActionMap, hence the serialVersionUID, but init is static and fills the map it is given
 * rather than an instance of this class.
 */
public class MatdetActions extends ActionMap {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys for the entries bound in init; code fetching one of these actions must use the same
	 * constant.
	 */
	public	static MapKey GET_DISTRIBUTOR_LIST = new MapKey();
	public	static MapKey TO_MATDET_SOLDTO_LIST_DIALOG = new MapKey();
	public	static MapKey TO_MATDET_SHIPTO_LIST_DIALOG = new MapKey();
	public	static MapKey TO_MATDET_DISTRCH_PLANT_LIST_DIALOG = new MapKey();
	public	static MapKey TO_MATDET_PLANT_LIST_DIALOG = new MapKey();
	public	static MapKey TO_MATDET_PRICELIST_PLANT_LIST_DIALOG = new MapKey();
	public	static MapKey TO_SELECT_MATDET_REGION_DIALOG = new MapKey();
	public	static MapKey TO_SELECT_MATDET_PLANT_DIALOG = new MapKey();
	public	static MapKey TO_SELECT_MATDET_DISTRCH_DIALOG = new MapKey();
	public	static MapKey TO_SELECT_MATDET_DISTRCH_PLANT_DIALOG = new MapKey();
	public	static MapKey TO_SELECT_MATDET_SALESORG_DIALOG = new MapKey();
	public	static MapKey TO_SELECT_MATDET_PRICELIST_PLANT_DIALOG = new MapKey();
	public	static MapKey SAVE_BLOCKS = new MapKey();
	
	public static void init(ActionMap actionMap, Application application) {
		// The distributor list is fetched with the employee reporting action but shown in the
		// matdet distributor selection form; its code 333 is given through addActionCode rather
		// than setActionCode.
		compass.aurora.client.ui.employee.reporting.actions.GetDistributorListAction getDistributorListAction = new compass.aurora.client.ui.employee.reporting.actions.GetDistributorListAction(Glossary.get("glossary.menu.title.matdet.shipsoldto"));
		getDistributorListAction.setFormClassName(MatdetDistributorSelectionForm.class.getName());
		getDistributorListAction.setApplication(application);
		getDistributorListAction.addActionCode(333);
		actionMap.put(GET_DISTRIBUTOR_LIST, getDistributorListAction);

		
		// Each list-dialog entry names its level with setMatDetLevel and its window title with
		// setFormTitle; for SHIP_TO and SOLD_TO the constructor caption uses the same key as the
		// title.
		ToMatDetListDialogAction toMatDetShipToEditListAction = new ToMatDetListDialogAction(Glossary.get("glossary.title.matdet.shipto"));
		toMatDetShipToEditListAction.setMatDetLevel(MatDetLevel.SHIP_TO);
		toMatDetShipToEditListAction.setFormTitle(Glossary.get("glossary.title.matdet.shipto"));
		toMatDetShipToEditListAction.setActionCode(333);
		toMatDetShipToEditListAction.setApplication(application);
		toMatDetShipToEditListAction.setFormClassName(MatDetListForm.class.getName());
		actionMap.put(TO_MATDET_SHIPTO_LIST_DIALOG, toMatDetShipToEditListAction);
		
		ToMatDetListDialogAction toMatDetSoldToEditListAction = new ToMatDetListDialogAction(Glossary.get("glossary.title.matdet.soldto"));
		toMatDetSoldToEditListAction.setMatDetLevel(MatDetLevel.SOLD_TO);
		toMatDetSoldToEditListAction.setFormTitle(Glossary.get("glossary.title.matdet.soldto"));
		toMatDetSoldToEditListAction.setActionCode(333);
		toMatDetSoldToEditListAction.setApplication(application);
		toMatDetSoldToEditListAction.setFormClassName(MatDetListForm.class.getName());
		actionMap.put(TO_MATDET_SOLDTO_LIST_DIALOG, toMatDetSoldToEditListAction);

		// The PLANT, DISTR_CHANNEL_PLANT and PRICE_LIST_PLANT list dialogs get an empty
		// constructor caption, so only their form title carries text.
		ToMatDetListDialogAction toMatDetPlantEditListAction = new ToMatDetListDialogAction("");
		toMatDetPlantEditListAction.setMatDetLevel(MatDetLevel.PLANT);
		toMatDetPlantEditListAction.setFormTitle(Glossary.get("glossary.title.matdet.soldto"));
		toMatDetPlantEditListAction.setActionCode(333);
		toMatDetPlantEditListAction.setApplication(application);
		toMatDetPlantEditListAction.setFormClassName(MatDetListForm.class.getName());
		actionMap.put(TO_MATDET_PLANT_LIST_DIALOG, toMatDetPlantEditListAction);

		// This action uses the DISTR_CHANNEL_PLANT level but reuses the price-list-plant title.
		ToMatDetListDialogAction toMatDetDistrChPlantToEditListAction = new ToMatDetListDialogAction("");
		toMatDetDistrChPlantToEditListAction.setMatDetLevel(MatDetLevel.DISTR_CHANNEL_PLANT);
		toMatDetDistrChPlantToEditListAction.setFormTitle(Glossary.get("glossary.title.matdet.pricelistplant"));
		toMatDetDistrChPlantToEditListAction.setActionCode(333);
		toMatDetDistrChPlantToEditListAction.setApplication(application);
		toMatDetDistrChPlantToEditListAction.setFormClassName(MatDetListForm.class.getName());
		actionMap.put(TO_MATDET_DISTRCH_PLANT_LIST_DIALOG, toMatDetDistrChPlantToEditListAction);

		ToMatDetListDialogAction toMatDetPriceListPlantToEditListAction = new ToMatDetListDialogAction("");
		toMatDetPriceListPlantToEditListAction.setMatDetLevel(MatDetLevel.PRICE_LIST_PLANT);
		toMatDetPriceListPlantToEditListAction.setFormTitle(Glossary.get("glossary.title.matdet.pricelistplant"));
		toMatDetPriceListPlantToEditListAction.setActionCode(333);
		toMatDetPriceListPlantToEditListAction.setApplication(application);
		toMatDetPriceListPlantToEditListAction.setFormClassName(MatDetListForm.class.getName());
		actionMap.put(TO_MATDET_PRICELIST_PLANT_LIST_DIALOG, toMatDetPriceListPlantToEditListAction);

		// The save uses code 334 instead of the 333 shared by the other matdet entries, and shows
		// the saved-changes message afterwards.
		SaveBlocksAction saveBlocksAction = new SaveBlocksAction(Glossary.get("glossary.button.save"));
		saveBlocksAction.setActionCode(334);
		saveBlocksAction.setApplication(application);
		saveBlocksAction.setNotification(Glossary.get("glossary.msg.saved_changes"));
		actionMap.put(SAVE_BLOCKS, saveBlocksAction);
		
		// Selection dialogs take literal captions instead of Glossary keys and set a dialog class
		// through setDialogClassName rather than a form class; the region key is paired with the
		// PRICE_LIST_TYPE level.
		ToSelectMatdetAction toSelectMatdetRegionAction = new ToSelectMatdetAction("для региональных прайслистов");
		toSelectMatdetRegionAction.setMatdetLevel(MatDetLevel.PRICE_LIST_TYPE);
		toSelectMatdetRegionAction.setActionCode(333);
		toSelectMatdetRegionAction.setApplication(application);
		toSelectMatdetRegionAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_REGION_DIALOG, toSelectMatdetRegionAction);
		
		// DISTR_CHANNEL_PLANT has both a list dialog above and this selection dialog, as separate
		// instances under different keys.
		ToSelectMatdetAction toSelectMatdetDistrChannelPlantAction = new ToSelectMatdetAction("для сбытового канала - завода");
		toSelectMatdetDistrChannelPlantAction.setMatdetLevel(MatDetLevel.DISTR_CHANNEL_PLANT);
		toSelectMatdetDistrChannelPlantAction.setActionCode(333);
		toSelectMatdetDistrChannelPlantAction.setApplication(application);
		toSelectMatdetDistrChannelPlantAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_DISTRCH_PLANT_DIALOG, toSelectMatdetDistrChannelPlantAction);
		
		ToSelectMatdetAction toSelectMatdetPlantAction = new ToSelectMatdetAction("для заводов");
		toSelectMatdetPlantAction.setMatdetLevel(MatDetLevel.PLANT);
		toSelectMatdetPlantAction.setActionCode(333);
		toSelectMatdetPlantAction.setApplication(application);
		toSelectMatdetPlantAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_PLANT_DIALOG, toSelectMatdetPlantAction);
		
		ToSelectMatdetAction toSelectMatdetDistrChannelAction = new ToSelectMatdetAction("для сбытового канала");
		toSelectMatdetDistrChannelAction.setMatdetLevel(MatDetLevel.DISTR_CHANNEL);
		toSelectMatdetDistrChannelAction.setActionCode(333);
		toSelectMatdetDistrChannelAction.setApplication(application);
		toSelectMatdetDistrChannelAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_DISTRCH_DIALOG, toSelectMatdetDistrChannelAction);
		
		
		ToSelectMatdetAction toSelectMatdetSalesOrgAction = new ToSelectMatdetAction("для сэйл организации");
		toSelectMatdetSalesOrgAction.setMatdetLevel(MatDetLevel.SALESORG);
		toSelectMatdetSalesOrgAction.setActionCode(333);
		toSelectMatdetSalesOrgAction.setApplication(application);
		toSelectMatdetSalesOrgAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_SALESORG_DIALOG, toSelectMatdetSalesOrgAction);

		// No key is bound twice within this method, so the order of these registrations does not
		// change what it leaves in the map.
		ToSelectMatdetAction toSelectMatdetPriceListPlantAction = new ToSelectMatdetAction("для прайслиста - завода");
		toSelectMatdetPriceListPlantAction.setMatdetLevel(MatDetLevel.PRICE_LIST_PLANT);
		toSelectMatdetPriceListPlantAction.setActionCode(333);
		toSelectMatdetPriceListPlantAction.setApplication(application);
		toSelectMatdetPriceListPlantAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_PRICELIST_PLANT_DIALOG, toSelectMatdetPriceListPlantAction);

	}
}
