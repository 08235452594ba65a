/*
 * Registers two price list actions in a Swing ActionMap for the given application. One shows
 * PriceListDialog and the other switches to PriceListForm, and each is stored under its own MapKey
 * constant.
 */
package ceab.aurora.client.ui.manager.pricelist.actions;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.pricelist.PriceListDialog;
import ceab.aurora.client.ui.manager.pricelist.PriceListForm;

import core.aurora.service.MapKey;

import java.awt.event.KeyEvent;

import javax.swing.ActionMap;

public class PricelistActions {
	/**
	 * Other code uses these keys to fetch the actions from a map, so init must first have run on
	 * that map.
	 */
	public static final MapKey TO_PRICELIST_DIALOG = new MapKey();
	public static final MapKey TO_PRICELIST = new MapKey();
	
	public static void init(ActionMap map, Application app) {
		ToPriceListDialogAction toPriceListDialog = new ToPriceListDialogAction(Glossary.get("glossary.button.pricelists"));
		toPriceListDialog.setActionCode(KeyEvent.VK_1);
		toPriceListDialog.setApplication(app);
		toPriceListDialog.setDialogClassName(PriceListDialog.class.getName());
		map.put(TO_PRICELIST_DIALOG, toPriceListDialog);
		
		// This action's name is a fixed string rather than a glossary entry, and it gets the same
		// VK_1 action code as the dialog action.
		ToPriceListAction toPriceList = new ToPriceListAction("toPriceList");
		toPriceList.setActionCode(KeyEvent.VK_1);
		toPriceList.setApplication(app);
		toPriceList.setFormClassName(PriceListForm.class.getName());
		map.put(TO_PRICELIST, toPriceList);
	}
}
