/*
 * Supplies the confirm and cancel buttons of the sales-organisation lock dialog. Ok is a
 * BackgroundAction that fetches the form director's transformer, calls prepareResult, save(null)
 * and reloadMD one after another, then closes the modal dialog with the transformer's result.
 * Close is a BaseAction that closes the dialog with null without calling the transformer. A null
 * dialog result therefore comes from Close, or from getResult if it returns null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlLockRepForSalesOrgFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("unchecked")
public class ManagerMatDetControlLockRepForSalesOrgFormCommands {

    /**
     * Passed as the first constructor argument of Ok and Close respectively.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    /*------------------------------------ Ok -----------------------------------------------*/

    public static class Ok extends BackgroundAction {

        public Ok(Director director) {
            // Both text arguments share one glossary key; the icon is drawn at size 11 in the
            // theme header colour, null if the key is undefined.
            super(OK, Glossary.get("glossary.button.ok"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null, director);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            //noinspection unchecked
            WidgetDirector formDirector = (WidgetDirector) director;
            // Throws ClassCastException unless the director holds the sales-organisation lock
            // transformer.
            ManagerMatDetControlLockRepForSalesOrgFormTransformer transformer = (ManagerMatDetControlLockRepForSalesOrgFormTransformer) formDirector.getTransformer();
            // The three calls run in order; if one throws, doIt ends before destroyModal and the
            // dialog remains open.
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
         * Cancel path: the dialog closes with null and nothing is prepared or saved.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
    
}
