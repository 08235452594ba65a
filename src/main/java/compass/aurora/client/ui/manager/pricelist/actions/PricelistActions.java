/*
 * Registers the two price-list navigation actions in a Swing ActionMap under the MapKey constants.
 * One opens PriceListDialog and the other switches to PriceListForm. Each action is given the same
 * action code (the 1 key), the application reference and the class name of the target it opens.
 */
package compass.aurora.client.ui.manager.pricelist.actions;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.manager.pricelist.PriceListDialog;
import compass.aurora.client.ui.manager.pricelist.PriceListForm;

import core.aurora.service.MapKey;

import java.awt.event.KeyEvent;

import javax.swing.ActionMap;

public class PricelistActions {
    public static final MapKey TO_PRICELIST_DIALOG = new MapKey();
    public static final MapKey TO_PRICELIST = new MapKey();

    public static void init(ActionMap map, Application application) {
        ToPriceListDialogAction toPriceListDialogAction = new ToPriceListDialogAction(Glossary.get("glossary.button.pricelists"));
        toPriceListDialogAction.setActionCode(KeyEvent.VK_1);
        toPriceListDialogAction.setApplication(application);
        toPriceListDialogAction.setDialogClassName(PriceListDialog.class.getName());
        map.put(TO_PRICELIST_DIALOG, toPriceListDialogAction);

        // Unlike the dialog action, this one is named with a fixed string rather than a glossary
        // entry.
        ToPriceListAction toPriceListAction = new ToPriceListAction("toPriceList");
        toPriceListAction.setActionCode(KeyEvent.VK_1);
        toPriceListAction.setApplication(application);
        toPriceListAction.setFormClassName(PriceListForm.class.getName());
        map.put(TO_PRICELIST, toPriceListAction);

    }
}
