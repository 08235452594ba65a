/*
 * Supplies the two buttons of the material-determination prefilter dialog, each a BaseAction bound
 * to the form's director. Ok asks the prefilter director for the criteria built from the form and
 * closes the modal dialog with them as its result. Close closes the same dialog with null, so
 * whoever opened the dialog can tell a requested search from a cancel by checking for null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlListPrefilterFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("unchecked")
public class ManagerMatDetControlListPrefilterFormCommands {

    /**
     * Passed as the first constructor argument of Ok and Close; the same two strings are used by
     * the lock-form command classes.
     */
    public static final String OK = "OK";
    public static final String CANCEL = "CANCEL";

    /*------------------------------------ Ok -----------------------------------------------*/

    public static class Ok extends BaseAction {

        public Ok(Director director) {
            // The same glossary key feeds both text arguments; UIManager.getColor returns null
            // when the look and feel lacks "Widget.headerTextColor".
            super(OK, Glossary.get("glossary.button.find"),
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.find"), null, null, director);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            //noinspection unchecked
            ManagerMatDetControlListPrefilterFormDirector mdcDirector = (ManagerMatDetControlListPrefilterFormDirector) ((WidgetDirector) director);

            // If getSearchCriteria throws, doIt exits before destroyModal and the dialog stays
            // open.
            AuCriteria criteria = mdcDirector.getSearchCriteria();
            
            //Give the criteria to the dialog
            ((DialogForm)formNode).destroyModal(criteria);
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
         * No criteria are read here; the null result is what marks the dialog as cancelled.
         */
        protected void doIt() throws Exception {
            ((DialogForm)formNode).destroyModal(null);
        }
    }
    
}
