/*
 * Supplies the confirm and cancel buttons of the plant lock dialog. Ok, a BackgroundAction,
 * fetches the form director's transformer and runs prepareResult, save and reloadMD in that order,
 * then closes the modal dialog with the transformer's result. Close, a BaseAction, only closes the
 * dialog with null and never reaches the transformer. A caller checking the returned value sees
 * null only from Close unless getResult itself yields null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlLockRepForPlantFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("unchecked")
public class ManagerMatDetControlLockRepForPlantFormCommands {

    /**
     * Used as the first constructor argument of Ok and Close.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    /*------------------------------------ Ok -----------------------------------------------*/

    public static class Ok extends BackgroundAction {

        public Ok(Director director) {
            // Both text arguments come from the same glossary key; the icon is size 11 in the
            // header text colour.
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null, director);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            //noinspection unchecked
            WidgetDirector formDirector = (WidgetDirector) director;
            // The cast throws ClassCastException if the director holds any transformer other than
            // the plant lock transformer.
            ManagerMatDetControlLockRepForPlantFormTransformer transformer = (ManagerMatDetControlLockRepForPlantFormTransformer) formDirector.getTransformer();
            // The three calls run in this fixed order; if any throws, destroyModal below is
            // skipped and the dialog remains open.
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
         * Closes with null without preparing or saving anything.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
    
}
