/*
 * Registers the actions for editing master-data blocks at different levels: a distributor list to
 * start from, list dialogs for each MatDetLevel, a save action, and selection dialogs that choose
 * the level to edit. Every action except the save action uses action code 333; saving uses 334.
 * The class extends ActionMap, but init is static and fills whatever map it is given; the manager
 * container calls it with itself. List dialogs share the same MatDetListForm and differ only by
 * level and title, and selection dialogs share MatdetSelectDialog and differ only by level and
 * label.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;
import ceab.aurora.client.ui.manager.matdet.MatDetListForm;
import ceab.aurora.client.ui.manager.matdet.MatdetDistributorSelectionForm;
import ceab.aurora.client.ui.manager.matdet.MatdetSelectDialog;
import ceab.aurora.client.ui.manager.matdet.actions.SaveBlocksAction;
import ceab.aurora.client.ui.manager.matdet.actions.ToMatDetListDialogAction;
import ceab.aurora.client.ui.manager.matdet.actions.ToSelectMatdetAction;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class MatdetActions extends ActionMap {

	/**
	 * ActionMap is Serializable, so a fixed version id is declared for this subclass.
	 */
	private static final long serialVersionUID = 1L;
	// список дистрибьюторов
	public static MapKey GET_DISTRIBUTOR_LIST 			= new MapKey();	
	// sold-to
	public static MapKey TO_MATDET_SOLDTO_LIST_DIALOG = new MapKey();
	// ship-to
	public static MapKey TO_MATDET_SHIPTO_LIST_DIALOG = new MapKey();
	// сбытовой канал - завод
	public static MapKey TO_MATDET_DISTRCH_PLANT_LIST_DIALOG = new MapKey();
	// завод
	public static MapKey TO_MATDET_PLANT_LIST_DIALOG = new MapKey();
	// прайслист - завод
	public static MapKey TO_MATDET_PRICELIST_PLANT_LIST_DIALOG = new MapKey();
	/**
	 * Keys for the level selection dialogs; each one in init is bound to a ToSelectMatdetAction on
	 * a different MatDetLevel.
	 */
	public static MapKey TO_SELECT_MATDET_REGION_DIALOG = new MapKey();
	
	public static MapKey TO_SELECT_MATDET_PLANT_DIALOG = new MapKey();

	
	public static MapKey TO_SELECT_MATDET_DISTRCH_DIALOG = new MapKey();
	
	public static MapKey TO_SELECT_MATDET_DISTRCH_PLANT_DIALOG = new MapKey();
	
	public static MapKey TO_SELECT_MATDET_SALESORG_DIALOG = new MapKey();
	
	public static MapKey TO_SELECT_MATDET_PRICELIST_PLANT_DIALOG = new MapKey();
	// сохранить изменения
	public static MapKey SAVE_BLOCKS = new MapKey();

	/**
	 * No action here depends on another, so the registration order only matters if a key is put
	 * twice.
	 */
	public static void init(ActionMap actionMap, Application application) {
		
		// Reuses the employee reporting GetDistributorListAction, written fully qualified, and
		// points it at MatdetDistributorSelectionForm; it adds code 333 with addActionCode instead
		// of setting it.
		ceab.aurora.client.ui.employee.reporting.actions.GetDistributorListAction getDistributorListAction = new ceab.aurora.client.ui.employee.reporting.actions.GetDistributorListAction(Glossary.get("glossary.menu.title.matdet.shipsoldto"));
		getDistributorListAction.setFormClassName(MatdetDistributorSelectionForm.class.getName());
		getDistributorListAction.setApplication(application);
		getDistributorListAction.addActionCode(333);
		actionMap.put(GET_DISTRIBUTOR_LIST, getDistributorListAction);
		
		// Ship-to and sold-to editing open the same MatDetListForm; the level set here decides
		// which blocks the form edits, and the label and form title come from the same Glossary
		// key.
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
		
		// The plant, channel-plant and price-list-plant dialogs are created with an empty label,
		// so their visible text comes only from setFormTitle.
		ToMatDetListDialogAction toMatDetPlantEditListAction = new ToMatDetListDialogAction("");
		toMatDetPlantEditListAction.setMatDetLevel(MatDetLevel.PLANT);
		toMatDetPlantEditListAction.setFormTitle(Glossary.get("glossary.title.matdet.soldto"));
		toMatDetPlantEditListAction.setActionCode(333);
		toMatDetPlantEditListAction.setApplication(application);
		toMatDetPlantEditListAction.setFormClassName(MatDetListForm.class.getName());
		actionMap.put(TO_MATDET_PLANT_LIST_DIALOG, toMatDetPlantEditListAction);
		
		// This dialog is set to the DISTR_CHANNEL_PLANT level but reuses the price list plant
		// title key.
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
		
		// The only action here with code 334; it saves edited blocks and then shows the
		// saved-changes message.
		SaveBlocksAction saveBlocksAction = new SaveBlocksAction(Glossary.get("glossary.button.save"));
		saveBlocksAction.setActionCode(334);
		saveBlocksAction.setApplication(application);
		saveBlocksAction.setNotification(Glossary.get("glossary.msg.saved_changes"));
		actionMap.put(SAVE_BLOCKS, saveBlocksAction);
		// Selection actions use literal labels instead of Glossary keys, so they do not change
		// with the Glossary language. They are configured with setMatdetLevel and
		// setDialogClassName, unlike the list dialogs above, which use setMatDetLevel and
		// setFormClassName. The region key maps to the PRICE_LIST_TYPE level.
		ToSelectMatdetAction toSelectMatdetRegionAction = new ToSelectMatdetAction("для региональных прайслистов");
		toSelectMatdetRegionAction.setMatdetLevel(MatDetLevel.PRICE_LIST_TYPE);
		toSelectMatdetRegionAction.setActionCode(333);
		toSelectMatdetRegionAction.setApplication(application);
		toSelectMatdetRegionAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_REGION_DIALOG, toSelectMatdetRegionAction);
		
		// Channel-plant selection uses the same DISTR_CHANNEL_PLANT level as the list dialog
		// registered under TO_MATDET_DISTRCH_PLANT_LIST_DIALOG.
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
		
		// Channel selection on the DISTR_CHANNEL level; like every selection action, it opens
		// MatdetSelectDialog under code 333.
		ToSelectMatdetAction toSelectMatdetDistrChannelAction = new ToSelectMatdetAction("для сбытового канала");
		toSelectMatdetDistrChannelAction.setMatdetLevel(MatDetLevel.DISTR_CHANNEL);
		toSelectMatdetDistrChannelAction.setActionCode(333);
		toSelectMatdetDistrChannelAction.setApplication(application);
		toSelectMatdetDistrChannelAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_DISTRCH_DIALOG, toSelectMatdetDistrChannelAction);
		
		// Sales organization selection on the SALESORG level.
		ToSelectMatdetAction toSelectMatdetSalesOrgAction = new ToSelectMatdetAction("для сэйл организации");
		toSelectMatdetSalesOrgAction.setMatdetLevel(MatDetLevel.SALESORG);
		toSelectMatdetSalesOrgAction.setActionCode(333);
		toSelectMatdetSalesOrgAction.setApplication(application);
		toSelectMatdetSalesOrgAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_SALESORG_DIALOG, toSelectMatdetSalesOrgAction);
		
		// Price-list-plant selection on the PRICE_LIST_PLANT level, the same level as the list
		// dialog under TO_MATDET_PRICELIST_PLANT_LIST_DIALOG.
		ToSelectMatdetAction toSelectMatdetPriceListPlantAction = new ToSelectMatdetAction("для прайслиста - завода");
		toSelectMatdetPriceListPlantAction.setMatdetLevel(MatDetLevel.PRICE_LIST_PLANT);
		toSelectMatdetPriceListPlantAction.setActionCode(333);
		toSelectMatdetPriceListPlantAction.setApplication(application);
		toSelectMatdetPriceListPlantAction.setDialogClassName(MatdetSelectDialog.class.getName());
		actionMap.put(TO_SELECT_MATDET_PRICELIST_PLANT_DIALOG, toSelectMatdetPriceListPlantAction);
	}
}
