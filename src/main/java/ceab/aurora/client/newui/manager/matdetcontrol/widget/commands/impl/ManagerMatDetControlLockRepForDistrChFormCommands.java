/*
 * Supplies the confirm and cancel buttons of the distribution-channel lock dialog. Ok is a
 * BackgroundAction that takes the transformer from the form's director, prepares the result, saves
 * it, reloads and then closes the modal dialog with the transformer's result. Close is a plain
 * BaseAction that only closes the dialog with null, so nothing is saved on that path. The caller
 * tells the two outcomes apart by whether the result is null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlLockRepForDistrChFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("unchecked")
public class ManagerMatDetControlLockRepForDistrChFormCommands {

    /**
     * Passed as the first constructor argument of Ok and Close respectively.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    /*------------------------------------ Ok -----------------------------------------------*/

    public static class Ok extends BackgroundAction {

        public Ok(Director director) {
            // One glossary key gives both texts; the icon colour comes from UIManager and is null
            // if the theme lacks that key.
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null, director);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            //noinspection unchecked
            WidgetDirector formDirector = (WidgetDirector) director;
            // Throws ClassCastException unless the director's transformer is the
            // distribution-channel lock transformer, so this action must be wired to that form
            // only.
            ManagerMatDetControlLockRepForDistrChFormTransformer transformer = (ManagerMatDetControlLockRepForDistrChFormTransformer) formDirector.getTransformer();
            // prepareResult runs first, then save and reloadMD. Any exception from these three
            // calls leaves doIt before destroyModal, so the dialog stays open.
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
         * Cancels without touching the transformer, so no prepared or saved state comes from this
         * path.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
    
}
