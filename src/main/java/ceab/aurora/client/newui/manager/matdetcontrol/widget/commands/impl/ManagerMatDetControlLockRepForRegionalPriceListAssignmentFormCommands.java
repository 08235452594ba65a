/*
 * Supplies the confirm and cancel buttons of the lock dialog for regional price-list assignments.
 * Ok, a BackgroundAction, takes the transformer from the form's director, runs prepareResult,
 * save(null) and reloadMD in that order, then closes the modal dialog with the transformer's
 * result. Close, a BaseAction, only closes the dialog with null. The caller can treat a null
 * result as cancel, since Close never calls the transformer and so saves nothing.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("unchecked")
public class ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormCommands {

    /**
     * First constructor argument of Ok and Close respectively.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    /*------------------------------------ Ok -----------------------------------------------*/

    public static class Ok extends BackgroundAction {

        public Ok(Director director) {
            // One glossary key supplies both texts; the icon colour is read from UIManager and may
            // be null if the key is missing.
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null, director);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            //noinspection unchecked
            WidgetDirector formDirector = (WidgetDirector) director;
            // A ClassCastException here means the director's transformer is not the regional
            // price-list assignment lock transformer.
            ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormTransformer transformer = (ManagerMatDetControlLockRepForRegionalPriceListAssignmentFormTransformer) formDirector.getTransformer();
            // The order is prepareResult, save, reloadMD; any exception among them leaves doIt
            // early, so destroyModal is not called and the dialog stays open.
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
         * Closes with null and skips the transformer entirely, so no save happens.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
    
}
