/*
 * Supplies the confirm and cancel buttons of the lock dialog for price-list plant assignments. Ok
 * is a BackgroundAction: it reads the transformer held by the form's director, calls
 * prepareResult, save(null) and reloadMD in sequence and closes the modal dialog with getResult.
 * Close is a BaseAction that closes the dialog with null and leaves the transformer untouched. The
 * caller distinguishes confirm from cancel by the returned value being null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlLockRepForPriceListPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("unchecked")
public class ManagerMatDetControlLockRepForPriceListPlantAssignmentFormCommands {

    /**
     * Passed as the first constructor argument of Ok and Close respectively.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    /*------------------------------------ Ok -----------------------------------------------*/

    public static class Ok extends BackgroundAction {

        public Ok(Director director) {
            // The glossary text is used for both text arguments; UIManager yields null for the
            // icon colour if the key is undefined.
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null, director);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            //noinspection unchecked
            WidgetDirector formDirector = (WidgetDirector) director;
            // Throws ClassCastException unless the director was configured with the price-list
            // plant assignment lock transformer.
            ManagerMatDetControlLockRepForPriceListPlantAssignmentFormTransformer transformer = (ManagerMatDetControlLockRepForPriceListPlantAssignmentFormTransformer) formDirector.getTransformer();
            // prepareResult must come before save and reloadMD here; an exception from any of the
            // three stops doIt before destroyModal, keeping the dialog open.
            transformer.prepareResult();
            transformer.save(null);
            transformer.reloadMD();
            
            ((DialogForm)formNode).destroyModal(transformer.getResult());
        }
    }

    /*------------------------------------ Close -----------------------------------------------*/

    public static class Close extends BaseAction {

        public Close(Director director) {
            super(CANCEL, Glossary.get("glossary.button.cancel"),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.cancel"), null, null, director);
            setActionCode(0);
        }

        /**
         * Nothing is prepared or saved on cancel; the dialog result is null.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
    
}
