/*
 * Supplies the confirm and cancel buttons of the sold-to lock dialog. Ok is a BackgroundAction: it
 * takes the form director's transformer and calls prepareResult, save(null) and reloadMD in
 * sequence, then closes the modal dialog with getResult. Close is a BaseAction that closes the
 * dialog with null and calls nothing on the transformer. A caller checking the dialog result sees
 * null on cancel and nothing saved.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlLockRepForSoldToFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("unchecked")
public class ManagerMatDetControlLockRepForSoldToFormCommands {

    /**
     * Passed as the first constructor argument of Ok and Close respectively.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    /*------------------------------------ Ok -----------------------------------------------*/

    public static class Ok extends BackgroundAction {

        public Ok(Director director) {
            // Both text arguments use one glossary key; UIManager returns null for the icon colour
            // if the theme lacks the key.
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null, director);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            //noinspection unchecked
            WidgetDirector formDirector = (WidgetDirector) director;
            // Throws ClassCastException unless the director was set up with the sold-to lock
            // transformer.
            ManagerMatDetControlLockRepForSoldToFormTransformer transformer = (ManagerMatDetControlLockRepForSoldToFormTransformer) formDirector.getTransformer();
            // The fixed order is prepareResult, save, reloadMD; if any throws, doIt exits before
            // destroyModal and the dialog stays open.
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
         * The cancel path only closes the dialog with null, so nothing is prepared or saved.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
    
}
